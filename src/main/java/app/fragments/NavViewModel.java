/*
 * Holds two LiveData values for fragments sharing an activity: a home text set once at
 * construction, and the folder navigation Stack, which starts empty and is replaced through
 * setNavStack, notifying observers each time.
 */
package app.fragments;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Stack;

public class NavViewModel extends ViewModel {

    private final MutableLiveData homeTextData;
    private final MutableLiveData navStackData;

    public NavViewModel() {

        homeTextData = new MutableLiveData();
        navStackData = new MutableLiveData();

        homeTextData.setValue("This is home fragment");
        navStackData.setValue(new Stack<>());

    }

    public LiveData getNavStack() {
        return navStackData;
    }

    public LiveData getHomeText() {
        return homeTextData;
    }

    public void setNavStack(Stack stack) {
        navStackData.setValue(stack);
    }

}

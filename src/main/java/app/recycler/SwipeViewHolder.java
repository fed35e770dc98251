/*
 * Gives each view holder its own swipe state by forwarding the Swipeable getter and setter to a
 * SwipeStateHelper that the holder owns.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.SwipeStateHelper;
import app.selection.Swipeable;

/**
 * View holder base class implementing {@link Swipeable}. Uses
 * {@link SwipeStateHelper} for the implementation.
 */
public abstract class SwipeViewHolder extends RecyclerView.ViewHolder
    implements Swipeable {
  public SwipeViewHolder(View view) {
    super(view);
  }
  
  public SwipeStateHelper getHelper() { return swipeHelper; }

  @Override
  public void setSwipeState(int newState) {
    swipeHelper.setState(newState);
  }

  @Override
  public int getSwipeState() {
    return swipeHelper.getState();
  }
  
  /**
   * Each holder creates its own helper, so swipe state is never shared between holders.
   */
  private final SwipeStateHelper swipeHelper = new SwipeStateHelper();
}

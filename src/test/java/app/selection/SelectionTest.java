/*
 * Checks that SwipeViewHolder keeps its swipe state per instance and mirrors it in its helper, and
 * that HeaderSpanLookup gives span sizes 1 and 3 for positions 0 and 1 and rejects position 2.
 */
package app.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.SwipeViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    @Test
    public void swipeStateIsKeptPerHolder() {
        SwipeViewHolder first = new SwipeViewHolder(new View(RuntimeEnvironment.getApplication())) { };
        SwipeViewHolder second = new SwipeViewHolder(new View(RuntimeEnvironment.getApplication())) { };
        // Setting the state on one holder leaves the other holder at 0.
        first.setSwipeState(3);
        assertEquals(3, first.getSwipeState());
        assertEquals(3, first.getHelper().getState());
        assertEquals(0, second.getSwipeState());
    }

    @Test
    public void headerSpanSizes() {
        // The RecyclerView is bare, with no adapter or layout manager set.
        HeaderSpanLookup lookup = new HeaderSpanLookup(new RecyclerView(RuntimeEnvironment.getApplication()));
        assertEquals(1, lookup.getSpanSize(0));
        assertEquals(3, lookup.getSpanSize(1));
        assertThrows(IllegalArgumentException.class, () -> lookup.getSpanSize(2));
    }
}

/*
 * Checks RecyclerViewUtils against RecyclerViews laid out for real at 600 by 1000 px under
 * Robolectric. laidOut builds each list with twenty 300 px rows that carry margins, so positions,
 * hit tests and rectangles can be worked out by hand. The first test covers layout type codes,
 * orientation and span counts for linear, grid and staggered managers. The second covers visible
 * positions, the holder under a point, decorated bounds and margins, both before and after a
 * scroll.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewUtilsTest {
    /** Twenty rows, 300 px high each. */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
            // Margins are left 1, top 2, right 3 and bottom 4; the rectangles asserted below are
            // worked out from them.
            lp.setMargins(1, 2, 3, 4);
            view.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 20;
        }
    }

    static RecyclerView laidOut(RecyclerView.LayoutManager manager) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(manager);
        rv.setAdapter(new RowAdapter());
        // An exact measure followed by a layout pass makes the manager create and place child
        // views, which every query below needs.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 1000);
        return rv;
    }

    @Test
    public void layoutTypeOrientationAndSpanCount() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = laidOut(new LinearLayoutManager(context));
        // The codes seen here are 1 for a vertical linear list, 0 for a horizontal one, 3 for a
        // vertical grid and 4 for a horizontal staggered grid.
        assertEquals(1, RecyclerViewUtils.getLayoutType(list));
        assertEquals(RecyclerView.VERTICAL, RecyclerViewUtils.getOrientation(list));
        assertEquals(1, RecyclerViewUtils.getSpanCount(list));
        assertEquals(0, RecyclerViewUtils.getLayoutTypeOf(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)));

        RecyclerView grid = laidOut(new GridLayoutManager(context, 3));
        assertEquals(3, RecyclerViewUtils.getLayoutType(grid));
        assertEquals(3, RecyclerViewUtils.getSpanCount(grid));
        // With no span size lookup set, a grid item spans one column.
        assertEquals(1, RecyclerViewUtils.getItemSpanSize(grid.findViewHolderForAdapterPosition(0)));

        RecyclerView staggered = laidOut(new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL));
        assertEquals(4, RecyclerViewUtils.getLayoutType(staggered));
        assertEquals(RecyclerView.HORIZONTAL, RecyclerViewUtils.getOrientation(staggered));
        assertEquals(2, RecyclerViewUtils.getSpanCount(staggered));
        // For the staggered layout this helper reports no position.
        assertEquals(RecyclerView.NO_POSITION, RecyclerViewUtils.getFirstVisiblePosition(staggered));

        // A null manager has no type code (-1); toOrientation maps 4 to horizontal and 3 to
        // vertical, and rejects 6.
        assertEquals(-1, RecyclerViewUtils.getLayoutTypeOf(null));
        assertEquals(RecyclerView.HORIZONTAL, RecyclerViewUtils.toOrientation(4));
        assertEquals(RecyclerView.VERTICAL, RecyclerViewUtils.toOrientation(3));
        assertThrows(IllegalArgumentException.class, () -> RecyclerViewUtils.toOrientation(6));
    }

    @Test
    public void visiblePositionsAndTheHolderUnderAPoint() {
        RecyclerView rv = laidOut(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Rows with their margins take 306 px: rows 0..2 are whole, row 3 is cut at 1000.
        assertEquals(0, RecyclerViewUtils.getFirstVisiblePosition(rv));
        assertEquals(0, RecyclerViewUtils.getFirstVisiblePositionOrFull(rv, false));
        assertEquals(0, RecyclerViewUtils.getFirstVisiblePositionOrFull(rv, true));
        // Row 2 ends at 3 x 306 = 918 and row 3 runs past 1000, so the plain last position and the
        // fully-visible form give 2, while the partly-visible form gives 3.
        assertEquals(2, RecyclerViewUtils.getLastVisiblePosition(rv));
        assertEquals(3, RecyclerViewUtils.getLastVisiblePositionOrFull(rv, false));
        assertEquals(2, RecyclerViewUtils.getLastVisiblePositionOrFull(rv, true));

        // Row 1 spans 306 to 612, so y = 450 hits it; x = 700 lies past the 600 px width, so no
        // holder is found there.
        assertEquals(1, RecyclerViewUtils.findViewHolderUnder(rv, 50, 450).getAdapterPosition());
        assertNull(RecyclerViewUtils.findViewHolderUnder(rv, 700, 450));
        View second = RecyclerViewUtils.findViewByPosition(rv.getLayoutManager(), 1);
        // NO_POSITION yields no view.
        assertNull(RecyclerViewUtils.findViewByPosition(rv.getLayoutManager(), RecyclerView.NO_POSITION));
        Rect decorated = RecyclerViewUtils.getDecoratedRect(rv.getLayoutManager(), second, new Rect());
        // With no item decorations the rect equals the view's own bounds: left 1 is the left
        // margin, right 597 is 600 minus 3, top 308 is 306 plus 2, and bottom 608 is 308 plus 300.
        assertEquals(new Rect(1, 308, 597, 608), decorated);
        assertEquals(new Rect(1, 2, 3, 4), RecyclerViewUtils.getMarginsInto(second, new Rect()));
        // The RecyclerView itself has no layout params, so the given rect is reset to all zeros.
        assertEquals(new Rect(), RecyclerViewUtils.getMarginsInto(rv, new Rect(5, 5, 5, 5)));

        // Row 0 is cut at the top, so row 1 is the first whole one.
        rv.scrollBy(0, 100);
        // After scrolling 100 px, row 0 spans -100 to 206: it still counts as first when partly
        // visible, but the full-only form moves on to row 1.
        assertEquals(0, RecyclerViewUtils.getFirstVisiblePositionOrFull(rv, false));
        assertEquals(1, RecyclerViewUtils.getFirstVisiblePositionOrFull(rv, true));
    }
}

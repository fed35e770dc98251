/*
 * Exercises ActionChainUtils and ItemActionDispatcher against a RecyclerViewDragDropManager
 * wrapper around a ten-item draggable adapter. Walking from the wrapper fills an AdapterPath with
 * the wrapper and then the inner adapter, and later calls read that path. Misses and null or
 * mismatched arguments give RecyclerView.NO_POSITION or null. The dispatcher test checks that each
 * holder callback reaches the adapter's matching method, both directly and through the wrapper.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.AdapterPath;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionChainTest {
    /** A plain draggable adapter that notes which holder callbacks it receives. */
    static class Inner extends RecyclerView.Adapter<AbstractDraggableItemViewHolder>
            implements DraggableItemAdapter<AbstractDraggableItemViewHolder> {
        /**
         * Records holder callbacks in arrival order so the dispatcher test can compare the whole
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        Inner() {
            // Stable ids are on and getItemId returns the position, so each of the ten items has a
            // distinct id.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public AbstractDraggableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AbstractDraggableItemViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(AbstractDraggableItemViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public boolean onFailedToRecycleView(AbstractDraggableItemViewHolder holder) {
            calls.add("failedToRecycle");
            // Returning true tells RecyclerView to recycle the holder anyway.
            return true;
        }

        @Override
        public void onViewAttachedToWindow(AbstractDraggableItemViewHolder holder) {
            calls.add("attached");
        }

        @Override
        public void onViewDetachedFromWindow(AbstractDraggableItemViewHolder holder) {
            calls.add("detached");
        }

        @Override
        public void onViewRecycled(AbstractDraggableItemViewHolder holder) {
            calls.add("recycled");
        }

        @Override
        public boolean onCheckCanStartDrag(AbstractDraggableItemViewHolder holder, int position, int x, int y) {
            return true;
        }

        @Override
        public ItemDraggableRange onGetItemDraggableRange(AbstractDraggableItemViewHolder holder, int position) {
            return null;
        }

        @Override
        public void onMoveItem(int fromPosition, int toPosition) {
        }

        @Override
        public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
            return true;
        }

        @Override
        public void onItemDragStarted(int position) {
        }

        @Override
        public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        }
    }

    private final Inner inner = new Inner();
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh inner adapter and
     * its own wrapper.
     */
    private final RecyclerView.Adapter wrapper = new RecyclerViewDragDropManager().createWrappedAdapter(inner);

    @Test
    public void theChainLeadsFromTheWrapperToTheAdapterAndBack() {
        AdapterPath chain = new AdapterPath();
        // With no drag under way the wrapper leaves positions as they are, so 5 comes back as 5,
        // and the path gets two segments with the wrapper first.
        assertEquals(5, ActionChainUtils.walkActionChain(wrapper, null, null, 5, chain));
        assertEquals(2, chain.segments().size());
        assertSame(wrapper, chain.firstSegment().adapter);
        assertSame(inner, chain.lastSegment().adapter);
        assertEquals(4, ActionChainUtils.resolveChainAction(chain, inner, wrapper, 4));
        // Null adapters also give back the position, 4, here.
        assertEquals(4, ActionChainUtils.resolveChainAction(chain, null, null, 4));
        assertEquals(7, ActionChainUtils.accumulateAction(chain, 1, 1, 7));

        // The search starts at the wrapper and finds the inner adapter by its class.
        assertSame(inner, ActionChainUtils.findTargetOfType(wrapper, Inner.class, 0));
        assertEquals(3, ActionChainUtils.findNextTarget(wrapper, inner, null, 3));
    }

    @Test
    public void aChainThatDoesNotResolveGivesNoPosition() {
        AdapterPath chain = new AdapterPath();
        // A fresh Inner is not in the wrapper's chain, so the walk fails and leaves the path
        // empty.
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.walkActionChain(wrapper, new Inner(), null, 3, chain));
        assertTrue(chain.isEmpty());
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.walkActionChain(null, null, null, 3, chain));
        // A non-null payload makes findNextTarget fail where the null payload above gave 3.
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.findNextTarget(wrapper, inner, "payload", 3));
        // Swapping the pair so the inner adapter comes first also fails.
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.findNextTarget(inner, wrapper, null, 3));
        assertNull(ActionChainUtils.findTargetOfType(null, Inner.class, 0));

        // Refills the path with wrapper then inner so the following calls have a chain to check
        // against.
        ActionChainUtils.walkActionChain(wrapper, null, null, 5, chain);
        // The adapters in reverse order, or an adapter that is not in the path, give no position.
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.resolveChainAction(chain, wrapper, inner, 4));
        assertEquals(RecyclerView.NO_POSITION, ActionChainUtils.resolveChainAction(chain, new Inner(), null, 4));
    }

    @Test
    public void theDispatcherCallsTheMatchingAdapterMethod() {
        // A real FrameLayout parent is needed because onCreateViewHolder takes its context from
        // the parent.
        AbstractDraggableItemViewHolder holder =
                inner.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        ItemActionDispatcher.onFailedToRecycleView(inner, holder, 0);
        ItemActionDispatcher.onViewAttachedToWindow(inner, holder, 0);
        ItemActionDispatcher.onViewDetachedFromWindow(inner, holder, 0);
        ItemActionDispatcher.onViewRecycled(inner, holder, 0);
        // The four calls arrive in the order they were dispatched.
        assertEquals(List.of("failedToRecycle", "attached", "detached", "recycled"), inner.calls);

        // Cleared so that only the call routed through the wrapper is counted.
        inner.calls.clear();
        // Through the wrapper the positional form reaches the same methods of the inner adapter.
        ItemActionDispatcher.onViewRecycled(wrapper, holder, 0);
        assertEquals(List.of("recycled"), inner.calls);
    }
}

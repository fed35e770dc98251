package app.selection;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A span size lookup for the grid of a RecyclerView; subclasses give each position's span size.
 */
public abstract class SpanLookupBase extends GridLayoutManager.SpanSizeLookup {
    /**
     * Kept for subclasses; nothing here reads it.
     */
    protected final RecyclerView recyclerView;

    public SpanLookupBase(RecyclerView rv) {
        recyclerView = rv;
    }

    @Override
    public int getSpanSize(int position) {
        // Each size must lie between 1 and the grid's span count.
        return spanSize(position);
    }

    protected abstract int spanSize(int position);
}

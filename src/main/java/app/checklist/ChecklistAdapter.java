/*
 * Binds each ItemSource entry to a row of R.layout.checklist_row and writes changes straight back
 * to that shared source, which the adapter never copies. Ticking a box sets the entry's done flag,
 * a drag reorders the source through moveEntry, and the menu button reports the row's current
 * position to the OnItemMenuListener. Deleting an item and the start and end of a drag each redraw
 * every row with notifyDataSetChanged.
 */
package app.checklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.obvevan.writer.R;

/**
 * Shows the entries of an ItemSource as check boxes that can be ticked, dragged into a new order
 * after a long press, and opened in a menu.
 */
public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.EntryHolder>
        implements DraggableItemAdapter<ChecklistAdapter.EntryHolder> {

    public interface OnItemMenuListener {
        void onItemMenu(int position, View view);
    }

    /**
     * Looks up the check box and menu button once per inflated row so that each bind reuses them;
     * if either id is missing from checklist_row, findViewById leaves that field null.
     */
    static class EntryHolder extends AbstractDraggableItemViewHolder {
        final CheckBox check;
        final ImageView menuButton;

        EntryHolder(View view) {
            super(view);
            check = view.findViewById(R.id.entryCheck);
            menuButton = view.findViewById(R.id.entryMenuButton);
        }
    }

    private final Context context;
    private final ItemSource source;
    private final OnItemMenuListener menuListener;

    public ChecklistAdapter(Context context, ItemSource source, OnItemMenuListener menuListener) {
        this.context = context;
        this.source = source;
        this.menuListener = menuListener;
        // getItemId supplies the stable ids from each entry's getId, so those ids must differ
        // between entries for rows to be matched across refreshes.
        setHasStableIds(true);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The shared source changes first and every row is then rebound; position is an adapter
     * position, as passed to OnItemMenuListener.
     */
    public void deleteItem(int position) {
        source.removeEntry(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return source.getEntry(position).getId();
    }

    @Override
    public int getItemCount() {
        return source.getCount();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(context).inflate(R.layout.checklist_row, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        ItemList.ItemEntry entry = source.getEntry(position);
        // Drops the old listener before setChecked so that rebinding a recycled row cannot write
        // its checked state into the entry the holder showed before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(entry.getText());
        holder.check.setChecked(entry.isDone());
        // The lambda captures the entry object, not its position, so a tick reaches the right
        // entry even after the list has been reordered.
        holder.check.setOnCheckedChangeListener((button, checked) -> entry.setDone(checked));
        // Reads the position when the button is clicked rather than at bind time, so a row moved
        // since binding reports where it is now; this can be RecyclerView.NO_POSITION (-1) while a
        // change is pending.
        holder.menuButton.setOnClickListener(v -> menuListener.onItemMenu(holder.getAdapterPosition(), v));
    }

    @Override
    public boolean onCheckCanStartDrag(EntryHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(EntryHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Only the shared source is reordered here; no move notice is sent, and the full refresh
        // in onItemDragFinished redraws the rows.
        source.moveEntry(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}

package app.checklist;

/**
 * The entries a ChecklistAdapter shows, in order.
 */
public interface ItemSource {
    int getCount();

    /**
     * Positions count from 0 and stay below getCount().
     */
    ItemList.ItemEntry getEntry(int position);

    void moveEntry(int fromPosition, int toPosition);

    void removeEntry(int position);
}

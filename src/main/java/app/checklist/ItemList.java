/*
 * Backs ChecklistAdapter with one ArrayList of ItemEntry. addEntry appends entries, and the
 * ItemSource methods then read, move and remove them by position. getEntries returns that same
 * list, so changes made through it show in the adapter.
 */
package app.checklist;

import java.util.ArrayList;
import java.util.List;

/**
 * The checklist editor's entries, in their current order.
 */
public class ItemList implements ItemSource {
    /**
     * id and text are fixed when the entry is built; done is the only field that changes, through
     * setDone.
     */
    public static class ItemEntry {
        private final long id;
        private final String text;
        private boolean done;

        ItemEntry(long id, String text, boolean done) {
            this.id = id;
            this.text = text;
            this.done = done;
        }

        public long getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isDone() {
            return done;
        }

        public void setDone(boolean done) {
            this.done = done;
        }
    }

    private final List<ItemEntry> entries = new ArrayList<>();

    public void addEntry(long id, String text, boolean done) {
        entries.add(new ItemEntry(id, text, done));
    }

    public List<ItemEntry> getEntries() {
        return entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public ItemEntry getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public void moveEntry(int fromPosition, int toPosition) {
        // Removes first and then inserts into the shortened list: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,D], then [B,C,A,D], so A ends at index 2. An index out of range throws
        // IndexOutOfBoundsException.
        entries.add(toPosition, entries.remove(fromPosition));
    }

    @Override
    public void removeEntry(int position) {
        entries.remove(position);
    }
}

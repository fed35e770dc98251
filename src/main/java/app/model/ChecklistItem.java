/*
 * Plain holder for one checklist row's columns, with one getter and one setter per field and no
 * checks; the ints start at 0 and itemNote at null until set.
 */
package app.model;

/**
 * A row of the checklist table: one entry of the checklist whose hierarchy id is hierarchyId.
 */
public class ChecklistItem {
    private int id;
    private int hierarchyId;
    private String itemNote;
    /**
     * Accepts any int; this class does not restrict it to two states.
     */
    private int statusCheck;
    private int indexOrder;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHierarchyId() {
        return hierarchyId;
    }

    public void setHierarchyId(int hierarchyId) {
        this.hierarchyId = hierarchyId;
    }

    public String getItemNote() {
        return itemNote;
    }

    public void setItemNote(String itemNote) {
        this.itemNote = itemNote;
    }

    public int getStatusCheck() {
        return statusCheck;
    }

    public void setStatusCheck(int statusCheck) {
        this.statusCheck = statusCheck;
    }

    public int getIndexOrder() {
        return indexOrder;
    }

    public void setIndexOrder(int indexOrder) {
        this.indexOrder = indexOrder;
    }
}

/*
 * Declares batch insert, update and delete of checklist items, and lookup or removal of all items
 * sharing one hierarchy id.
 */
package app.dao;

import app.model.ChecklistItem;

import java.util.List;

public interface ChecklistDao {
    void deleteAll(List<ChecklistItem> items);

    void updateAll(List<ChecklistItem> items);

    void insertAll(List<ChecklistItem> items);

    void deleteByHierarchy(int itemId);

    List<ChecklistItem> getByHierarchy(int itemId);
}

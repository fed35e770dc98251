package app.dao;

import app.model.ExpenseItem;

import java.util.List;

public interface HierarchyDao {
    /**
     * insert returns a long while getById takes an int, so narrowing the result must stay within
     * int range.
     */
    long insert(ExpenseItem note);

    void update(ExpenseItem note);

    void delete(ExpenseItem note);

    ExpenseItem getById(int id);

    List<ExpenseItem> getAllByHierarchy(int parentId);

    List<ExpenseItem> getByHierarchyRange(int parentId, int fromIndex, int toIndex);

    List<ExpenseItem> getInRange(int fromIndex, int toIndex);
}

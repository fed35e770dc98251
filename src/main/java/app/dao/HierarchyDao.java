package app.dao;

import app.model.ExpenseItem;

import java.util.List;

public interface HierarchyDao {
    /**
     * insert returns a long while getById takes an int, so narrowing the result must stay within
     * int range.
     */
    long insertAndReturnId(ExpenseItem note);

    void update(ExpenseItem note);

    void delete(ExpenseItem note);

    ExpenseItem getById(int id);

    List<ExpenseItem> getByParent(int parent);

    List<ExpenseItem> getLatestByTypes(int templateType, int fileType);

    List<ExpenseItem> getByStarAndTypes(int templateType, int fileType, int star);
}

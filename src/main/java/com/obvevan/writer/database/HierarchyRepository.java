/*
 * Wraps the hierarchy and checklist DAOs so callers can write and read ExpenseItem rows and
 * checklist lists away from the calling thread. Each public method queues a private synchronous
 * helper on the shared three-thread executor. Results come back through the small callback
 * interfaces, and they are invoked on that executor thread rather than the caller's. Separately
 * queued tasks may run at the same time and in any order. The only ordering the code gives is
 * within one helper, such as an insert finishing before its callback receives the id.
 */
package com.obvevan.writer.database;

import android.app.Application;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.dao.ChecklistDao;
import app.dao.HierarchyDao;

import app.model.ExpenseItem;

public class HierarchyRepository {
    /**
     * Set once in the constructor from the shared database, so every repository instance uses the
     * same DAO objects.
     */
    private HierarchyDao hierarchyDao;
    private ChecklistDao checklistDao;

    private void insertHierarchy(ExpenseItem item) { hierarchyDao.insertAndReturnId(item); }
    /**
     * Runs on an executor thread, and the id returned by the insert goes straight to the callback
     * on that same thread.
     */
    private void insertHierarchyWithCallback(ExpenseItem item, LongCallback callback) {
        long id = hierarchyDao.insertAndReturnId(item);
        callback.onResult(id);
    }
    private void updateHierarchy(ExpenseItem item) { hierarchyDao.update(item); }
    /**
     * Makes the same call as updateHierarchy; both names end in an update of the existing row.
     */
    private void saveHierarchy(ExpenseItem item) { hierarchyDao.update(item); }
    private void updateHierarchyWithCallback(ExpenseItem item, ActionCallback callback) {
        hierarchyDao.update(item);
        // Called only after update returns. If update throws, onDone is never called.
        callback.onDone();
    }
    private void updateChecklists(List checklists) { checklistDao.updateAll(checklists); }
    private void deleteHierarchy(ExpenseItem item) { hierarchyDao.delete(item); }
    private void deleteChecklists(List checklists) { checklistDao.deleteAll(checklists); }
    /**
     * Passes the id to deleteByHierarchy and calls onDone only after it returns.
     */
    private void deleteChecklist(int checklistId, ActionCallback callback) {
        checklistDao.deleteByHierarchy(checklistId);
        callback.onDone();
    }
    private void insertChecklists(List checklists) { checklistDao.insertAll(checklists); }
    /**
     * The list returned by getByHierarchy goes to the callback unchanged, on the executor thread.
     */
    private void getChecklistsByHierarchy(int hierarchyId, ListCallback callback) {
        List checklists = checklistDao.getByHierarchy(hierarchyId);
        callback.onResult(checklists);
    }

    public interface LongCallback {
        void onResult(long id);
    }

    public interface ActionCallback {
        void onDone();
    }

    /**
     * Each load calls only one of these methods: loadHierarchy calls onHierarchyLoaded, and the
     * other loads call onChildrenLoaded.
     */
    public interface HierarchyCallback {
        void onChildrenLoaded(List items);
        void onHierarchyLoaded(ExpenseItem item);
    }

    public interface ListCallback {
        void onResult(List checklists);
    }

    /* -------------------------------- FUNCTIONS BELOW ------------------------------------------*/

    public void insertHierarchyAsync(ExpenseItem item) {
        // Fire-and-forget: the returned id is dropped, and nothing reports when the insert
        // finishes.
        AppDatabase.executor.execute(() -> insertHierarchy(item));
    }

    public void insertHierarchyWithCallbackAsync(ExpenseItem item, LongCallback callback) {
        AppDatabase.executor.execute(() -> insertHierarchyWithCallback(item, callback));
    }

    public void saveHierarchyAsync(ExpenseItem item) {
        AppDatabase.executor.execute(() -> saveHierarchy(item));
    }

    public void updateHierarchyAsync(ExpenseItem item) {
        AppDatabase.executor.execute(() -> updateHierarchy(item));
    }

    public void updateHierarchyWithCallbackAsync(ExpenseItem item, ActionCallback callback) {
        AppDatabase.executor.execute(() -> updateHierarchyWithCallback(item, callback));
    }

    public void deleteHierarchyAsync(ExpenseItem item) {
        AppDatabase.executor.execute(() -> deleteHierarchy(item));
    }

    /**
     * Deletes the item's row. The checklist entries of a type 2 item are removed separately from
     * the hierarchy row.
     */
    public void deleteItemAsync(ExpenseItem item) {
        deleteHierarchyAsync(item);
        // The hierarchy delete and the checklist delete are queued as separate tasks, so they may
        // run in either order or together. The empty callback means nothing waits for the
        // checklist delete.
        if (item.getType() == 2) {
            deleteChecklistAsync(item.getId(), new ActionCallback() {
                @Override
                public void onDone() {
                }
            });
        }
    }

    public void updateChecklistsAsync(List checklists) {
        AppDatabase.executor.execute(() -> updateChecklists(checklists));
    }

    public void insertChecklistsAsync(List checklists) {
        AppDatabase.executor.execute(() -> insertChecklists(checklists));
    }

    public void deleteChecklistsAsync(List checklists) {
        AppDatabase.executor.execute(() -> deleteChecklists(checklists));
    }

    public void deleteChecklistAsync(int checklistId, ActionCallback callback) {
        AppDatabase.executor.execute(() -> deleteChecklist(checklistId, callback));
    }

    public void getChecklistsByHierarchyAsync(int hierarchyId, ListCallback callback) {
        AppDatabase.executor.execute(() -> getChecklistsByHierarchy(hierarchyId, callback));
    }

    /* --------------------------------- INITIALIZE -----------------------------------------*/
    public HierarchyRepository(Application app) {
        // getInstance returns the single shared database, so only the first construction builds
        // anything new.
        AppDatabase database = AppDatabase.getInstance(app);
        hierarchyDao = database.hierarchyDao();
        checklistDao = database.checklistDao();
    }

    public void loadHierarchy(int id, HierarchyCallback callback) {
        // The FutureTask's own result is never read; the item reaches the caller only through
        // onHierarchyLoaded.
        Callable<ExpenseItem> callable = new Callable<ExpenseItem>() {
            @Override
            public ExpenseItem call() {
                ExpenseItem item = hierarchyDao.getById(id);
                // Deliver the result via the callback on the executor thread
                callback.onHierarchyLoaded(item);
                return item;
            }
        };

        // Create a FutureTask using the callable
        FutureTask<ExpenseItem> futureTask = new FutureTask<>(callable);
        // Execute the task in a separate thread
        AppDatabase.executor.execute(futureTask);
    }

    public void loadChildren(int parentId, HierarchyCallback callback) {
        Callable<List<ExpenseItem>> callable = new Callable<List<ExpenseItem>>() {
            @Override
            public List<ExpenseItem> call() {
                // Each load keeps its list in a local, so overlapping loads on different threads
                // don't see each other's lists.
                List<ExpenseItem> results = hierarchyDao.getByParent(parentId);
                callback.onChildrenLoaded(results);
                return results;
            }
        };

        // Create a FutureTask using the callable
        FutureTask<List<ExpenseItem>> futureTask = new FutureTask<>(callable);
        // Execute the task in a separate thread
        AppDatabase.executor.execute(futureTask);
    }

    public void loadTopLevel(HierarchyCallback callback) {
        Callable<List<ExpenseItem>> callable = new Callable<List<ExpenseItem>>() {
            @Override
            public List<ExpenseItem> call() {
                // Passes the type values 1 and 2, and type 2 is also the type for which
                // deleteItemAsync clears checklists.
                List<ExpenseItem> results = hierarchyDao.getLatestByTypes(1, 2);
                callback.onChildrenLoaded(results);
                return results;
            }
        };
        // Create a FutureTask using the callable
        FutureTask<List<ExpenseItem>> futureTask = new FutureTask<>(callable);
        // Execute the task in a separate thread
        AppDatabase.executor.execute(futureTask);
    }

    public void loadFiltered(HierarchyCallback callback) {
        Callable<List<ExpenseItem>> callable = new Callable<List<ExpenseItem>>() {
            @Override
            public List<ExpenseItem> call() {
                // The three values follow the parameter order of getByStarAndTypes, so reordering
                // them changes the filter.
                List<ExpenseItem> results = hierarchyDao.getByStarAndTypes(1, 2, 1);
                callback.onChildrenLoaded(results);
                return results;
            }
        };
        // Create a FutureTask using the callable
        FutureTask<List<ExpenseItem>> futureTask = new FutureTask<>(callable);
        // Execute the task in a separate thread
        AppDatabase.executor.execute(futureTask);
    }
}

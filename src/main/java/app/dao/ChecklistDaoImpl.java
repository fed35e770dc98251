/*
 * Persists checklist items through Room. The constructor prepares an insert adapter, an update
 * adapter, a delete adapter and a shared delete-by-hierarchy statement, all bound to the given
 * database. Each batch method wraps its adapter call in a transaction, so a list is either written
 * completely or not at all. getByHierarchy maps query rows back into new ChecklistItem objects.
 * Every public method first checks that it is not running inside a suspending transaction.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ChecklistItem;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChecklistDaoImpl implements ChecklistDao {
    private final RoomDatabase database;

    /**
     * Writes whole items with INSERT OR REPLACE, and insertAll feeds it the full list.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Removes rows by id only; deleteAll passes it the whole list.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Rewrites every column of the row whose id matches the item.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Compiled once and reused, so deleteByHierarchy must acquire it before each use and release
     * it afterwards.
     */
    private final SharedSQLiteStatement deleteByHierarchyStatement;

    public ChecklistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ChecklistItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite pick the key for an
                // integer primary key. For example, id 0 gets a new key, while id 7 with an
                // existing row 7 replaces that row.
                String _query = "INSERT OR REPLACE INTO `checklist` (`id`,`hierarchyId`,`itemNote`,`statusCheck`,`indexOrder`) VALUES (nullif(?, 0),?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ChecklistItem entity) {
                bindEntity(statement, entity);
            }

            public void bindEntity(SupportSQLiteStatement statement,
                    ChecklistItem object) {
                // Parameter positions 1 to 5 follow the column order in the INSERT text, so
                // changing one requires changing the other.
                statement.bindLong(1, object.getId());
                statement.bindLong(2, object.getHierarchyId());
                // bindString cannot take null, so a missing note is stored as SQL NULL instead.
                if (object.getItemNote() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, object.getItemNote());
                }
                statement.bindLong(4, object.getStatusCheck());
                statement.bindLong(5, object.getIndexOrder());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ChecklistItem>(__db) {
            @Override
            public String createQuery() {
                // Matches by id alone, so the other fields of each item are ignored; an id with no
                // row deletes nothing.
                String _query = "DELETE FROM `checklist` WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ChecklistItem entity) {
                bindEntity(statement, entity);
            }

            public void bindEntity(SupportSQLiteStatement statement,
                    ChecklistItem object) {
                statement.bindLong(1, object.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChecklistItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw, and inside updateAll that rolls back
                // every update made earlier in the same list.
                String _query = "UPDATE OR ABORT `checklist` SET `id` = ?,`hierarchyId` = ?,`itemNote` = ?,`statusCheck` = ?,`indexOrder` = ? WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ChecklistItem entity) {
                bindEntity(statement, entity);
            }

            public void bindEntity(SupportSQLiteStatement statement,
                    ChecklistItem object) {
                statement.bindLong(1, object.getId());
                statement.bindLong(2, object.getHierarchyId());
                if (object.getItemNote() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, object.getItemNote());
                }
                statement.bindLong(4, object.getStatusCheck());
                statement.bindLong(5, object.getIndexOrder());
                // The sixth parameter feeds the WHERE clause. For example, an item with id 12
                // updates only the row whose id is 12 and writes 12 back as its id.
                statement.bindLong(6, object.getId());
            }
        };
        this.deleteByHierarchyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row whose hierarchyId matches; matching no rows is not an error.
                final String _query = "DELETE FROM checklist WHERE hierarchyId =?";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll(List<ChecklistItem> items) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any delete throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls back the deletes already done for this list.
            deletionAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<ChecklistItem> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An item whose id has no row changes nothing, because an UPDATE that matches no rows
            // still succeeds.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<ChecklistItem> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each item goes through the same compiled INSERT OR REPLACE, and all inserts commit
            // together.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByHierarchy(int itemId) {
        database.assertNotSuspendingTransaction();
        // The argument is bound before the transaction starts. The release in finally returns the
        // statement for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByHierarchyStatement.acquire();
        _stmt.bindLong(1, itemId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByHierarchyStatement.release(_stmt);
        }
    }

    @Override
    public List<ChecklistItem> getByHierarchy(int itemId) {
        final String _sql = "SELECT * FROM checklist WHERE hierarchyId =?";
        // Taken from Room's query pool with one argument slot; the release in finally hands it
        // back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, itemId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up once by name, before the loop. A missing column
            // throws instead of letting the loop read the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHierarchyId = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchyId");
            final int _cursorIndexOfItemNote = CursorUtil.getColumnIndexOrThrow(_cursor, "itemNote");
            final int _cursorIndexOfStatusCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCheck");
            final int _cursorIndexOfIndexOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "indexOrder");
            // Presized to the row count. With no matching rows the loop never runs and an empty
            // list is returned, not null.
            final List<ChecklistItem> _result = new ArrayList<ChecklistItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChecklistItem _item;
                _item = new ChecklistItem();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpHierarchyId;
                _tmpHierarchyId = _cursor.getInt(_cursorIndexOfHierarchyId);
                _item.setHierarchyId(_tmpHierarchyId);
                final String _tmpItemNote;
                // A NULL note stays null in the item, matching how the adapters store a null note.
                if (_cursor.isNull(_cursorIndexOfItemNote)) {
                    _tmpItemNote = null;
                } else {
                    _tmpItemNote = _cursor.getString(_cursorIndexOfItemNote);
                }
                _item.setItemNote(_tmpItemNote);
                final int _tmpStatusCheck;
                _tmpStatusCheck = _cursor.getInt(_cursorIndexOfStatusCheck);
                _item.setStatusCheck(_tmpStatusCheck);
                final int _tmpIndexOrder;
                _tmpIndexOrder = _cursor.getInt(_cursorIndexOfIndexOrder);
                _item.setIndexOrder(_tmpIndexOrder);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed here, even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty, because every column maps directly to an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

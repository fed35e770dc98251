/*
 * Maps ExpenseItem objects to and from rows of the hierarchy table through Room's SQLite layer.
 * The constructor builds reusable insert, update and delete statement holders, and each binds an
 * item's fields by position. Each write method wraps one of those holders in its own transaction.
 * Each read method binds its arguments into a pooled RoomSQLiteQuery, runs it on the calling
 * thread, copies every cursor row into a new ExpenseItem through its setters, and closes the
 * cursor and releases the query in a finally block. All statements share one column list and
 * order, so a change to the table must update the SQL text, the bind indexes and the cursor reads
 * together.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.ExpenseItem;

/**
 * Holds one database handle and four statement holders that are created once in the constructor,
 * while the query methods build a fresh statement on each call.
 */
public final class HierarchyDaoImpl implements HierarchyDao {
    /**
     * Every method runs through this handle, and the write methods open, mark and end their
     * transactions on it.
     */
    private final RoomDatabase database;
    /**
     * Insert holder whose statement replaces any existing row with the same id, so inserting an
     * item whose id is already stored overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter __insertAdapter;
    /**
     * Delete holder that matches rows by id alone, so no other field of the passed item affects
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapter;
    /**
     * Update holder that rewrites every column of the row whose id equals the item's id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapter;
    // Statement that clears the whole table; no method here uses it.
    private final SharedSQLiteStatement __deleteAllStatement;
    /**
     * No SQL runs here: each holder only supplies its query text and the way an item's fields fill
     * the placeholders.
     */
    public HierarchyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__insertAdapter = new EntityInsertionAdapter<ExpenseItem>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an item with id 0 is written with a NULL
                // id and the table's own key rules apply. Any other id is kept, so id 7 binds as 7
                // and OR REPLACE then replaces an existing row 7.
                return "INSERT OR REPLACE INTO `hierarchy` (`id`,`time_utc`,`time_offset`,`timezone_name`,`timezone_id`,`type`,`parent`,`title`,`status`,`star`,`hash_password`,`color`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,  ExpenseItem value) {
                // Bind indexes must follow the column order in the query text above, from 1 for id
                // to 13 for note, or values land in the wrong columns.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getTimeUtc());
                statement.bindLong(3, value.getTimeOffset());
                // A SQLite statement rejects a null string passed to bindString, so each nullable
                // text field takes the bindNull branch instead. That stores SQL NULL rather than
                // an empty string.
                if (value.getTimezoneName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTimezoneName());
                }
                if (value.getTimezoneId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTimezoneId());
                }
                // Numeric fields are bound with bindLong and have no null branch.
                statement.bindLong(6, value.getType());
                statement.bindLong(7, value.getParent());
                if (value.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTitle());
                }
                statement.bindLong(9, value.getStatus());
                statement.bindLong(10, value.getStar());
                if (value.getHashPassword() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getHashPassword());
                }
                statement.bindLong(12, value.getColor());
                if (value.getNote() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNote());
                }
            }
        };
        this.__deleteAdapter = new EntityDeletionOrUpdateAdapter<ExpenseItem>(database) {
            @Override
            public String createQuery() {
                // Only the id placeholder is bound, so an item needs nothing but a correct id to
                // be deleted.
                return "DELETE FROM `hierarchy` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ExpenseItem value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ExpenseItem>(database) {
            @Override
            public String createQuery() {
                // The SET list covers all thirteen columns, including id, and the WHERE clause
                // takes a fourteenth placeholder. OR ABORT makes a constraint violation throw,
                // which leaves the transaction in update() unmarked so that it rolls back.
                return "UPDATE OR ABORT `hierarchy` SET `id` = ?,`time_utc` = ?,`time_offset` = ?,`timezone_name` = ?,`timezone_id` = ?,`type` = ?,`parent` = ?,`title` = ?,`status` = ?,`star` = ?,`hash_password` = ?,`color` = ?,`note` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,  ExpenseItem value) {
                // Indexes 1 to 13 mirror the insert binding in the same order. This keeps the SET
                // list and the insert column list in step.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getTimeUtc());
                statement.bindLong(3, value.getTimeOffset());
                if (value.getTimezoneName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTimezoneName());
                }
                if (value.getTimezoneId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTimezoneId());
                }
                statement.bindLong(6, value.getType());
                statement.bindLong(7, value.getParent());
                if (value.getTitle() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getTitle());
                }
                statement.bindLong(9, value.getStatus());
                statement.bindLong(10, value.getStar());
                if (value.getHashPassword() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getHashPassword());
                }
                statement.bindLong(12, value.getColor());
                if (value.getNote() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNote());
                }
                // The WHERE id gets the same getId() value as index 1, so the id column is
                // rewritten with its own value and this path cannot move a row to a new key.
                statement.bindLong(14, value.getId());
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM hierarchy";
            }
        };
    }

    @Override
    public long insertAndReturnId(final ExpenseItem note) {
        // Throws if the caller is inside a suspending transaction, where a blocking call like this
        // one is not allowed. The check runs before any transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The value returned is the row id SQLite reports for the inserted or replacing row.
            long _result = __insertAdapter.insertAndReturnId(note);
            // This is reached only when the insert did not throw, and endTransaction in the
            // finally block then commits. If the insert throws, the mark is skipped and the work
            // is rolled back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final ExpenseItem note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the item and runs the UPDATE, and its affected-row count is dropped. An
            // item whose id matches no row therefore changes nothing and raises no error.
            __updateAdapter.handle(note);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final ExpenseItem note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // As with update, a missing id deletes nothing and the caller gets no signal, because
            // the count from handle is dropped.
            __deleteAdapter.handle(note);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ExpenseItem getById(final int id) {
        final String _sql = "SELECT * FROM hierarchy WHERE id =?";
        // acquire takes a query object from a shared pool sized by the argument count, here 1. The
        // release in the finally block returns it, so the object must not be touched after this
        // method ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id widens to long for binding, so id 5 binds as 5L.
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than an in-memory copy, and null means no
        // cancellation signal, so the query runs to completion on the calling thread.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Every column index is looked up by name once, before any row is read. A renamed or
            // missing column throws here instead of producing a half-filled item.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "time_utc");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
            final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfHashPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_password");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final ExpenseItem _result;
            // Only the first row is read, and any further rows with the same id are ignored. An
            // empty result leaves the cursor unmoved and yields null.
            if(_cursor.moveToFirst()) {
                _result = new ExpenseItem();
                // id, type, parent, status, star and color are read as int, and the two time
                // columns as long.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTimeUtc(_cursor.getLong(_cursorIndexOfTimeUtc));
                _result.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
                // Checking isNull first keeps SQL NULL as a Java null, matching how the write path
                // turns null strings into bindNull.
                if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
                    _result.setTimezoneName(null);
                } else {
                    _result.setTimezoneName(_cursor.getString(_cursorIndexOfTimezoneName));
                }
                if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
                    _result.setTimezoneId(null);
                } else {
                    _result.setTimezoneId(_cursor.getString(_cursorIndexOfTimezoneId));
                }
                _result.setType(_cursor.getInt(_cursorIndexOfType));
                _result.setParent(_cursor.getInt(_cursorIndexOfParent));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.setTitle(null);
                } else {
                    _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setStar(_cursor.getInt(_cursorIndexOfStar));
                if (_cursor.isNull(_cursorIndexOfHashPassword)) {
                    _result.setHashPassword(null);
                } else {
                    _result.setHashPassword(_cursor.getString(_cursorIndexOfHashPassword));
                }
                _result.setColor(_cursor.getInt(_cursorIndexOfColor));
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _result.setNote(null);
                } else {
                    _result.setNote(_cursor.getString(_cursorIndexOfNote));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both steps
            // run even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ExpenseItem> getByParent(final int parent) {
        // order by type sorts numerically, so rows of type 1 come before rows of type 2 under the
        // same parent.
        final String _sql = "SELECT * FROM hierarchy WHERE parent =? order by type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, parent);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "time_utc");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
            final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfHashPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_password");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // getCount presizes the list to the number of matched rows, so adding items never
            // needs the list to grow.
            final List<ExpenseItem> _result = new ArrayList<ExpenseItem>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext both advances and ends the
            // loop once the rows run out.
            while(_cursor.moveToNext()) {
                final ExpenseItem _item;
                _item = new ExpenseItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimeUtc(_cursor.getLong(_cursorIndexOfTimeUtc));
                _item.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
                if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
                    _item.setTimezoneName(null);
                } else {
                    _item.setTimezoneName(_cursor.getString(_cursorIndexOfTimezoneName));
                }
                if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
                    _item.setTimezoneId(null);
                } else {
                    _item.setTimezoneId(_cursor.getString(_cursorIndexOfTimezoneId));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setParent(_cursor.getInt(_cursorIndexOfParent));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setStar(_cursor.getInt(_cursorIndexOfStar));
                if (_cursor.isNull(_cursorIndexOfHashPassword)) {
                    _item.setHashPassword(null);
                } else {
                    _item.setHashPassword(_cursor.getString(_cursorIndexOfHashPassword));
                }
                _item.setColor(_cursor.getInt(_cursorIndexOfColor));
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                // A new ExpenseItem is built for each row, so the returned items share no state
                // with each other or with the cursor.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ExpenseItem> getLatestByTypes(final int templateType, final int fileType) {
        // limit 12 is applied after the sort. If 20 rows match, the 12 with the largest time_utc
        // are returned, and passing the same value for both types behaves like a single-type
        // filter.
        final String _sql = "SELECT * FROM hierarchy WHERE type =? OR type =? order by time_utc desc limit 12";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // templateType fills the first placeholder and fileType the second. Since the OR is
        // symmetric, swapping them gives the same rows.
        _statement.bindLong(_argIndex, templateType);
        _argIndex = 2;
        _statement.bindLong(_argIndex, fileType);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "time_utc");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
            final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfHashPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_password");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // The list is presized from the cursor count, which with the limit is never more than
            // twelve.
            final List<ExpenseItem> _result = new ArrayList<ExpenseItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExpenseItem _item;
                _item = new ExpenseItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimeUtc(_cursor.getLong(_cursorIndexOfTimeUtc));
                _item.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
                if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
                    _item.setTimezoneName(null);
                } else {
                    _item.setTimezoneName(_cursor.getString(_cursorIndexOfTimezoneName));
                }
                if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
                    _item.setTimezoneId(null);
                } else {
                    _item.setTimezoneId(_cursor.getString(_cursorIndexOfTimezoneId));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setParent(_cursor.getInt(_cursorIndexOfParent));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setStar(_cursor.getInt(_cursorIndexOfStar));
                if (_cursor.isNull(_cursorIndexOfHashPassword)) {
                    _item.setHashPassword(null);
                } else {
                    _item.setHashPassword(_cursor.getString(_cursorIndexOfHashPassword));
                }
                _item.setColor(_cursor.getInt(_cursorIndexOfColor));
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ExpenseItem> getByStarAndTypes(final int templateType, final int fileType,
            final int star) {
        // The parentheses keep the OR inside the star test. Without them, AND would bind tighter,
        // and every row of fileType would match whatever its star value.
        final String _sql = "SELECT * FROM hierarchy WHERE star=? AND (type =? OR type =?) order by time_utc desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // star is bound first because its placeholder comes first in the SQL, even though it is
        // the last parameter of the method.
        _statement.bindLong(_argIndex, star);
        _argIndex = 2;
        // Placeholders 2 and 3 take the two type values in parameter order.
        _statement.bindLong(_argIndex, templateType);
        _argIndex = 3;
        _statement.bindLong(_argIndex, fileType);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "time_utc");
            final int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
            final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_name");
            final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStar = CursorUtil.getColumnIndexOrThrow(_cursor, "star");
            final int _cursorIndexOfHashPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_password");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            // Each read method repeats the same column lookup and row copy, so a change to the
            // table's columns must be made in all four of them.
            final List<ExpenseItem> _result = new ArrayList<ExpenseItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExpenseItem _item;
                _item = new ExpenseItem();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setTimeUtc(_cursor.getLong(_cursorIndexOfTimeUtc));
                _item.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
                if (_cursor.isNull(_cursorIndexOfTimezoneName)) {
                    _item.setTimezoneName(null);
                } else {
                    _item.setTimezoneName(_cursor.getString(_cursorIndexOfTimezoneName));
                }
                if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
                    _item.setTimezoneId(null);
                } else {
                    _item.setTimezoneId(_cursor.getString(_cursorIndexOfTimezoneId));
                }
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setParent(_cursor.getInt(_cursorIndexOfParent));
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.setTitle(null);
                } else {
                    _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                }
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setStar(_cursor.getInt(_cursorIndexOfStar));
                if (_cursor.isNull(_cursorIndexOfHashPassword)) {
                    _item.setHashPassword(null);
                } else {
                    _item.setHashPassword(_cursor.getString(_cursorIndexOfHashPassword));
                }
                _item.setColor(_cursor.getInt(_cursorIndexOfColor));
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _item.setNote(null);
                } else {
                    _item.setNote(_cursor.getString(_cursorIndexOfNote));
                }
                // Items are appended in cursor order, which keeps the time_utc descending sort
                // from the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            // As in the other queries, closing and releasing in the finally block returns the
            // pooled query even when a row fails to read.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every column here is bound and read with plain long, int and String calls, so no converter
     * classes are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

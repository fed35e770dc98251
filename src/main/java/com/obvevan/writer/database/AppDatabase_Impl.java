/*
 * Implements the abstract database for Room. It defines schema version 2 with the hierarchy and
 * checklist tables, creates or drops them, and checks on open that the stored tables match the
 * expected columns. createOpenHelper wires a RoomOpenHelper delegate into the platform SQLite
 * helper, and the delegate's hooks run during create, migration and open. onOpen stores the
 * database and starts invalidation tracking before the registered callbacks run. clearAllTables,
 * the invalidation tracker and the DAOs all use the same two table names, so renaming a table
 * means changing every one of them.
 */
package com.obvevan.writer.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.ChecklistDao;
import app.dao.ChecklistDaoImpl;
import app.dao.HierarchyDao;
import app.dao.HierarchyDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends com.obvevan.writer.database.AppDatabase {
  // The DAOs are cached, and volatile lets the unlocked read in the getters see an instance that
  // was fully built and published under the lock.
  private volatile HierarchyDao _hierarchyDao;

  private volatile ChecklistDao _checklistDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 2 is the schema version. The first string after the delegate is the identity hash that
    // RoomOpenHelper checks against room_master_table, so it must stay equal to the value inserted
    // in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Columns, types and NOT NULL flags here must match the expected table built in
        // onValidateSchema(). A change to one without the other makes validation fail on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hierarchy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_utc` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `timezone_name` TEXT, `timezone_id` TEXT, `type` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `title` TEXT, `status` INTEGER NOT NULL, `star` INTEGER NOT NULL, `hash_password` TEXT, `color` INTEGER NOT NULL, `note` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `checklist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hierarchyId` INTEGER NOT NULL, `itemNote` TEXT, `statusCheck` INTEGER NOT NULL, `indexOrder` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps one row in the master table, so running create
        // again overwrites the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db1dc38e7affb9d02d5612801c238dcb')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Both tables are dropped before any callback runs, and each registered callback then gets
        // onDestructiveMigration with the same database. A null list means no callbacks were
        // registered, so nothing else happens.
        db.execSQL("DROP TABLE IF EXISTS `hierarchy`");
        db.execSQL("DROP TABLE IF EXISTS `checklist`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Only forwards creation to the registered callbacks; the tables themselves are made in
        // createAllTables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open database before internalInitInvalidationTracker() runs, so later work
        // sees it.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Lets Room drop its FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column takes a name, SQL type, NOT NULL flag, primary-key position (1 for id, 0
        // otherwise), a default value and its source flag. These 13 entries must mirror the CREATE
        // statement above.
        final HashMap<String, TableInfo.Column> _columnsHierarchy = new HashMap<String, TableInfo.Column>(13);
        _columnsHierarchy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHierarchy.put("time_utc", new TableInfo.Column("time_utc", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("time_offset", new TableInfo.Column("time_offset", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("timezone_name", new TableInfo.Column("timezone_name", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("timezone_id", new TableInfo.Column("timezone_id", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("star", new TableInfo.Column("star", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("hash_password", new TableInfo.Column("hash_password", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet _foreignKeysHierarchy = new HashSet(0);
        final HashSet _indicesHierarchy = new HashSet(0);
        final TableInfo _infoHierarchy = new TableInfo("hierarchy", _columnsHierarchy, _foreignKeysHierarchy, _indicesHierarchy);
        // TableInfo.read inspects the live table. Any extra, missing or retyped column makes the
        // comparison fail, and the failure carries both descriptions for the error message.
        final TableInfo _existingHierarchy = TableInfo.read(db, "hierarchy");
        // Hierarchy is checked first, so if it fails the method returns without ever checking the
        // checklist table.
        if (!_infoHierarchy.equals(_existingHierarchy)) {
          return new RoomOpenHelper.ValidationResult(false, "hierarchy(com.obvevan.writer.database.entity.Hierarchy).\n"
                  + " Expected:\n" + _infoHierarchy + "\n"
                  + " Found:\n" + _existingHierarchy);
        }
        // The same check for checklist, with 5 columns and only id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(5);
        _columnsChecklist.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChecklist.put("hierarchyId", new TableInfo.Column("hierarchyId", "INTEGER", true, 0, null, 1));
        _columnsChecklist.put("itemNote", new TableInfo.Column("itemNote", "TEXT", false, 0, null, 1));
        _columnsChecklist.put("statusCheck", new TableInfo.Column("statusCheck", "INTEGER", true, 0, null, 1));
        _columnsChecklist.put("indexOrder", new TableInfo.Column("indexOrder", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChecklist = new HashSet(0);
        final HashSet _indicesChecklist = new HashSet(0);
        final TableInfo _infoChecklist = new TableInfo("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final TableInfo _existingChecklist = TableInfo.read(db, "checklist");
        if (!_infoChecklist.equals(_existingChecklist)) {
          return new RoomOpenHelper.ValidationResult(false, "checklist(com.obvevan.writer.database.entity.Checklist).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // Both tables matched, so the open can go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "db1dc38e7affb9d02d5612801c238dcb", "8db56a91ce7f3c39f78023fdbc4eb94c");
    // The file name comes from DatabaseConfiguration, which carries the name given to the database
    // builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hierarchy`");
      _db.execSQL("DELETE FROM `checklist`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds
      // it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM can't run inside a transaction. It is skipped when the caller already holds an
      // outer one and endTransaction above closed only the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the two named tables, and observers learn of changes through them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hierarchy","checklist");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO's converter list is keyed by its interface so Room can check that the required
    // converters were supplied.
    _typeConvertersMap.put(HierarchyDao.class, HierarchyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistDao.class, ChecklistDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    // Returns an empty list, so no automatic migration runs between schema versions.
    return Arrays.asList();
  }

  @Override
  public HierarchyDao hierarchyDao() {
    // The same double-checked pattern as the database singleton. The return sits inside the lock
    // so a thread that waited still returns the instance another thread built.
    if (_hierarchyDao != null) {
      return _hierarchyDao;
    } else {
      synchronized(this) {
        if(_hierarchyDao == null) {
          _hierarchyDao = new HierarchyDaoImpl(this);
        }
        return _hierarchyDao;
      }
    }
  }

  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDaoImpl(this);
        }
        return _checklistDao;
      }
    }
  }
}

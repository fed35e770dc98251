package com.obvevan.writer.database;

import androidx.appcompat.app.b0_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ChecklistDao;
import dao.ChecklistDaoImpl;
import app.dao.HierarchyDao;
import app.dao.HierarchyDaoImpl;
import v0.f_2;
import v0.o_2;
import v0.w_2;

import x0.d_2;

import z0.g_2;
import z0.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends com.obvevan.writer.database.AppDatabase {
  // volatile for the double-checked creation in hierarchyDao(); the same holds for _checklistDao.
  private volatile HierarchyDao _hierarchyDao;

  private volatile ChecklistDao _checklistDao;

  @Override
  protected h_2 h(final f_2 config) {
    // The two hashes after this callback must match the identity row written into
    // room_master_table when the tables are created.
    final w_2 _openCallback = new w_2(config, new w_2.b_2(2) {
      @Override
      public void a(final g_2 db) {
        // Columns, types and NOT NULL flags here must match the expected table built in g(). A
        // change to one without the other makes validation fail on every open.
        db.o("CREATE TABLE IF NOT EXISTS `hierarchy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_utc` INTEGER NOT NULL, `time_offset` INTEGER NOT NULL, `timezone_name` TEXT, `timezone_id` TEXT, `type` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `title` TEXT, `status` INTEGER NOT NULL, `star` INTEGER NOT NULL, `hash_password` TEXT, `color` INTEGER NOT NULL, `note` TEXT)");
        db.o("CREATE TABLE IF NOT EXISTS `checklist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hierarchyId` INTEGER NOT NULL, `itemNote` TEXT, `statusCheck` INTEGER NOT NULL, `indexOrder` INTEGER NOT NULL)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash. It must equal the first hash string passed to the
        // callback below.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db1dc38e7affb9d02d5612801c238dcb')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops both tables, so all rows in them are lost.
        db.o("DROP TABLE IF EXISTS `hierarchy`");
        db.o("DROP TABLE IF EXISTS `checklist`");
        if (AppDatabase_Impl.this.h != null && AppDatabase_Impl.this.h.size() > 0) {
          b0_2.a(AppDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void c(final g_2 db) {
        if (AppDatabase_Impl.this.h != null && AppDatabase_Impl.this.h.size() > 0) {
          b0_2.a(AppDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void d(final g_2 db) {
        // Stores the open database before u() runs, so later work sees it.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.u(db);
        if (AppDatabase_Impl.this.h != null && AppDatabase_Impl.this.h.size() > 0) {
          b0_2.a(AppDatabase_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        x0.b_2.a(db);
      }

      @Override
      public w_2.c_2 g(final g_2 db) {
        // Capacity 13 matches the thirteen columns in the create statement.
        final HashMap<String, d_2.a_2> _columnsHierarchy = new HashMap<String, d_2.a_2>(13);
        // Only id carries primary key position 1; every other column has 0. NOT NULL columns pass
        // true, and the nullable TEXT columns pass false.
        _columnsHierarchy.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHierarchy.put("time_utc", new d_2.a_2("time_utc", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("time_offset", new d_2.a_2("time_offset", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("timezone_name", new d_2.a_2("timezone_name", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("timezone_id", new d_2.a_2("timezone_id", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("type", new d_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("parent", new d_2.a_2("parent", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("title", new d_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("status", new d_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("star", new d_2.a_2("star", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("hash_password", new d_2.a_2("hash_password", "TEXT", false, 0, null, 1));
        _columnsHierarchy.put("color", new d_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsHierarchy.put("note", new d_2.a_2("note", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHierarchy = new HashSet(0);
        final HashSet _indicesHierarchy = new HashSet(0);
        final d_2 _infoHierarchy = new d_2("hierarchy", _columnsHierarchy, _foreignKeysHierarchy, _indicesHierarchy);
        // Reads the table as it really exists in the file, for comparison with the expected shape.
        final d_2 _existingHierarchy = d_2.a(db, "hierarchy");
        // Any difference in a column name, type, nullability or key stops the open with an
        // expected-versus-found message, instead of running against a mismatched table.
        if (!_infoHierarchy.equals(_existingHierarchy)) {
          return new w_2.c_2(false, "hierarchy(com.obvevan.writer.database.entity.Hierarchy).\n"
                  + " Expected:\n" + _infoHierarchy + "\n"
                  + " Found:\n" + _existingHierarchy);
        }
        // Capacity 5 matches the five checklist columns. hierarchyId is a plain INTEGER, with no
        // foreign key or index declared.
        final HashMap<String, d_2.a_2> _columnsChecklist = new HashMap<String, d_2.a_2>(5);
        _columnsChecklist.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChecklist.put("hierarchyId", new d_2.a_2("hierarchyId", "INTEGER", true, 0, null, 1));
        _columnsChecklist.put("itemNote", new d_2.a_2("itemNote", "TEXT", false, 0, null, 1));
        _columnsChecklist.put("statusCheck", new d_2.a_2("statusCheck", "INTEGER", true, 0, null, 1));
        _columnsChecklist.put("indexOrder", new d_2.a_2("indexOrder", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChecklist = new HashSet(0);
        final HashSet _indicesChecklist = new HashSet(0);
        final d_2 _infoChecklist = new d_2("checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final d_2 _existingChecklist = d_2.a(db, "checklist");
        if (!_infoChecklist.equals(_existingChecklist)) {
          return new w_2.c_2(false, "checklist(com.obvevan.writer.database.entity.Checklist).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // Both tables matched, so the open can go on.
        return new w_2.c_2(true, null);
      }
    }, "db1dc38e7affb9d02d5612801c238dcb", "8db56a91ce7f3c39f78023fdbc4eb94c");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked for changes. There are no shadow tables or views.
    return new o_2(this, _shadowTablesMap, _viewTables, "hierarchy","checklist");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // One entry per DAO, holding the converters its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HierarchyDao.class, HierarchyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistDao.class, ChecklistDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set o() {
    // Empty, because no automatic migrations are declared.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<w0.a_2> j(final Map autoMigrationSpecs) {
    // No automatic migrations, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public HierarchyDao hierarchyDao() {
    // The fast path skips locking once the DAO exists.
    if (_hierarchyDao != null) {
      return _hierarchyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads never build two DAOs.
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

/*
 * Implements the Room database for two tables, demo_image_set and demo_set_categories. It supplies
 * the open helper that creates, drops and validates the schema at version 2, the invalidation
 * tracker that watches both tables, and lazily built DAO objects. Room calls createOpenHelper and
 * createInvalidationTracker during setup. The helper's delegate then runs createAllTables on a new
 * file, onValidateSchema when checking an existing one, and onOpen once the connection is ready.
 * Every SQL statement takes one of two paths depending on whether the handle is a platform
 * SQLiteDatabase, with the same text on either path.
 */
package com.allavio.devicephoto.data.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allavio.devicephoto.data.db.dao.DemoImageSetDao;
import com.allavio.devicephoto.data.db.dao.DemoImageSetDao_Impl;
import com.allavio.devicephoto.data.db.dao.DemoSetCategoryDao;
import com.allavio.devicephoto.data.db.dao.DemoSetCategoryDao_Impl;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database_Impl extends Database {
  /**
   * Volatile so that a DAO stored under the lock in demoImageSet is seen fully built by threads
   * that read it without the lock.
   */
  private volatile DemoImageSetDao _demoImageSetDao;
  
  private volatile DemoSetCategoryDao _demoSetCategoryDao;
  
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 2 is the schema version. The two strings at the end are the identity hash,
    // which must match the one createAllTables writes into room_master_table, and a legacy hash.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
              @Override
              public void createAllTables(SupportSQLiteDatabase _db) {
                // When the handle is a platform SQLiteDatabase, the statement goes through
                // SQLiteInstrumentation.execSQL; otherwise it runs on the handle directly, and the
                // same pattern wraps every statement below.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  // id autoincrements, and externalImageId and isEvidence are NOT NULL while the
                  // text columns accept null; onValidateSchema expects exactly this.
                  _db.execSQL("CREATE TABLE IF NOT EXISTS `demo_image_set` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalImageId` INTEGER NOT NULL, `categoryName` TEXT, `photoTypeName` TEXT, `demoSetTitle` TEXT, `imageUrl` TEXT, `localImagePath` TEXT, `metaData` TEXT, `isEvidence` INTEGER NOT NULL)");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `demo_image_set` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalImageId` INTEGER NOT NULL, `categoryName` TEXT, `photoTypeName` TEXT, `demoSetTitle` TEXT, `imageUrl` TEXT, `localImagePath` TEXT, `metaData` TEXT, `isEvidence` INTEGER NOT NULL)");
                } 
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  _db.execSQL("CREATE TABLE IF NOT EXISTS `demo_set_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL, `categoryName` TEXT, `photoTypeName` TEXT, `demoSetTitle` TEXT, `isEvidence` INTEGER NOT NULL)");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `demo_set_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `externalId` INTEGER NOT NULL, `categoryName` TEXT, `photoTypeName` TEXT, `demoSetTitle` TEXT, `isEvidence` INTEGER NOT NULL)");
                } 
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } 
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  // INSERT OR REPLACE on a fixed id keeps a single hash row, so creating the
                  // tables again overwrites that row rather than adding a second.
                  _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04ab0b68334e00195b6774ccfaf92b9a')");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04ab0b68334e00195b6774ccfaf92b9a')");
                } 
              }
              
              @Override
              public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two data tables are dropped and room_master_table stays; callbacks are
                // told of the destructive migration after the drops.
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  _db.execSQL("DROP TABLE IF EXISTS `demo_image_set`");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `demo_image_set`");
                } 
                if (!((Object) _db instanceof SQLiteDatabase)) {
                  _db.execSQL("DROP TABLE IF EXISTS `demo_set_categories`");
                } else {
                  SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `demo_set_categories`");
                } 
                if (Database_Impl.this.mCallbacks != null) {
                  int size = Database_Impl.this.mCallbacks.size();
                  for (int index = 0; index < size; index++)
                    ((RoomDatabase.Callback)Database_Impl.this.mCallbacks.get(index)).onDestructiveMigration(_db); 
                } 
              }
              
              @Override
              public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables and hands each registered callback the new database
                // in list order; a null list means no callbacks.
                if (Database_Impl.this.mCallbacks != null) {
                  int size = Database_Impl.this.mCallbacks.size();
                  for (int index = 0; index < size; index++)
                    ((RoomDatabase.Callback)Database_Impl.this.mCallbacks.get(index)).onCreate(_db); 
                } 
              }
              
              @Override
              public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored on the database before the invalidation tracker is set up
                // on it and before callbacks run, so all of them see the same open connection.
                Database_Impl.this.mDatabase = _db;
                Database_Impl.this.internalInitInvalidationTracker(_db);
                if (Database_Impl.this.mCallbacks != null) {
                  int size = Database_Impl.this.mCallbacks.size();
                  for (int index = 0; index < size; index++)
                    ((RoomDatabase.Callback)Database_Impl.this.mCallbacks.get(index)).onOpen(_db); 
                } 
              }
              
              @Override
              public void onPostMigrate(SupportSQLiteDatabase _db) {}
              
              @Override
              public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
              }
              
              @Override
              public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns are given as name, type, not-null flag, primary key position (1
                // for id, 0 otherwise), default and origin; the whole map is compared with what
                // TableInfo.read finds on disk.
                HashMap<String, TableInfo.Column> columns = new HashMap<String, TableInfo.Column>(9);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("externalImageId", new TableInfo.Column("externalImageId", "INTEGER", true, 0, null, 1));
                columns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                columns.put("photoTypeName", new TableInfo.Column("photoTypeName", "TEXT", false, 0, null, 1));
                columns.put("demoSetTitle", new TableInfo.Column("demoSetTitle", "TEXT", false, 0, null, 1));
                columns.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                columns.put("localImagePath", new TableInfo.Column("localImagePath", "TEXT", false, 0, null, 1));
                columns.put("metaData", new TableInfo.Column("metaData", "TEXT", false, 0, null, 1));
                columns.put("isEvidence", new TableInfo.Column("isEvidence", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> indices = new HashSet<TableInfo.Index>(0);
                TableInfo expectedImageSet = new TableInfo("demo_image_set", columns, foreignKeys, indices);
                TableInfo existingImageSet = TableInfo.read(_db, "demo_image_set");
                // Example: if demo_image_set has no localImagePath column, TableInfo.read returns
                // a different table, so this returns invalid with both layouts in the message, and
                // demo_set_categories is not checked.
                if (!expectedImageSet.equals(existingImageSet))
                  return new RoomOpenHelper.ValidationResult(false, "demo_image_set(com.allavio.devicephoto.data.db.entities.DemoImageSet).\n Expected:\n" + expectedImageSet + "\n Found:\n" + existingImageSet); 
                // The same check for demo_set_categories, which has externalId instead of
                // externalImageId and no URL, path or metadata columns.
                columns = new HashMap<String, TableInfo.Column>(6);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, 1));
                columns.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
                columns.put("photoTypeName", new TableInfo.Column("photoTypeName", "TEXT", false, 0, null, 1));
                columns.put("demoSetTitle", new TableInfo.Column("demoSetTitle", "TEXT", false, 0, null, 1));
                columns.put("isEvidence", new TableInfo.Column("isEvidence", "INTEGER", true, 0, null, 1));
                foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> categoryIndices = new HashSet<TableInfo.Index>(0);
                TableInfo expectedCategories = new TableInfo("demo_set_categories", columns, foreignKeys, categoryIndices);
                TableInfo existingCategories = TableInfo.read(_db, "demo_set_categories");
                if (!expectedCategories.equals(existingCategories))
                  return new RoomOpenHelper.ValidationResult(false, "demo_set_categories(com.allavio.devicephoto.data.db.entities.DemoSetCategories).\n Expected:\n" + expectedCategories + "\n Found:\n" + existingCategories); 
                // Reached only when both tables match exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
              }
            },  "04ab0b68334e00195b6774ccfaf92b9a", "00b5fd0032f2ad5932937073a40a2fef")).build());
  }
  
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the two data tables are observed for
    // changes.
    HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[] { "demo_image_set", "demo_set_categories" });
  }
  
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. Both deletes share one transaction, so if one fails the
    // transaction ends without being marked successful.
    super.assertNotMainThread();
    SupportSQLiteDatabase supportSQLiteDatabase = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) supportSQLiteDatabase instanceof SQLiteDatabase)) {
        supportSQLiteDatabase.execSQL("DELETE FROM `demo_image_set`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DELETE FROM `demo_image_set`");
      } 
      if (!((Object) supportSQLiteDatabase instanceof SQLiteDatabase)) {
        supportSQLiteDatabase.execSQL("DELETE FROM `demo_set_categories`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "DELETE FROM `demo_set_categories`");
      } 
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even after a failed delete: it checkpoints the write-ahead log and
      // runs VACUUM only when no transaction remains open, since SQLite does not allow VACUUM
      // inside one, as when this method is called within an outer transaction.
      supportSQLiteDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!supportSQLiteDatabase.inTransaction())
        if (!((Object) supportSQLiteDatabase instanceof SQLiteDatabase)) {
          supportSQLiteDatabase.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) supportSQLiteDatabase, "VACUUM");
        }  
    } 
  }
  
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports as required.
    HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<Class<?>, List<Class<?>>>();
    hashMap.put(DemoSetCategoryDao.class, DemoSetCategoryDao_Impl.getRequiredConverters());
    hashMap.put(DemoImageSetDao.class, DemoImageSetDao_Impl.getRequiredConverters());
    return hashMap;
  }
  
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, and getAutoMigrations returns an empty list.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }
  
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }
  
  @Override
  public DemoImageSetDao demoImageSet() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads that both saw null from creating two instances, so each
    // database object hands out one DAO.
    if (this._demoImageSetDao != null)
      return this._demoImageSetDao; 
    synchronized (this) {
      if (this._demoImageSetDao == null)
        this._demoImageSetDao = new DemoImageSetDao_Impl(this); 
      return this._demoImageSetDao;
    } 
  }
  
  @Override
  public DemoSetCategoryDao demoSetCategories() {
    // The same lazy, once-only creation as demoImageSet, using its own field.
    if (this._demoSetCategoryDao != null)
      return this._demoSetCategoryDao; 
    synchronized (this) {
      if (this._demoSetCategoryDao == null)
        this._demoSetCategoryDao = new DemoSetCategoryDao_Impl(this); 
      return this._demoSetCategoryDao;
    } 
  }
}

/*
 * Room database class holding one table, language_strings, keyed by languageCode, with non-null
 * text columns values and timeStamp, at schema version 1. createOpenHelper builds the open helper
 * whose delegate creates, drops, opens and validates that schema. Statements go through
 * SQLiteInstrumentation.execSQL when the handle is a framework SQLiteDatabase and through the
 * handle's own execSQL otherwise. The single DAO is built lazily on first request and shared after
 * that.
 */
package allavio.infiviz.languageselection.data.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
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

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao;
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InfivizLanguageDB_Impl extends InfivizLanguageDB {
  // volatile so the double-checked locking in languageTranslationStringsDao publishes a fully
  // built DAO to other threads.
  private volatile LanguageTranslationStringsDao _languageTranslationStringsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version. The first hash passed after the delegate must equal the
    // identity hash this delegate writes into room_master_table, since Room compares the two when
    // opening an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The handle type is checked once and reused to pick the execution route for all three
        // statements below.
        final boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `language_strings` (`languageCode` TEXT NOT NULL, `values` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`languageCode`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `language_strings` (`languageCode` TEXT NOT NULL, `values` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, PRIMARY KEY(`languageCode`))");
        }
        if (!_isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!_isSQLiteDatabase) {
          // The fixed id 42 with INSERT OR REPLACE keeps a single identity row however often
          // creation runs.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abc8a9960133aed7bd4325452e84ddda')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abc8a9960133aed7bd4325452e84ddda')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays, and registered callbacks are
        // told of the destructive migration afterwards.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `language_strings`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `language_strings`");
        }
        // mCallbacks is null when the builder registered no callbacks, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored before the invalidation tracker is set up and callbacks run,
        // so both can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // The expected columns are all non-null TEXT. languageCode has primary-key position 1, and
        // the others have 0, meaning they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsLanguageStrings = new HashMap<String, TableInfo.Column>(3);
        _columnsLanguageStrings.put("languageCode", new TableInfo.Column("languageCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("values", new TableInfo.Column("values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguageStrings.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguageStrings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguageStrings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguageStrings = new TableInfo("language_strings", _columnsLanguageStrings, _foreignKeysLanguageStrings, _indicesLanguageStrings);
        final TableInfo _existingLanguageStrings = TableInfo.read(_db, "language_strings");
        // Any difference in columns, keys or indices fails validation with both the expected and
        // the found descriptions, and Room then refuses to open the database.
        if (! _infoLanguageStrings.equals(_existingLanguageStrings)) {
          return new RoomOpenHelper.ValidationResult(false, "language_strings(allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData).\n"
                  + " Expected:\n" + _infoLanguageStrings + "\n"
                  + " Found:\n" + _existingLanguageStrings);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "abc8a9960133aed7bd4325452e84ddda", "9539bdbe2c64c485f86bc70cf7c41e08");
    // The platform helper is built with the configured context and file name and with the callback
    // above, using the factory chosen in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only language_strings for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "language_strings");
  }

  @Override
  public void clearAllTables() {
    // Room throws if this runs on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `language_strings`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `language_strings`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, so they happen even when the delete fails.
      // VACUUM is skipped while a transaction is still open, since SQLite rejects VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports an empty converter list, so no type converters are required.
    _typeConvertersMap.put(LanguageTranslationStringsDao.class, LanguageTranslationStringsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations are declared, so both sets are empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public LanguageTranslationStringsDao languageTranslationStringsDao() {
    // Fast path without locking. The null check is repeated inside the lock so two racing threads
    // still build only one instance.
    if (_languageTranslationStringsDao != null) {
      return _languageTranslationStringsDao;
    } else {
      synchronized(this) {
        if(_languageTranslationStringsDao == null) {
          _languageTranslationStringsDao = new LanguageTranslationStringsDao_Impl(this);
        }
        return _languageTranslationStringsDao;
      }
    }
  }
}

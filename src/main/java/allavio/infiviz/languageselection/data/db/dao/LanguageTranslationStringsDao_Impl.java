/*
 * Reads and writes LanguageTranslatedStringData rows in language_strings as suspending calls. Each
 * method hands a Callable to CoroutinesRoom.execute with the caller's Continuation, and the work
 * runs against the shared RoomDatabase. Adding replaces any row with the same languageCode,
 * updating rewrites the row matched by languageCode, and reading returns the first match or null.
 * Every statement binds columns in the order languageCode, values, timeStamp.
 */
package allavio.infiviz.languageselection.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import allavio.infiviz.languageselection.data.db.entity.LanguageTranslatedStringData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageTranslationStringsDao_Impl implements LanguageTranslationStringsDao {
  private final RoomDatabase __db;

  // Null fields are bound as SQL NULL, but all three columns are NOT NULL with no default, so a
  // null field makes the statement fail.
  private final EntityInsertionAdapter<LanguageTranslatedStringData> __insertionAdapterOfLanguageTranslatedStringData;

  private final EntityDeletionOrUpdateAdapter<LanguageTranslatedStringData> __updateAdapterOfLanguageTranslatedStringData;

  public LanguageTranslationStringsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageTranslatedStringData = new EntityInsertionAdapter<LanguageTranslatedStringData>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that already has the same languageCode is deleted and the new one
        // is stored, so adding twice acts as an upsert.
        return "INSERT OR REPLACE INTO `language_strings` (`languageCode`,`values`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LanguageTranslatedStringData value) {
        if (value.getLanguageCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageCode());
        }
        if (value.getValues() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValues());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeStamp());
        }
      }
    };
    this.__updateAdapterOfLanguageTranslatedStringData = new EntityDeletionOrUpdateAdapter<LanguageTranslatedStringData>(__db) {
      @Override
      public String createQuery() {
        // If no row has the given languageCode, nothing changes and no error is raised. A
        // constraint conflict aborts the statement.
        return "UPDATE OR ABORT `language_strings` SET `languageCode` = ?,`values` = ?,`timeStamp` = ? WHERE `languageCode` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LanguageTranslatedStringData value) {
        if (value.getLanguageCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguageCode());
        }
        if (value.getValues() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValues());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeStamp());
        }
        // The fourth placeholder is the WHERE key, bound to the same languageCode that is written
        // into the row.
        if (value.getLanguageCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguageCode());
        }
      }
    };
  }

  @Override
  public Object addTranslatedStringDataToDB(
      final LanguageTranslatedStringData languageTranslatedStringData,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable as a write. The explicit transaction inside rolls back in
    // endTransaction unless setTransactionSuccessful was reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLanguageTranslatedStringData.insert(languageTranslatedStringData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateTranslatedStringData(
      final LanguageTranslatedStringData languageTranslatedStringData,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, which is discarded here.
          __updateAdapterOfLanguageTranslatedStringData.handle(languageTranslatedStringData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllTranslatedStringData(final String langCode,
      final Continuation<? super LanguageTranslatedStringData> continuation) {
    final String _sql = "SELECT * FROM language_strings where languageCode = ?";
    // The query object is taken from Room's pool sized for one argument and returned to the pool
    // in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    // The false flag marks a read that needs no transaction. The signal lets Room cancel the query
    // when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LanguageTranslatedStringData>() {
      @Override
      public LanguageTranslatedStringData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws.
          final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "languageCode");
          final int _cursorIndexOfValues = CursorUtil.getColumnIndexOrThrow(_cursor, "values");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final LanguageTranslatedStringData _result;
          // Only the first row is read. Because languageCode is the primary key, at most one row
          // can match.
          if(_cursor.moveToFirst()) {
            final String _tmpLanguageCode;
            if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
              _tmpLanguageCode = null;
            } else {
              _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            }
            final String _tmpValues;
            if (_cursor.isNull(_cursorIndexOfValues)) {
              _tmpValues = null;
            } else {
              _tmpValues = _cursor.getString(_cursorIndexOfValues);
            }
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            _result = new LanguageTranslatedStringData(_tmpLanguageCode,_tmpValues,_tmpTimeStamp);
          } else {
            // An unknown language code yields null, not an empty object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, which the database class records as this DAO's required converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

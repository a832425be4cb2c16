/*
 * Room data access for the demo_set_categories table: an insert-or-replace and a lookup by
 * category name, photo type and evidence flag. The insert runs in its own transaction on the
 * shared RoomDatabase, through an adapter built once in the constructor. The lookup binds its
 * three arguments to a pooled query and turns each row into a DemoSetCategories. Null strings are
 * stored as SQL NULL, and isEvidence is stored as 1 or 0.
 */
package com.allavio.devicephoto.data.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allavio.devicephoto.data.db.entities.DemoSetCategories;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DemoSetCategoryDao_Impl implements DemoSetCategoryDao {
  private final RoomDatabase __db;

  // Built once and reused for every insert; the bind order in it must match the column list of its
  // query.
  private final EntityInsertionAdapter<DemoSetCategories> __insertionAdapterOfDemoSetCategories;

  public DemoSetCategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDemoSetCategories = new EntityInsertionAdapter<DemoSetCategories>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is autoGenerate: nullif(?, 0) turns the default 0 into NULL so SQLite picks the key.
        return "INSERT OR REPLACE INTO `demo_set_categories` (`id`,`externalId`,`categoryName`,`photoTypeName`,`demoSetTitle`,`isEvidence`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DemoSetCategories entity) {
        // Index 1 is id. An id of 0 becomes NULL through nullif, so SQLite assigns the next key,
        // while any other id replaces the row with that key.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getExternalId());
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryName());
        }
        if (entity.getPhotoTypeName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhotoTypeName());
        }
        if (entity.getDemoSetTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDemoSetTitle());
        }
        // true binds 1 and false binds 0, which matches the != 0 read in fetchCategoriesSet.
        final int _tmp = entity.isEvidence() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
  }

  @Override
  public void insert(final DemoSetCategories categorySet) {
    __db.assertNotSuspendingTransaction();
    // The insert is committed only after setTransactionSuccessful; if insert throws, the
    // transaction is never marked and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDemoSetCategories.insert(categorySet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DemoSetCategories> fetchCategoriesSet(final String categoryName,
      final String photoType, final boolean isEvidence) {
    // All three conditions must hold. demoSetTitle is not filtered, so one category and photo type
    // can return several rows with different titles.
    final String _sql = "SELECT * FROM demo_set_categories WHERE categoryName=? AND photoTypeName=? AND isEvidence=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds NULL, and since `categoryName = NULL` is never true, the result is then
    // empty.
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    if (photoType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photoType);
    }
    _argIndex = 3;
    final int _tmp = isEvidence ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction; the finally block below closes the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfPhotoTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "photoTypeName");
      final int _cursorIndexOfDemoSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "demoSetTitle");
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfIsEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidence");
      // The list is sized to the row count; no matching rows gives an empty list.
      final List<DemoSetCategories> _result = new ArrayList<DemoSetCategories>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DemoSetCategories _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpExternalId;
        _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpPhotoTypeName;
        if (_cursor.isNull(_cursorIndexOfPhotoTypeName)) {
          _tmpPhotoTypeName = null;
        } else {
          _tmpPhotoTypeName = _cursor.getString(_cursorIndexOfPhotoTypeName);
        }
        final String _tmpDemoSetTitle;
        if (_cursor.isNull(_cursorIndexOfDemoSetTitle)) {
          _tmpDemoSetTitle = null;
        } else {
          _tmpDemoSetTitle = _cursor.getString(_cursorIndexOfDemoSetTitle);
        }
        final boolean _tmpIsEvidence;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvidence);
        // Any nonzero stored value reads as true.
        _tmpIsEvidence = _tmp_1 != 0;
        _item = new DemoSetCategories(_tmpId,_tmpExternalId,_tmpCategoryName,_tmpPhotoTypeName,_tmpDemoSetTitle,_tmpIsEvidence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading a row throws, so the pooled query always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // CustomTypeConverter is not a @ProvidedTypeConverter, so nothing has to be supplied.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

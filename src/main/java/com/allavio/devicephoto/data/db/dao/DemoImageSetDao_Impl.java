/*
 * Room data access for the demo_image_set table. It can insert or replace a row, set a row's local
 * file path by its image URL, and list the rows that match a category, photo type, set title and
 * evidence flag. Both writes go through the shared RoomDatabase inside their own transaction. The
 * insertion adapter and the update statement are built once in the constructor and reused, and the
 * update statement is acquired and released on each call. metaData is converted to and from a
 * string by __customTypeConverter, and booleans are stored as 1 or 0.
 */
package com.allavio.devicephoto.data.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.allavio.devicephoto.data.db.entities.CustomTypeConverter;
import com.allavio.devicephoto.data.db.entities.DemoImageMeta;
import com.allavio.devicephoto.data.db.entities.DemoImageSet;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DemoImageSetDao_Impl implements DemoImageSetDao {
  // Every method calls assertNotSuspendingTransaction on this database before touching it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DemoImageSet> __insertionAdapterOfDemoImageSet;

  // metaData is stored as JSON text through the database's @TypeConverters class.
  private final CustomTypeConverter __customTypeConverter = new CustomTypeConverter();

  // Built once and shared, so each acquire() must be paired with release(), as
  // updateLocalImagePathOfImage does in its outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalImagePathOfImage;

  public DemoImageSetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row whose key already exists is replaced instead of making the
    // insert fail.
    this.__insertionAdapterOfDemoImageSet = new EntityInsertionAdapter<DemoImageSet>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is autoGenerate: nullif(?, 0) turns the default 0 into NULL so SQLite picks the key.
        return "INSERT OR REPLACE INTO `demo_image_set` (`id`,`externalImageId`,`categoryName`,`photoTypeName`,`demoSetTitle`,`imageUrl`,`localImagePath`,`metaData`,`isEvidence`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DemoImageSet entity) {
        // Bind indexes follow the INSERT's column list, from id at 1 to isEvidence at 9. An id of
        // 0 becomes NULL through nullif, so SQLite assigns the key, while an id of 5 replaces row
        // 5.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getExternalImageId());
        // bindString is only called with a non-null value; a null field is written as SQL NULL.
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
        if (entity.getImageUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageUrl());
        }
        if (entity.getLocalImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalImagePath());
        }
        final String _tmp;
        // A null meta object stays NULL without calling the converter, and a null string from the
        // converter is also stored as NULL.
        if (entity.getMetaData() == null) {
          _tmp = null;
        } else {
          _tmp = __customTypeConverter.metaDataToString(entity.getMetaData());
        }
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp_1 = entity.isEvidence() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateLocalImagePathOfImage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE demo_image_set SET localImagePath =? WHERE imageUrl =?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DemoImageSet demoImageSet) {
    __db.assertNotSuspendingTransaction();
    // The insert is kept only once setTransactionSuccessful has run; if insert throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDemoImageSet.insert(demoImageSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLocalImagePathOfImage(final String localImagePath, final String imageUrl) {
    __db.assertNotSuspendingTransaction();
    // The statement's arguments are bound anew on every call, so values from an earlier call do
    // not carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalImagePathOfImage.acquire();
    int _argIndex = 1;
    if (localImagePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, localImagePath);
    }
    _argIndex = 2;
    // A null imageUrl binds NULL, and `imageUrl = NULL` is never true in SQL, so no row is then
    // updated.
    if (imageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageUrl);
    }
    try {
      __db.beginTransaction();
      try {
        // Every row with a matching imageUrl is updated, so several rows sharing one URL all get
        // the same path.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Runs even when the update throws, so the shared statement is always handed back.
      __preparedStmtOfUpdateLocalImagePathOfImage.release(_stmt);
    }
  }

  @Override
  public List<DemoImageSet> fetchDemoImages(final String categoryName, final String photoTypeName,
      final String demoSetTitle, final boolean isEvidence) {
    // A row must match all four values. Since `= NULL` never holds, passing null for any of the
    // strings returns an empty list.
    final String _sql = "SELECT * FROM demo_image_set WHERE categoryName=? AND photoTypeName=? AND demoSetTitle=? AND isEvidence=?";
    // The pooled query is sized for exactly 4 arguments, one per placeholder; release() in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    _argIndex = 2;
    if (photoTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, photoTypeName);
    }
    _argIndex = 3;
    if (demoSetTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, demoSetTitle);
    }
    _argIndex = 4;
    final int _tmp = isEvidence ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalImageId");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfPhotoTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "photoTypeName");
      final int _cursorIndexOfDemoSetTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "demoSetTitle");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLocalImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "localImagePath");
      final int _cursorIndexOfMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metaData");
      final int _cursorIndexOfIsEvidence = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidence");
      // The list is sized to the row count; a query with no matching rows returns an empty list,
      // not null.
      final List<DemoImageSet> _result = new ArrayList<DemoImageSet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DemoImageSet _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpExternalImageId;
        _tmpExternalImageId = _cursor.getInt(_cursorIndexOfExternalImageId);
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
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLocalImagePath;
        if (_cursor.isNull(_cursorIndexOfLocalImagePath)) {
          _tmpLocalImagePath = null;
        } else {
          _tmpLocalImagePath = _cursor.getString(_cursorIndexOfLocalImagePath);
        }
        final DemoImageMeta _tmpMetaData;
        final String _tmp_1;
        // A NULL metaData column gives a null meta object without calling the converter.
        if (_cursor.isNull(_cursorIndexOfMetaData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMetaData);
        }
        if (_tmp_1 == null) {
          _tmpMetaData = null;
        } else {
          _tmpMetaData = __customTypeConverter.stringToMetaData(_tmp_1);
        }
        final boolean _tmpIsEvidence;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvidence);
        // Any nonzero value reads as true, so the 1 written by bind() comes back as true.
        _tmpIsEvidence = _tmp_2 != 0;
        _item = new DemoImageSet(_tmpId,_tmpExternalImageId,_tmpCategoryName,_tmpPhotoTypeName,_tmpDemoSetTitle,_tmpImageUrl,_tmpLocalImagePath,_tmpMetaData,_tmpIsEvidence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the loop finishes or throws.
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

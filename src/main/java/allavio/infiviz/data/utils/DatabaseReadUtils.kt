/*
 * Reads store rows from the database returned by DatabaseWrapper and turns them into DbStoreModel
 * lists or lists of store ids. Each query function opens a cursor, passes it to a converter, and
 * closes it through use once the converter returns, so converters must not keep the cursor. The
 * store converter runs a second query for each row against end_visit_table to learn whether that
 * store has an end-visit record for today. Converters read from the cursor's current position
 * forward with moveToNext, so a fresh cursor yields every row.
 */
package allavio.infiviz.data.utils

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.models.DbStoreModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returns one page of stores whose title, id or route number contains the search text, sorted by
 * title; the limit string "offset,limit" makes SQLite skip offset rows and return up to limit, so
 * offset 20 with limit 10 gives the 21st to 30th matches.
 */
fun fetchStoreListWithOffsetAndLimit(limit: Int, offset: Int, searchQuery: String): ArrayList<DbStoreModel> {
    val database = DatabaseWrapper.getReadableDatabase() as SQLiteDatabase

    // The search text is bound as an argument so quotes in it cannot alter the SQL
    val pattern = "%$searchQuery%"
    val cursor = database.query("story_table", null,
            "UPPER(store_title) LIKE ? " +
                    "OR UPPER(store_id) LIKE ? " +
                    "OR UPPER(route_no) LIKE ?",
            arrayOf(pattern, pattern, pattern), null, null, "store_title ASC", "$offset,$limit")
    cursor.use {
        return convertCursorToDbStoreList(it)
    }
}

/**
 * Returns every store whose _id is at least startId; no ordering is requested, so row order is
 * whatever SQLite returns.
 */
fun fetchStoreList(startId: Long): ArrayList<DbStoreModel> {
    val database = DatabaseWrapper.getReadableDatabase() as SQLiteDatabase
    val cursor = database.query("story_table", null,
            "_id>=$startId", null, null, null, null, null)
    cursor.use {
        return convertCursorToDbStoreList(it)
    }
}

/**
 * Collects the store_id of each row whose update_time_stamp differs from the given value, which is
 * written into the where clause as passed.
 */
fun fetchStoreIdsNotRecentlyUpdated(updateTimeSTamp: String): ArrayList<String> {
    val database = DatabaseWrapper.getReadableDatabase() as SQLiteDatabase
    val cursor = database.query("story_table",
            arrayOf("store_id"),
            "update_time_stamp!=$updateTimeSTamp", null, null, null, null, null)
    cursor.use {
        return convertCursorToStoreIdList(it)
    }
}


/**
 * Builds one DbStoreModel per remaining cursor row, looking up columns by name; an empty cursor
 * gives an empty list.
 */
fun convertCursorToDbStoreList(cursor: Cursor): ArrayList<DbStoreModel> {
    val list = arrayListOf<DbStoreModel>()
    while (cursor.moveToNext()) {
        val database = DatabaseWrapper.getReadableDatabase() as SQLiteDatabase
        val cursorEndVisit = database.query(
                "end_visit_table", null,
                "store_id=? AND date=?",
                arrayOf(cursor.getString(cursor.getColumnIndex("store_id")),
                        SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH).format(Date(System.currentTimeMillis()))),
                null, null, null)

        cursorEndVisit.use {
            list.add(DbStoreModel(
                    cursor.getString(cursor.getColumnIndex("store_title")),
                    cursor.getString(cursor.getColumnIndex("store_id")),
                    cursor.getLong(cursor.getColumnIndex("_id")),
                    cursor.getString(cursor.getColumnIndex("route_no")),
                    cursorEndVisit.moveToNext(),
                    cursor.getDouble(cursor.getColumnIndex("latitude")),
                    cursor.getDouble(cursor.getColumnIndex("longitude"))))
        }
    }

    return list
}

fun convertCursorToStoreIdList(cursor: Cursor): ArrayList<String> {
    val list = arrayListOf<String>()
    while (cursor.moveToNext()) {
        // Column 0 is store_id because the id query asks only for that column.
        list.add(cursor.getString(0))
    }

    return list
}

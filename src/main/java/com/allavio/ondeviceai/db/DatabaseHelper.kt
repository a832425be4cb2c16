/*
 * Stores model descriptions and their labels in a local SQLite database and rebuilds them as
 * AvailableModel objects. One shared helper is created by init and handed out by getInstance,
 * which returns null until init has run. Callers write model rows and label rows through the two
 * insertOrThrow overloads, and the model's id links the two. The fetch methods read
 * model_table_new sorted by priority and turn each row into a model with fetchModel. fetchModel
 * decodes the JSON columns with Gson and then runs a second query on label_table_new for that
 * model's labels, and clearData empties both tables.
 */
package com.allavio.ondeviceai.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.allavio.ondeviceai.network.respbody.Label
import com.allavio.ondeviceai.network.respbody.MetaData
import kotlin.jvm.JvmStatic

class DatabaseHelper(private val context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    companion object {
        @JvmStatic
        fun init(context: Context?) {
            // Each call replaces the stored instance with a new helper; SQLiteOpenHelper opens the
            // database file only on the first readable or writable access.
            instance = DatabaseHelper(context)
        }

        val INVALID_IMAGE_MODELS = "INVALID_IMAGE_MODELS"

        @JvmStatic
        fun clearData(context: Context?) {
            // Only the rows are deleted, so both tables and their schema stay in place; if init
            // has not run, the safe calls skip both statements.
            instance?.writableDatabase?.execSQL("DELETE FROM " + "model_table_new")
            instance?.writableDatabase?.execSQL("DELETE FROM " + "label_table_new")
        }

        private var instance: DatabaseHelper? = null

        @JvmStatic
        fun getInstance(): DatabaseHelper? {
            return instance
        }

        private const val DATABASE_NAME = "on_device_ai_sdk.db"

        /**
         * Schema versions as onUpgrade uses them: version 4 brought model_table_new and version 5
         * added label_table_new, and VERSION is the one passed to SQLiteOpenHelper.
         */
        private const val INITIAL_DEV_VERSION = 4
        private const val ON_DEVICE_AI_1_0_SPRINT = 5
        private const val VERSION = ON_DEVICE_AI_1_0_SPRINT
    }

    /**
     * onCreate runs only for a new database file; both create methods use IF NOT EXISTS, so
     * onUpgrade can reuse them on a database that already has some tables.
     */
    override fun onCreate(db: SQLiteDatabase) {
        createModelsTable(db)
        createModelsLabelTables(db)
    }

    private fun createModelsLabelTables(db: SQLiteDatabase) {
        // Labels point to their model through the model_id text column; default_label holds a
        // nested Label as JSON, and is_valid stores a boolean as 0 or 1.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS label_table_new ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "model_id TEXT, "
                    + "label_string TEXT, "
                    + "label" + " TEXT, "
                    + "default_label" + " TEXT, "
                    + "is_valid INTEGER DEFAULT 0, "
                    + "value FLOAT"
                    + " );"
        )
    }

    private fun createModelsTable(db: SQLiteDatabase) {
        // _id is the model's own id, so inserting a second row with the same id fails with a
        // constraint error; label_list and model_meta_data hold JSON text written by Gson.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS model_table_new ("
                    + "_id TEXT PRIMARY KEY, "
                    + "name TEXT, "
                    + "mode TEXT, "
                    + "model_url" + " TEXT, "
                    + "image_mean" + " FLOAT DEFAULT 0, "
                    + "image_std" + " FLOAT DEFAULT 1, "
                    + "priority INTEGER, "
                    + "optional INTEGER DEFAULT 0, "
                    + "update_required INTEGER DEFAULT 0, "
                    + "model_meta_data" + " TEXT, "
                    + "type TEXT, "
                    + "label_list" + " TEXT, "
                    + "version TEXT, "
                    + "status TEXT"
                    + " );"
        )
    }

    /**
     * Each step runs for every version below its threshold: a database at version 3 gets both
     * tables, while one at version 4 gets only the label table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < INITIAL_DEV_VERSION) {
            createModelsTable(db)
        }
        if (oldVersion < ON_DEVICE_AI_1_0_SPRINT) {
            createModelsLabelTables(db)
        }
    }

    /**
     * priority, image_mean and image_std are not set here, so they take their declared defaults or
     * null; a duplicate _id makes insertOrThrow raise SQLException instead of returning -1.
     */
    fun insertOrThrow(model: AvailableModel) {
        val db = this.writableDatabase
        val values = ContentValues()

        values.put("_id", model.id)
        values.put("mode", model.mode)
        values.put("model_url", model.modelUrl)
        // Gson writes a null labelList as the text null, and fetchModel reads that back as a null
        // list.
        values.put("label_list", Gson().toJson(model.labelList))

        //Insert meta data only if it is available
        if (model.metaData != null) {
            values.put("model_meta_data", Gson().toJson(model.metaData))
        }

        // Booleans are stored as 1 or 0, and fetchModel reads them back by comparing with 1.
        values.put("optional", if (model.is_optional) 1 else 0)
        values.put("status", model.status)
        values.put("name", model.name)
        values.put("update_required", if (model.updateRequired) 1 else 0)
        values.put("type", model.type)
        values.put("version", model.version)

        db.insertOrThrow("model_table_new", null, values)
    }

    @SuppressLint("Range")
    fun fetchOnPreviewModels(): List<AvailableModel> {
        val db = readableDatabase
        // Only rows whose mode equals Modes.ON_PREVIEW are returned, sorted by priority ascending;
        // SQLite puts rows with a null priority first.
        val cursor: Cursor? = db.query(
            "model_table_new",
            null,
            "mode = '" + Modes.ON_PREVIEW + "'",
            null,
            null,
            null,
            "priority"
        )

        val availableModels: MutableList<AvailableModel> = ArrayList()
        while (cursor!!.moveToNext()) {
            availableModels.add(fetchModel(cursor))
        }

        cursor.close()
        return availableModels
    }

    @SuppressLint("Range")
    fun fetchOnCaptureModels(): List<AvailableModel> {
        val db = readableDatabase
        // Same query as the preview fetch, filtered on Modes.ON_CAPTURE instead.
        val cursor: Cursor? = db.query(
            "model_table_new",
            null,
            "mode = '" + Modes.ON_CAPTURE + "'",
            null,
            null,
            null,
            "priority"
        )

        val availableModels: MutableList<AvailableModel> = ArrayList()
        while (cursor!!.moveToNext()) {
            availableModels.add(fetchModel(cursor))
        }

        cursor.close()
        return availableModels
    }

    @SuppressLint("Range")
    fun fetchModels(): List<AvailableModel> {
        val db = readableDatabase
        val cursor: Cursor? =
            db.query("model_table_new", null, null, null, null, null, "priority")

        val availableModels: MutableList<AvailableModel> = ArrayList()
        while (cursor!!.moveToNext()) {
            availableModels.add(fetchModel(cursor))
        }

        cursor.close()
        return availableModels
    }

    @SuppressLint("Range")
    private fun fetchModel(cursor: Cursor): AvailableModel {
        val model = AvailableModel()
        model.id = cursor.getString(cursor.getColumnIndex("_id"))
        model.mode = cursor.getString(cursor.getColumnIndex("mode"))
        model.name = cursor.getString(cursor.getColumnIndex("name"))
        model.modelUrl = cursor.getString(cursor.getColumnIndex("model_url"))
        // Only a stored value of 1 gives true.
        model.is_optional = cursor.getInt(cursor.getColumnIndex("optional")) == 1
        model.status = cursor.getString(cursor.getColumnIndex("status"))
        model.updateRequired = cursor.getInt(cursor.getColumnIndex("update_required")) == 1
        model.type = cursor.getString(cursor.getColumnIndex("type"))
        model.version = cursor.getString(cursor.getColumnIndex("version"))

        val gson = Gson()

        var json = cursor.getString(cursor.getColumnIndex("model_meta_data"))
        if (null != json) {
            model.metaData = gson.fromJson(json, MetaData::class.java)
        }

        json = cursor.getString(cursor.getColumnIndex("label_list"))
        if (null != json) {

            // The TypeToken keeps the generic List<String> type, which a plain class literal would
            // lose to type erasure.
            val type = object : TypeToken<List<String>>() {}.type
            model.labelList = gson.fromJson(json, type)
        }

        // Labels come from label_table_new rows, not from the label_list JSON.
        model.labels = fetchLabels(model.id)
        return model
    }

    @SuppressLint("Range")
    private fun fetchLabels(modelId: String): List<Label> {
        val db = readableDatabase
        val cursor: Cursor? = db.query(
            "label_table_new",
            null,
            "model_id = ?",
            arrayOf(modelId),
            null,
            null,
            null
        )

        val labels: MutableList<Label> = ArrayList()
        while (cursor!!.moveToNext()) {
            labels.add(fetchLabel(cursor))
        }

        cursor.close()
        return labels
    }

    @SuppressLint("Range")
    private fun fetchLabel(cursor: Cursor): Label {
        val label = Label()
        label.label = cursor.getString(cursor.getColumnIndex("label"))
        // is_valid defaults to 0, so a row written without it reads as invalid.
        label.setValid(cursor.getInt(cursor.getColumnIndex("is_valid")) == 1)
        label.value = cursor.getFloat(cursor.getColumnIndex("value"))

        label.labelString = cursor.getString(cursor.getColumnIndex("label_string"))

        val gson = Gson()
        val json = cursor.getString(cursor.getColumnIndex("default_label"))
        // A null default_label leaves the label's default as Label() created it.
        if (null != json) {
            label.setDefaultLabel(gson.fromJson(json, Label::class.java))
        }

        return label
    }

    /**
     * A null modelId stores a null model_id, which the "model_id = ?" query in fetchLabels never
     * matches.
     */
    fun insertOrThrow(label: Label, modelId: String?) {
        val db = this.writableDatabase
        val values = ContentValues()
        values.put("label", label.label)
        values.put("label_string", label.labelString)
        // isValid() must be non-null here, or the non-null assertion throws before anything is
        // inserted.
        values.put("is_valid", if (label.isValid()!!) 1 else 0)
        values.put("model_id", modelId)
        if (label.getDefaultLabel() != null) {
            values.put("default_label", Gson().toJson(label.getDefaultLabel()))
        }

        values.put("value", label.value)

        db.insertOrThrow("label_table_new", null, values)
    }
}

/*
 * Saves stores from an API response into local SQLite tables. Each store row is upserted, its SKUs
 * are replaced, and its tasks are upserted along with each task's guidelines and last-session open
 * actions. Data flows from response to store list, then to each store, its SKUs and tasks, and
 * then to each task's children. SKU, guideline and open-action rows are keyed by store or task id
 * and cleared before reinsertion, so saving again replaces them rather than adding duplicates.
 * insertOrThrow raises SQLException on failure, which propagates up through every caller and stops
 * the remaining loop.
 */
package allavio.infiviz.data.utils

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.guidelines.models.OpenActionLastSessionRespBody
import allavio.infiviz.network.pojo.res.StoreResponse
import allavio.infiviz.networkModels.NetworkTaskModel.NetworkGuidelines
import allavio.infiviz.networkModels.NetworkTaskModel.NetworkTask
import allavio.infiviz.networkModels.Sku
import allavio.infiviz.networkModels.Store

/**
 * Unwraps the response's results list and returns whatever saveStoreObjectsToLocal picks.
 */
suspend fun convertAndSaveStoreObjectToLocalFromApiResponse(
    mStoreList: StoreResponse,
    updateKey: String
): Long {
    return saveStoreObjectsToLocal(
        mStoreList.results,
        updateKey
    )
}

/** Storing StoreObject to local db; returns the first non-zero row id */
suspend fun saveStoreObjectsToLocal(mStoreList: List<Store>, updateKey: String): Long {
    // Stays 0 for an empty list. For three stores inserted as row ids 5, 6 and 7, the result is 5.
    var id = 0L
    mStoreList.forEach {
        val res = saveStoreObjectToLocal(it, updateKey)
        // Once id holds a non-zero result, later results are ignored, though every store is still
        // saved.
        if (id == 0L) {
            id = res
        }
    }

    return id
}

// Stores a store with its SKUs and tasks to DB
suspend fun saveStoreObjectToLocal(store: Store, updateKey: String): Long {
    val contentValues = ContentValues()
    contentValues.put("store_title", store.title)
    contentValues.put("store_id", store.store_id)
    contentValues.put("route_no", store.route_no)
    contentValues.put("latitude", store.latitude)
    contentValues.put("longitude", store.longitude)
    // The same updateKey is written to every store row saved by one call.
    contentValues.put("update_time_stamp", updateKey)



    // CONFLICT_REPLACE deletes a row that clashes on a unique constraint and inserts the new one.
    // It returns the new row id, or -1 on error.
    val result = DatabaseWrapper.getWritableDatabase().insertWithOnConflict(
        "story_table",
        null,
        contentValues,
        SQLiteDatabase.CONFLICT_REPLACE
    )

    // SKUs are saved whatever the store insert returned.
    saveSKUs(
        store.skus,
        store.store_id
    )

        // A null or empty tasks list skips task inserts, and no existing task rows are deleted
        // here.
        store.tasks?.apply {
            if (this.isNotEmpty()){
                // No external id is passed, so store_external_id is left out of these task rows.
                insertNewTasksDb(this,store.store_id)
            }

        }
        contentValues.clear()
        return result
    }


/**  Storing Skus to local db */
suspend fun saveSKUs(skus: List<Sku>, storeId: String)  {
    // Deleting first makes the store's SKU rows match the latest list exactly, and an empty list
    // leaves the store with none.
    deleteSkusOfStoreId(storeId)
    skus.forEach {
        saveSKU(it, storeId)
    }
}

/**  Storing Sku of store to local db */
suspend fun saveSKU(sku: Sku, storeId: String) {
    val contentValues = ContentValues()
    contentValues.put(
        "brand_name",
        sku.brand_name
    )
    contentValues.put(
        "brand_title",
        sku.brand_title
    )
    contentValues.put(
        "category_name",
        sku.category_name
    )
    contentValues.put(
        "category_title",
        sku.category_title
    )
    contentValues.put(
        "name",
        sku.name
    )
    contentValues.put(
        "title",
        sku.title
    )
    contentValues.put(
        "store_id",
        storeId
    )
    contentValues.put(
        "sku_id",
        sku.id
    )
    // A failure throws, leaving the SKUs inserted so far in the table.
    DatabaseWrapper.getWritableDatabase().insertOrThrow(
        "store_sku_table",
        null,
        contentValues
    )
    contentValues.clear()
}

/**
 * Tasks are inserted in list order. storeExternalId defaults to null.
 */
suspend fun insertNewTasksDb(newTasks: ArrayList<NetworkTask>, storeId: String, storeExternalId: String? = null) {

    for (task in newTasks) {
        insertNewTaskDb(task, storeId,storeExternalId)
    }
}

/** Storing Task of store to local db */
suspend fun insertNewTaskDb(newTask: NetworkTask, storeId: String, storeExternalId: String?) {

    val database = DatabaseWrapper.getWritableDatabase()

    val contentValues = ContentValues()
    contentValues.put(
        "task_id",
        newTask.taskId
    )//checl if need to change to Id
    contentValues.put(
        "category",
        newTask.category
    )
    contentValues.put(
        "photo_type",
        newTask.photoType
    )

    val taskName: String? = newTask.taskName
    contentValues.put("task_name", taskName)
    contentValues.put("task_title", newTask.taskTitle)
    contentValues.put("category_name", newTask.categoryName)
    contentValues.put("desc", newTask.desc)
    contentValues.put("store_id", storeId)
    // When null, the column is omitted from the insert values.
    if (storeExternalId != null){
        contentValues.put("store_external_id", storeExternalId)
    }
    contentValues.put("type", newTask.taskType.toString())

    // survey_type is only set when both config and survey are non-null.
    newTask.config?.apply {
        survey?.apply {
            contentValues.put("survey_type", surveyType.toString())
        }
    }


    // The insert result is not read, so guidelines and open actions are written either way.
    database.insertWithOnConflict(
        "task",
        null,
        contentValues,
        SQLiteDatabase.CONFLICT_REPLACE
    )
    // The list may be null, and insertGuidelines treats null as empty after clearing old rows.
    newTask.guidelines.apply { insertGuidelines(this, newTask.taskId) }

    newTask.openActionLastSessionRespBodyArrayList.apply {
        insertOpenActionsFromLastSession(this, newTask.taskId)
    }

    contentValues.clear()
}

// TODO: Guideline class to be generealized to avoid duplication of these insertion functions
suspend fun insertGuidelines(guidelines: ArrayList<NetworkGuidelines>?, taskId: String) {
    // Deleting existing guidelines of that particular taskId before inserting

    deleteGuidelinesOfTaskId(taskId)

    // The delete runs before this check, so a null or empty list leaves the task with no
    // guidelines.
    if (guidelines.isNullOrEmpty()) {
        return
    }
    guidelines.forEach {
        insertGuideline(it, taskId)
    }
}

/** Insert Guidelines */
suspend fun insertGuideline(guideline: NetworkGuidelines, taskId: String) {

    val database = DatabaseWrapper.getWritableDatabase()
    val contentValues = ContentValues()
    contentValues.put("task_id", taskId)
    contentValues.put(
        "task_values",
        guideline.values
    )
    // Booleans are stored as integers 1 or 0.
    contentValues.put(
        "mandatory",
        if (guideline.isMandatory) 1 else 0
    )

    contentValues.put(
        "image_url",
        guideline.imageUrl
    )
    contentValues.put(
        "show_image",
        if (guideline.isShowImage) 1 else 0
    )


    database.insertOrThrow(
        "guidelines_table_new",
        null,
        contentValues
    )
    contentValues.clear()
}

/**
 * Follows the same clear-then-insert pattern as insertGuidelines, but for the open-actions table.
 */
suspend fun insertOpenActionsFromLastSession(
    openActionLastSessionRespBodyArrayList: ArrayList<OpenActionLastSessionRespBody>?,
    taskId: String
) {
    // Deleting existing parsed open actions of that particular taskId before inserting

    deleteOpenActionsOfTaskId(taskId)

    // As with guidelines, a null or empty list still clears the task's existing open actions.
    if (openActionLastSessionRespBodyArrayList.isNullOrEmpty()) {
        return
    }
    openActionLastSessionRespBodyArrayList.forEach {
        insertOpenActionForTaskID(it, taskId)
    }
}

/** Insert Open Actions from last session */
suspend fun insertOpenActionForTaskID(
    openActionLastSessionRespBody: OpenActionLastSessionRespBody,
    taskId: String
) {

    val database = DatabaseWrapper.getWritableDatabase()
    val contentValues = ContentValues()
    contentValues.put(
        "task_id",
        taskId
    )
    contentValues.put(
        "actions_values",
        openActionLastSessionRespBody.values
    )
    // mandatory and show_image are written as 1 or 0.
    contentValues.put(
        "mandatory",
        if (openActionLastSessionRespBody.mandatory) 1 else 0
    )

    contentValues.put(
        "image_url",
        openActionLastSessionRespBody.image_url
    )
    contentValues.put(
        "show_image",
        if (openActionLastSessionRespBody.show_image) 1 else 0
    )


    database.insertOrThrow(
        "open_actions_from_last_session",
        null,
        contentValues
    )
    contentValues.clear()
}

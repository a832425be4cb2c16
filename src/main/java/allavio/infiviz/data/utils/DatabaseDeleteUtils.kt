package allavio.infiviz.data.utils

import allavio.infiviz.database.DatabaseWrapper

/**
 * This method will delete the open actions from of last session from db
 * @param taskId - Task Id of all the open actions which needs to be deleted
 */
internal fun deleteOpenActionsOfTaskId(taskId: String) {
    // The task id is bound as an argument, so quotes inside it cannot change the statement.
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM open_actions_from_last_session WHERE task_id = ?",
        arrayOf(taskId)
    )
}

/**
 * This method will delete the guidelines from db of the given task id
 * @param taskId - Task id whose guidelines needs to be deleted
 */
fun deleteGuidelinesOfTaskId(taskId: String) {
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM guidelines_table_new WHERE task_id = ?",
        arrayOf(taskId)
    )
}

/**
 * This method will delete the task from db of the given task id
 * @param taskId - Task id whose task needs to be deleted from db
 */
internal fun deleteTaskOfTaskId(taskId: String) {
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM task WHERE " +
            "task_id = ?",
        arrayOf(taskId)
    )
}

/**
 * This method will delete all the task related to store id from db
 * @param storeId - Store id whose task needs to be deleted from db
 */
internal fun deleteTaskOfStoreId(storeId: String) {
    // Removes every task of the store regardless of task id; each of these deletes runs as its own
    // statement.
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM task WHERE " +
            "store_id = ?",
        arrayOf(storeId)
    )
}

/**
 * Deletes all the skus of the given store id
 * @param storeId - Store id whose skus needs to be deleted from db
 */
internal fun deleteSkusOfStoreId(storeId: String) {
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM store_sku_table WHERE " +
            "store_id = ?",
        arrayOf(storeId)
    )
}

/**
 * Delete the store from db whose update time stamp is not matching with current one
 * @param updateKey - Time stamp with which to filter store rows.
 */
internal fun deleteStoresNotRecentlyUpdated(updateKey: String) {
    // Every row whose stamp differs is deleted, so stores not written in the latest sync are
    // removed. Rows with a NULL stamp stay, because NULL compared with != never matches in SQL.
    DatabaseWrapper.getWritableDatabase().execSQL(
        "DELETE FROM story_table WHERE " +
            "update_time_stamp != ?",
        arrayOf(updateKey)
    )
}

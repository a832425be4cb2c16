/*
 * Helpers that write the answer state of actions into the local SQLite database for one session.
 * Some only forward their arguments to DatabaseWrapper. Others open the database themselves and
 * run update or delete statements on the action tables. None of them returns a value or reports
 * how many rows changed.
 */
package allavio.infiviz.actionflow.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import allavio.infiviz.database.DatabaseWrapper

fun updateActionsRecommendedAnswered(
        actionId: Int,
        reasonId: Int,
        storeId: String,
        taskId: String,
        externalSessionId: String,
        kpiId: String,
        isChecked: Boolean
) {
    DatabaseWrapper.updateActionsRecommendedAnswered(
        actionId,
        reasonId,
        storeId,
        taskId,
        externalSessionId,
        kpiId,
        isChecked
    )
}

fun updateSubmitActionsData(externalSessionId: String, actionId: String) {
    DatabaseWrapper.setActionAnsweredSynced(externalSessionId, actionId)
}

fun updateActionsRecommendedCompletedForV1(
        actionId: Int,
        externalSessionId: String,
        actionTypeId: Int,
        isActionCompleted: Boolean,
        isUpdateFromAccuracy: Boolean = false
) {
    val database = DatabaseWrapper.getReadableDatabase()

    val values = ContentValues().apply {
        // The stored code depends on which flow calls this. From the normal flow, completed is
        // stored as 1 and not completed as 2. From the accuracy flow, completed is stored as 2 and
        // not completed as 0. For example, isUpdateFromAccuracy=true with isActionCompleted=true
        // writes 2.
        put(
                "is_action_completed",
                if (isUpdateFromAccuracy)
                    if (isActionCompleted)
                        2
                    else
                        0
                else
                    if (isActionCompleted)
                        1
                    else
                        2
        )
    }

    // Row of the session matching the action ID and action type
    val whereClause = "session_external_id= ? " +
            "AND " + "_id" + " = " + actionId + " " +
            "AND " + "action_type_id" + " = " + actionTypeId

    // Only externalSessionId fills a ? placeholder, so the argument array has one element.
    // actionId and actionTypeId are integers written straight into the clause text.
    database.update(
            "action_recommended_table_new_session",
            values,
            whereClause,
            arrayOf(externalSessionId)
    )
}

fun updateAccuracyActionsSubmittedForGivenSession(
        externalSessionId: String,
        kpiTypeName: String,
        isSubmitted: Boolean
) {
    val database = DatabaseWrapper.getReadableDatabase()

    val values = ContentValues().apply {
        put(
                "is_accuracy_submitted",
                if (isSubmitted)
                    1
                else
                    0
        )
    }

    // Rows of the session matching the KPI type name
    val whereClause =
            "session_external_id= ? " +
            "AND " +
            "kpi_type_name" + "= ?"

    // The arguments bind to the placeholders in order: first the session, then the KPI type name.
    // Every bucket row of that session with that type name is updated, whether there is one row or
    // several.
    database.update(
        "action_bucket_table_session",
        values,
        whereClause,
        arrayOf(externalSessionId, kpiTypeName)
    )
}

fun updateSelectedReasonActionForPricing(actionId: Int, externalSessionId: String, selectedValues: String) {
    DatabaseWrapper.updateSelectedActionsOptions(actionId, externalSessionId, selectedValues)
}

/**
 * Queries the answered sub-reason rows for this action and KPI, then deletes by each row's own
 * action_id and kpi_id. Every matched row carries the same pair, so the first delete removes them
 * all and later passes delete nothing.
 */
fun deleteAllReasonsIfActionCompletedSelectedForAParticularAction(actionId: Int, kpiId: Int) {
    val db : SQLiteDatabase = DatabaseWrapper.getReadableDatabase()
    val cursor = db.query(
            "action_sub_reason_answered_table",
            null, // columns,
            "action_id = $actionId AND kpi_id ='${kpiId}'", // selection,
            null, // selectionArgs,
            null, // groupBy
            null, // having
            null // orderBy
    )

    // use closes the cursor even if a delete throws.
    cursor.use {
        // With no matching rows, nothing is deleted.
        if (it.count > 0) {
            while (it.moveToNext()) {
                val whereClause = "action_id" + " = " + it.getInt(it.getColumnIndex("action_id")) + " AND " + "kpi_id" + " = " + it.getInt(
                        it.getColumnIndex(
                                "kpi_id"
                        )
                )
                db.delete("action_sub_reason_answered_table", whereClause, null)
            }
        }
    }
}

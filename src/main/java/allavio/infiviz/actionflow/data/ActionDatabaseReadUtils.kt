/*
 * Reads action-flow data for a store or a session from the app's SQLite database through
 * DatabaseWrapper's readable handle, and turns the rows into view models. The main path starts
 * from today's session_table rows with status 5. getStoreLevelKpisWithActiveSession merges their
 * action_bucket_table_session rows into one StoreLevelKpi per kpi_type_name. The category builders
 * then expand each attached session into reasons, categories and recommended actions, with table
 * headings and row titles. Separately, prepareEvidence filters a session cursor down to the
 * sessions whose non-optional buckets are answered. Id lists stored as JSON text are parsed with
 * Gson, and cursors opened here are closed with use or an explicit close before returning.
 */
package allavio.infiviz.actionflow.data

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.ComplianceTextModel
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.SelectionConfigs
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.data.model.StoreLevelKpi
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.HeadingTitleModel
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.database.actions.ActionsOption
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.helperIntentModels.Session

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Used as both the reason id and the categoryMap key of the extra entry that
 * getSessionAndRelatedActionsOfSpecificKpiOfStore adds after the real reason entries.
 */
const val ACTION_COMPLETED_REASON_ID = "-1"
const val LIMIT_1 = "1"
/**
 * Value of the store_level_enabled column that reads as enabled; both isStoreLevelActionEnabled
 * functions treat every other stored value as disabled.
 */
const val STORE_LEVEL_ENABLED_VALUE = 1

/**
 * Builds the string that is compared for equality with session_table.date: the device's current
 * time in its default zone, written as a two-digit day, the short month name, a comma and the
 * four-digit year with no space. Locale.ENGLISH keeps the month abbreviation independent of the
 * device language.
 */
private fun getTodaysDate(): String {

    val date = Calendar.getInstance().time
    val format = SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH)
    return format.format(date)
}

/**
 * Scans today's status-5 sessions of the store in cursor order and returns true as soon as
 * DatabaseWrapper.hasActionsExternalId accepts one session id. No rows, or no accepted id, gives
 * false. The break stops further lookups once the answer is known, and use still closes the cursor
 * on that path.
 */
fun storeHaveActiveSessions(storeId: String): Boolean {

    val todaysDate = getTodaysDate()
    var storeHaveActiveSession = false

    val db = DatabaseWrapper.getReadableDatabase()
    val projection = arrayOf("external_session_id")
    val sessionListSelection =
        "store_id =?" +
                " AND status=5" +
                " AND date=?"
    val sessionCursor = db.query(
        "session_table",
        projection,
        sessionListSelection, arrayOf(storeId, todaysDate), null, null, null
    )

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            val sessionId =
                sessionCursor.getString(sessionCursor.getColumnIndex("external_session_id"))

            if (DatabaseWrapper.hasActionsExternalId(sessionId)) {
                storeHaveActiveSession = true
                break
            }
        }
    }
    return storeHaveActiveSession
}

/**
 * Returns (external_session_id, task_id) pairs for today's status-5 sessions of the store, in the
 * order the cursor yields them. An empty list means there is no such session, and repeated ids are
 * kept as they appear.
 */
fun getStoreLevelSessionIdsAndTaskIds(storeId: String): ArrayList<Pair<String, String>> {

    val todaysDate = getTodaysDate()
    val storeLevelSessionIdsAndTaskId = arrayListOf<Pair<String, String>>()

    val db = DatabaseWrapper.getReadableDatabase()
    val projection =
        arrayOf(
            "external_session_id",
            "task_id"
        )
    val sessionListSelection =
        "store_id =?" +
                " AND status=5" +
                " AND date=?"
    val sessionCursor = db.query(
        "session_table",
        projection,
        sessionListSelection, arrayOf(storeId, todaysDate), null, null, null
    )

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            val sessionId =
                sessionCursor.getString(sessionCursor.getColumnIndex("external_session_id"))

            val taskId =
                sessionCursor.getString(sessionCursor.getColumnIndex("task_id"))

            storeLevelSessionIdsAndTaskId.add(Pair(sessionId, taskId))
        }
    }
    return storeLevelSessionIdsAndTaskId
}

/**
 * Filters the pairs from getStoreLevelSessionIdsAndTaskIds down to the session ids for which
 * DatabaseWrapper.hasActionsFromMasterFallbackExternalId returns false. The task ids are dropped
 * and the list keeps cursor order.
 */
fun getSessionListWithFailedActions(storeId: String): ArrayList<String> {

    val sessionIdList = ArrayList<String>()

    val list = getStoreLevelSessionIdsAndTaskIds(storeId)

    for (item in list) {

        val hasFailedActions =
            DatabaseWrapper.hasActionsFromMasterFallbackExternalId(item.first)

        if (!hasFailedActions) {

            sessionIdList.add(item.first)
        }
    }
    return sessionIdList
}

/**
 * Looks up the task_id of the session with this external id. Column 0 is task_id because it is the
 * only projected column. When several rows match, only the first is read; no match returns an
 * empty string.
 */
fun getSessionTaskId(sessionId: String): String {

    val db = DatabaseWrapper.getReadableDatabase()
    val projection =
        arrayOf(
            "task_id"
        )
    val sessionListSelection =
        "external_session_id =?"

    val sessionCursor = db.query(
        "session_table",
        projection,
        sessionListSelection, arrayOf(sessionId), null, null, null
    )

    sessionCursor.use {

        if (sessionCursor.moveToNext()) {

            return sessionCursor.getString(0)
        }
    }

    return ""
}

/**
 * Builds one StoreLevelKpi per kpi_type_name from the action buckets of the chosen sessions. A
 * null sessionIdForSessionOnly selects today's status-5 sessions of the store; a non-null id
 * selects that single session within the store, with no status or date filter. For each session
 * row, the bucket rows are read in kpi_type_name order and merged into kpiMap. Each bucket that
 * has a recommended-action options row is attached as a SessionsWithActionIds, and every bucket
 * updates the KPI's percentage.
 */
fun getStoreLevelKpisWithActiveSession(
    storeId: String,
    sessionIdForSessionOnly: String?
): ArrayList<StoreLevelKpi> {

    val todaysDate = getTodaysDate()

    var sessionId = ""
    var kpiName = ""
    var taskId: String

    val db = DatabaseWrapper.getReadableDatabase()

    // The trailing space is required because both appended clauses start with AND and no leading
    // space, giving for example store_id =? AND status=5 AND date=?.
    val sessionListSelection =
        "store_id =? "

    val sessionBuilder = StringBuilder(sessionListSelection)
    val sessionSelectionArgs: Array<String>

    if (sessionIdForSessionOnly == null) {
        sessionBuilder.append(
            "AND status=5" +
                    " AND date=?"
        )
        // The date string from getTodaysDate binds to the second placeholder, after the store id.
        sessionSelectionArgs = arrayOf(storeId, todaysDate)
    } else {
        sessionBuilder.append(
            "AND external_session_id=?"
        )
        sessionSelectionArgs = arrayOf(storeId, sessionIdForSessionOnly)
    }

    val projectionForSession = arrayOf(
        "external_session_id",
        "task_name",
        "task_id"
    )

    val sessionCursor = db.query(
        "session_table",
        projectionForSession,
        sessionBuilder.toString(), sessionSelectionArgs, null, null, null
    )

    // Keyed by kpi_type_name, so buckets of the same KPI in different sessions merge into one
    // StoreLevelKpi. Because this is a HashMap, the returned list has no defined order.
    val kpiMap = HashMap<String, StoreLevelKpi>()

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            sessionId =
                sessionCursor.getString(sessionCursor.getColumnIndex("external_session_id"))

            taskId =
                sessionCursor.getString(sessionCursor.getColumnIndex("task_id"))

            // A null projection reads every column, which the loop needs: it reads kpi_type_name,
            // workflow_version, created_time_stamp, kpi_type_title, selection_config, logo_url,
            // _id, actions_recommended_ids and value from the same row.
            val projection = null
            val KpiSelection =
                "session_external_id =?"
            val kpiOrderBy = "kpi_type_name ASC"

            val kpiCursor =
                db.query(
                    "action_bucket_table_session",
                    projection,
                    KpiSelection,
                    arrayOf(sessionId),
                    null,
                    null,
                    kpiOrderBy
                )

            kpiCursor.use {

                while (kpiCursor.moveToNext()) {

                    kpiName =
                        kpiCursor.getString(kpiCursor.getColumnIndex("kpi_type_name"))

                    val kpiVersionFlowType =
                        kpiCursor.getString(kpiCursor.getColumnIndex("workflow_version"))

                    val kpiCreatedTimeMillSeconds =
                        kpiCursor.getLong(kpiCursor.getColumnIndex("created_time_stamp"))

                    val kpiTypeTitle =
                        kpiCursor.getString(kpiCursor.getColumnIndex("kpi_type_title"))

                    // An empty selection config falls back to the default one
                    val selectionConfigsJson =
                        kpiCursor.getString(kpiCursor.getColumnIndex("selection_config"))

                    // The first bucket seen for a KPI fixes its store, name and title, and starts
                    // isAccuracySubmitted as true. Later buckets with the same name can only
                    // update the icon, version, timestamp, accuracy flag, sessions and percentage.
                    if (!kpiMap.containsKey(kpiName)) {
                        kpiMap[kpiName] = StoreLevelKpi(
                            storeId = storeId,
                            kpiName = kpiName,
                            kpiTitle = kpiTypeTitle,
                            versionFlow = kpiVersionFlowType,
                            lastSessionTimeMillSecs = kpiCreatedTimeMillSeconds,
                            isAccuracySubmitted = true
                        )
                    }

                    val kpi = kpiMap[kpiName]

                    kpi?.apply {

                        // Overwritten for every bucket of the KPI, so the logo_url of the last
                        // bucket read wins; a null column becomes an empty string.
                        this.kpiIcon = kpiCursor.getString(kpiCursor.getColumnIndex("logo_url")) ?: ""

                        // The version flow follows the newest bucket. Rows stamped 1000 then 3000
                        // leave 3000 and that row's workflow_version, while an equal stamp keeps
                        // the earlier row's values.
                        if (lastSessionTimeMillSecs < kpiCreatedTimeMillSeconds) {

                            this.lastSessionTimeMillSecs = kpiCreatedTimeMillSeconds
                            this.versionFlow = kpiVersionFlowType
                        }

                        val actionBucketId =
                            kpiCursor.getInt(kpiCursor.getColumnIndex("_id"))

                        // Read again from the session row being processed, so it holds the same
                        // task id as the outer taskId read at the start of this session row.
                        val taskId =
                            sessionCursor.getString(sessionCursor.getColumnIndex("task_id"))

                        val sessionName =
                            sessionCursor.getString(sessionCursor.getColumnIndex("task_name"))

                        val selectionConfigs =
                            if (selectionConfigsJson.isEmpty()) getDefaultSelectionConfig()
                            else Gson().fromJson(selectionConfigsJson, SelectionConfigs::class.java)

                        // Parsed from the bucket's JSON text. This order later fixes the order of
                        // the recommended actions placed on a category.
                        val actionRecommendedIds = getListInteger(kpiCursor.getString(kpiCursor.getColumnIndex("actions_recommended_ids")))

                        val workFlowType = kpiCursor.getString(kpiCursor.getColumnIndex("workflow_version"))

                        val sessionWithActions =
                            SessionsWithActionIds(
                                sessionId = sessionId,
                                taskId = taskId,
                                sessionName = sessionName,
                                actionBucketId = actionBucketId,
                                selectionConfigs = selectionConfigs,
                                actionIds = actionRecommendedIds,
                                workFlowType = workFlowType
                            )

                        // Selects the recommended_action_types row of this session and bucket
                        // whose stored option list contains a double-quote character. A list with
                        // at least one quoted id matches, while a stored empty array [] does not.
                        // The bucket id is an Int, so it is inserted straight into the SQL text.
                        val dbSqlQuery =
                            "session_id =?" +
                                    " AND kpi_id =" + actionBucketId + " AND " +
                                    "action_options_ids_session" + " like '%\"%'"

                        val projection =
                            arrayOf("action_options_ids_session")

                        val sessionOptionCursor = db.query(
                            "recommended_action_types",
                            projection,
                            dbSqlQuery, arrayOf(sessionId), null, null, null
                        )

                        sessionOptionCursor.use {

                            // Once any session of the KPI has a matching options row and
                            // isAccuracySubmitted reports false for it, the KPI flag stays false.
                            // The extra lookup is skipped after that, and also when no options row
                            // exists.
                            if (this.isAccuracySubmitted && sessionOptionCursor.count > 0) {

                                if (!isAccuracySubmitted(sessionId, kpiName)) this.isAccuracySubmitted = false

                            }

                            // Only the first matching options row is used, and the session is
                            // attached only here. A bucket with no such row adds nothing to
                            // sessions, but its value still goes into the percentage below.
                            if (sessionOptionCursor.moveToNext()) {
                                val options =
                                    sessionOptionCursor.getString(0)
                                sessionWithActions.options = getListString(options)
                                this.sessions.add(sessionWithActions)
                            }
                        }

                        // A null value counts as 0
                        val countSession = this.sessions.size
                        val currentKpiPercentage =
                            this.kpiPercentage

                        val columnIndex =
                            kpiCursor.getColumnIndex("value")
                        var value =
                            if (kpiCursor.isNull(columnIndex)) null else kpiCursor.getDouble(
                                columnIndex
                            )
                        if (value == null) value = 0.0

                        if (countSession > 0) {
                            // A running mean over the sessions collected so far: the previous
                            // mean stands for all but the last of them. Example: sessions at 80, 60
                            // and 40 give 80, then (80 * 1 + 60) / 2 = 70, then (70 * 2 + 40) / 3 =
                            // 60. A sum that the branch below kept before the first session is
                            // dropped here.
                            this.kpiPercentage =
                                (currentKpiPercentage * (countSession - 1) + value) / countSession
                        } else {
                            // Reached only while no session has been attached to this KPI, so
                            // bucket values add up: rows valued 30 and 20 leave 50.
                            this.kpiPercentage = currentKpiPercentage + value
                        }
                    }
                }
            }
        }
    }
    // Copies the merged KPIs into a new list; the order comes from HashMap iteration, not from
    // kpi_type_name.
    return ArrayList(kpiMap.values)
}

/**
 * Fallback used when a bucket's selection_config text is empty: accuracySelection "c2" with no
 * action configs. This is the same accuracySelection that
 * getSelectionConfigForGivenKpiIdAndSessionId returns when it finds none.
 */
private fun getDefaultSelectionConfig(): SelectionConfigs {

    return SelectionConfigs(
        accuracySelection = "c2",
        actionConfigs = arrayListOf()
    )
}

/**
 * Runs the per-KPI overload for every KPI built from today's status-5 sessions of the store and
 * concatenates the results. Each KPI's part is sorted by step, but the parts follow the unordered
 * KPI list, so the combined list is not sorted by step as a whole.
 */
fun getSessionAndRelatedActionsOfSpecificKpiOfStore(
    storeId: String,
    isAccuracy: Boolean
): List<ReasonsWithCategory> {

    val storeLevelKpisWithActiveSession =
        getStoreLevelKpisWithActiveSession(storeId, null)

    val sessionWithCategoryList = ArrayList<ReasonsWithCategory>()

    for (item in storeLevelKpisWithActiveSession) {

        val sortedCategoryList =
            getSessionAndRelatedActionsOfSpecificKpiOfStore(storeLevelKpi = item, isAccuracy = isAccuracy)

        sessionWithCategoryList.addAll(sortedCategoryList)
    }

    return sessionWithCategoryList
}

/**
 * Turns the sessions attached to one KPI into reason entries, each holding one CategoryWithActions
 * for every session that lists that reason. categoryMap is keyed by reason id and shared by all
 * sessions of the KPI, so the same reason across sessions gathers into one entry. With isAccuracy
 * true, only the first reason of each session is used and no completed entry is added. Otherwise
 * all reasons are used, and once more than one entry exists, an entry under
 * ACTION_COMPLETED_REASON_ID follows them.
 */
fun getSessionAndRelatedActionsOfSpecificKpiOfStore(
    storeLevelKpi: StoreLevelKpi,
    isAccuracy: Boolean
): List<ReasonsWithCategory> {

    val categoryMap = HashMap<String, ReasonsWithCategory>()
    val db = DatabaseWrapper.getReadableDatabase()

    val sessionList = storeLevelKpi.sessions

    sessionList.forEach { sessionWithActionIds ->

        if (sessionWithActionIds.options.size > 1) {

            // Sessions with fewer than two option ids are skipped entirely. options[1] names the
            // actions_options_table_session row whose reason_ids are listed, and options[0]
            // becomes the master id of the completed entry.
            val dbProjection = arrayOf("reason_ids")
            val dbSqlQuery =
                "session_external_id =? " +
                        "AND _id =?"

            val sessionCursor = db.query(
                "actions_options_table_session", dbProjection,
                dbSqlQuery,
                arrayOf(sessionWithActionIds.sessionId, sessionWithActionIds.options[1]),
                null, null, null
            )

            sessionCursor.use {

                // The result of moveToNext is not checked, so a matching option row is expected
                // here. Its only projected column holds the JSON list of reason ids.
                sessionCursor.moveToNext()
                val reasonList =
                    sessionCursor.getString(0)

                val rasonAndSubReason = getListString(reasonList)

                // Index into this session's reason list. It also becomes the step of any reason
                // entry created here, so the first reason sorts first.
                var i = 0

                while (i <= rasonAndSubReason.size - 1) {

                    val reasonId = rasonAndSubReason[i]

                    val reasonCursor = db.query(
                        "reasons_table_session",
                        arrayOf("title"),
                        "_id =?",
                        arrayOf(reasonId),
                        null,
                        null,
                        null
                    )

                    reasonCursor.use {

                        reasonCursor.moveToNext()

                        // An entry is created the first time a reason id appears for this KPI.
                        // Later sessions listing the same id reuse it and keep the step and master
                        // id from the session that created it. For example, a reason at position 2
                        // in one session and position 0 in a later one keeps step 2.
                        if (!categoryMap.containsKey(reasonId)) {
                            categoryMap[reasonId] = ReasonsWithCategory(
                                masterReasonId = sessionWithActionIds.options[1],
                                reasonName = it.getString(0),
                                reasonId = reasonId,
                                storeId = storeLevelKpi.storeId,
                                step = i
                            )
                        }

                        // Each session gets its own category under each reason it lists. The
                        // category's step is copied from the reason entry, and the submitted flags
                        // are read per session from the bucket table and from
                        // DatabaseWrapper.isActionSynced.
                        val category = CategoryWithActions(
                            sessionWithActionIds.sessionId,
                            sessionWithActionIds.taskId,
                            sessionWithActionIds.actionBucketId,
                            sessionWithActionIds.sessionName,
                            categoryMap[reasonId]!!.step,
                            sessionWithActionIds.selectionConfigs,
                            isSubmitted = isAccuracySubmitted(
                                sessionWithActionIds.sessionId,
                                storeLevelKpi.kpiName
                            ),
                            isActionSubmitted = isActionSubmitted(
                                sessionWithActionIds.sessionId,
                                "${sessionWithActionIds.actionBucketId}"
                            )
                        )

                        // Recommended actions are loaded only for the first reason
                        if (i == 0) {

                            // Ids are queried in the bucket's actions_recommended_ids order, and
                            // an id with no row for this session adds nothing to the category.
                            sessionWithActionIds.actionIds.forEach {

                                // The id is pasted into the SQL. The + before it is SQLite's unary
                                // plus and leaves the number unchanged, for example _id = + 42.
                                val dbRecommendedActionSqlQuery =
                                    "SELECT * FROM action_recommended_table_new_session WHERE _id = + " + it + " " +
                                            "AND session_external_id =?;"

                                val actionCursor =
                                    db.rawQuery(
                                        dbRecommendedActionSqlQuery,
                                        arrayOf(sessionWithActionIds.sessionId)
                                    )

                                actionCursor.use {

                                    if (actionCursor.moveToNext()) {

                                        val actionRecommendedObj =
                                            getRecommendedActionFromCursor(
                                                actionCursor,
                                                category,
                                                db,
                                                sessionWithActionIds.sessionId
                                            )

                                        category.actionsRecommendedList.add(actionRecommendedObj)
                                    }
                                }
                            }

                            // Reason ids read from reason_ids are converted to Int here. The
                            // returned ids are the actions that DatabaseWrapper records under this
                            // reason for the category's task, session and bucket.
                            val actionIdListAgainstReasonId =
                                DatabaseWrapper.fetchSkusMarkedWithReason(
                                    reasonId.toInt(),
                                    category.taskId,
                                    category.sessionId,
                                    category.kpiId.toString()
                                )

                            // Replaces the is_performed value that getRecommendedActionFromCursor
                            // derived from is_action_completed. An action counts as performed only
                            // when its id is in the list just fetched.
                            category.actionsRecommendedList.forEach {

                                if (actionIdListAgainstReasonId.contains(it.id)) it.is_performed =
                                    true
                                else it.is_performed = false
                            }
                        }
                        // The entry always exists at this point, since it was created above when
                        // missing.
                        categoryMap[reasonId]?.categoryWithActions?.add(category)
                    }

                    // In accuracy mode the loop stops after the first reason, so each session
                    // contributes only its first reason entry.
                    if (isAccuracy) break
                    else i++
                }
            }

            // The completed entry is added only outside accuracy mode, and only when the map
            // already holds at least two entries, counted over all sessions processed so far. Its
            // step is the map size at creation; for example, reasons at steps 0 and 1 give step 2,
            // so it sorts after them.
            if (!isAccuracy && categoryMap.size > 1) {

                val actionId = sessionWithActionIds.options[0]
                val reasonId = ACTION_COMPLETED_REASON_ID

                // Created once per call. Its title comes from fetchTemplateText for the first
                // qualifying session and its master id from that session's options[0]; later
                // sessions only add their category.
                if (!categoryMap.containsKey(ACTION_COMPLETED_REASON_ID)) {
                    categoryMap[reasonId] = ReasonsWithCategory(
                        masterReasonId = actionId,
                        reasonName = fetchTemplateText(
                            kpiId = sessionWithActionIds.actionBucketId.toString(),
                            externalSessionId = sessionWithActionIds.sessionId
                        ), reasonId = reasonId,
                        storeId = storeLevelKpi.storeId,
                        step = categoryMap.size
                    )
                }

                categoryMap[ACTION_COMPLETED_REASON_ID]?.categoryWithActions?.apply {
                    add(
                        CategoryWithActions(
                            sessionWithActionIds.sessionId,
                            sessionWithActionIds.taskId,
                            sessionWithActionIds.actionBucketId,
                            sessionWithActionIds.sessionName,
                            categoryMap[ACTION_COMPLETED_REASON_ID]!!.step,
                            sessionWithActionIds.selectionConfigs,
                            isSubmitted = isAccuracySubmitted(
                                sessionWithActionIds.sessionId,
                                storeLevelKpi.kpiName
                            ),
                            isActionSubmitted = isActionSubmitted(
                                sessionWithActionIds.sessionId,
                                "${sessionWithActionIds.actionBucketId}"
                            )
                        )
                    )
                }
            }
        }
    }

    // sortedBy is stable, so entries with equal steps, such as first reasons from different
    // sessions, keep the HashMap order they came in.
    return ArrayList(categoryMap.values).sortedBy { it.step }
}

/**
 * Builds an ActionsRecommended from the row the caller has already moved actionCursor to, reading
 * columns by name. is_performed is true only when is_action_completed equals 1, while
 * isActionCompleted keeps the raw number. While the category's actionTypeId is still -1, the first
 * action sets it and loads the headings. Later actions of the same category then use those
 * headings for their row titles.
 */
private fun getRecommendedActionFromCursor(
    actionCursor: Cursor,
    category: CategoryWithActions,
    db: SQLiteDatabase,
    externalSessionId: String
): ActionsRecommended {

    val actionRecommendedObj = ActionsRecommended()

    actionRecommendedObj.id =
        actionCursor.getInt(actionCursor.getColumnIndex("_id"))

    actionRecommendedObj.answerType =
        actionCursor.getString(actionCursor.getColumnIndex("answer_type"))

    actionRecommendedObj.setOptional(
        actionCursor.getInt(actionCursor.getColumnIndex("is_optional")))

    actionRecommendedObj.description =
        actionCursor.getString(actionCursor.getColumnIndex("description"))

    actionRecommendedObj.title =
        actionCursor.getString(actionCursor.getColumnIndex("title"))

    // Stored as text by concatenating the integer column onto an empty string.
    actionRecommendedObj.actionTypeId =
        "" + actionCursor.getInt(actionCursor.getColumnIndex("action_type_id"))

    actionRecommendedObj.is_performed =
        actionCursor.getInt(actionCursor.getColumnIndex("is_action_completed")) == 1

    actionRecommendedObj.isActionCompleted =
        actionCursor.getInt(actionCursor.getColumnIndex("is_action_completed"))

    val optionsForEveryAction =
        actionCursor.getString(actionCursor.getColumnIndex("action_options_ids_session"))

    val myActionOptionIds = getListString(optionsForEveryAction)
    // Options come from the action row's own JSON id list, separate from the bucket-level options
    // that chose the reasons.
    actionRecommendedObj.actionsOptions =
        DatabaseWrapper.fetchActionOptions(externalSessionId, myActionOptionIds, db)

    //Check for heading and add title to actionRecommendedObj
    if (category.actionTypeId == -1) {

        category.actionTypeId = actionCursor.getInt(actionCursor.getColumnIndex("action_type_id"))
        addHeadingsToCategoryWithActionObject(category, db)
    }

    addRowTitlesOnActionRecommendedIfRequired(actionRecommendedObj, category, db)

    return actionRecommendedObj
}

/**
 * Appends one row title per heading to the action. Each title is the action_table_data cell for
 * the category's action type, this action's id and the heading's column id. Nothing is added when
 * the category has one heading or none. A heading without a matching cell is skipped, so rowTitles
 * can hold fewer entries than headings.
 */
private fun addRowTitlesOnActionRecommendedIfRequired(
    actionRecommendedObj: ActionsRecommended,
    category: CategoryWithActions,
    db: SQLiteDatabase
) {

    if (category.headings.size > 1) {

        var index = 0
        val size = category.headings.size - 1

        while (index <= size) {

            val projection = arrayOf("column_data")
            val sqlDbQuery =
                "action_type_id =" + category.actionTypeId + " AND " +
                        "action_sku_id =" + actionRecommendedObj.id + " AND " +
                        "column_id =" + category.headings[index].second.toInt()

            val titleCursor = db.query(
                "action_table_data", projection,
                sqlDbQuery, null, null, null, "column_id" + " ASC"
            )

            titleCursor.use {

                if (titleCursor.moveToNext()) {

                    actionRecommendedObj.rowTitles.add(
                        titleCursor.getString(
                            0
                        )
                    )
                }
            }

            // Ends the loop after the last heading: with three headings, size is 2 and indexes 0,
            // 1 and 2 are visited.
            if (index == size) break
            else index += 1
        }
    }
}

/**
 * Appends (column_title, column_id) pairs for the category's action type in ascending column_id
 * order. It adds to the existing list without clearing it, so the caller runs it once per
 * category, when actionTypeId is first set.
 */
private fun addHeadingsToCategoryWithActionObject(
    category: CategoryWithActions,
    db: SQLiteDatabase
) {

    val projection =
        arrayOf(
            "column_title",
            "column_id"
        )
    val sqlDbQuery =
        "action_type_id =" + category.actionTypeId

    val headingsCursor = db.query(
        "action_table_column_headings", projection,
        sqlDbQuery, null, null, null, "column_id" + " ASC"
    )

    headingsCursor.use {

        while (headingsCursor.moveToNext()) {

            category.headings.add(
                Pair(
                    headingsCursor.getString(
                        headingsCursor.getColumnIndex(
                            "column_title"
                        )
                    ),
                    headingsCursor.getInt(
                        headingsCursor.getColumnIndex(
                            "column_id"
                        )
                    )
                )
            )
        }
    }
}

/**
 * Counts the action_sub_reason_answered_table rows recorded for this action and bucket id; 0 means
 * none. Both ids are written into the SQL text, the bucket id inside quotes.
 */
fun isReasonAvailableForSpecificActionWise(actionId: Int, kpiId: Int): Int {

    val db = DatabaseWrapper.getReadableDatabase()

    val dbForSubReasonAnswered =
        "SELECT * FROM action_sub_reason_answered_table " +
                "WHERE action_id = " + actionId + " AND " +
                "kpi_id ='" + kpiId + "';"

    val mCursorForSubReasonAnswered = db.rawQuery(dbForSubReasonAnswered, null)

    return mCursorForSubReasonAnswered.use { it.count }
}

/**
 * Reads is_accuracy_submitted from the first bucket row for this session and KPI name, and returns
 * true only when it equals 1. The moveToNext result is not checked, so a matching bucket row has
 * to exist.
 */
fun isAccuracySubmitted(sessionId: String, kpiTypeName: String): Boolean {

    val db = DatabaseWrapper.getReadableDatabase()

    val projection = arrayOf("is_accuracy_submitted")
    val sqlDbQuery =
        "session_external_id =? AND " +
                "kpi_type_name= ?"

    val actionCursor = db.query(
        "action_bucket_table_session", projection,
        sqlDbQuery, arrayOf(sessionId, kpiTypeName), null, null, null
    )

    actionCursor.use {
        actionCursor.moveToNext()
        val status = actionCursor.getInt(0)
        return status == 1
    }

}

/**
 * Passes the session id and the bucket id, as text, to DatabaseWrapper.isActionSynced and returns
 * its answer.
 */
fun isActionSubmitted(externalSessionId: String, kpiId: String): Boolean {

    return DatabaseWrapper.isActionSynced(externalSessionId, kpiId)

}

/**
 * Parses a JSON array of numbers with Gson. The type token asks for a List, which Gson fills as an
 * ArrayList; for example, "[3,5]" gives [3, 5].
 */
fun getListInteger(json: String?): ArrayList<Int> {

    val token: Type = object : TypeToken<List<Int?>?>() {}.type
    val gson = Gson()
    return gson.fromJson(json, token)
}

/**
 * Same parsing as getListInteger, for arrays of strings. It is used for option and reason id lists
 * and for summary texts.
 */
private fun getListString(json: String?): ArrayList<String> {

    val token: Type = object : TypeToken<List<String?>?>() {}.type
    val gson = Gson()
    return gson.fromJson(json, token)
}

/**
 * Groups the recorded sub-reasons of a task, session and bucket by action id. Rows (7, 1), (7, 2)
 * and (9, 1) give {7: {1, 2}, 9: {1}}. A repeated pair is stored once, and no rows give an empty
 * map.
 */
fun getSkusMarkedForGivenSessionAndKpi(
    taskId: String,
    externalSessionId: String,
    kpiId: String
): HashMap<Int, HashSet<Int>> {

    val selectQuery =
        "SELECT * FROM action_sub_reason_answered_table " +
                "WHERE merchandiser_task_id" +
                " = ?" +
                " AND session_id" +
                " = ?" +
                " AND kpi_id" +
                " = ?"

    val db = DatabaseWrapper.getReadableDatabase()
    val cursor = db.rawQuery(selectQuery, arrayOf(taskId, externalSessionId, kpiId))

    val result = HashMap<Int, HashSet<Int>>()

    cursor.use {
        while (cursor.moveToNext()) {

            val actionId =
                cursor.getInt(cursor.getColumnIndex("action_id"))

            val reasonId =
                cursor.getInt(cursor.getColumnIndex("reason_id"))

            if (!result.containsKey(actionId))
                result[actionId] = HashSet()

            result.get(actionId)!!.add(reasonId)
        }
    }
    return result
}

/**
 * Runs today's status-5 sessions of the store, with every column, through prepareEvidence and
 * returns the sessions it selects; the boolean it also returns is not used here. The date comes
 * from Utils.getTodaysDate rather than the local getTodaysDate.
 */
fun getCategoriesForEvidence(storeID: String): List<Session> {

    val db = DatabaseWrapper.getReadableDatabase()
    val previousDate = Utils.getTodaysDate()

    val sessionList = ArrayList<Session>()

    val sessionListSelection =
        "store_id=? AND status=5 AND date= ?"

    val sessionCursor = db.query(
        "session_table",
        null, sessionListSelection, arrayOf(storeID, previousDate), null, null, null
    )

    sessionCursor.use {

        val sessionGoneForUploadingImages =
            prepareEvidence(sessionCursor, db)
        sessionList.addAll(sessionGoneForUploadingImages.second)

        sessionCursor.close()
    }
    return sessionList
}

/**
 * Consumes the given session_table cursor from its current position and returns the sessions that
 * qualify, plus true when at least one qualified. A session is considered only when one of its
 * buckets has a non-null value other than 100. It then qualifies if it has no non-optional bucket,
 * or if every non-optional bucket has an answered row that is synced or belongs to a bucket with
 * no recommended actions. The cursor itself is left open; the callers close it.
 */
fun prepareEvidence(
    it: Cursor,
    db: SQLiteDatabase
): Pair<Boolean, List<Session>> {

    val sessionList = ArrayList<Session>()
    var allSessionGoingForUploadingActualEvidence = false

    while (it.moveToNext()) {

        // Built here only to get the external id; the same row is mapped again when the session is
        // added.
        val sessionListObject = getEvidenceSessionList(it)
        val sessionId = sessionListObject.externalId

        val query =
            "SELECT * FROM action_bucket_table_session " +
                    "WHERE session_external_id=? AND value!=100"

        // Checking whether any kpi is not fully achieved
        val mCursor = db.rawQuery(query, arrayOf(sessionId))
        // use returns the row count and closes the cursor in one step.
        if (mCursor.use { cursor -> cursor.count } > 0) {
            // Checking is there any non-optional action or kpi
            val queryForAllNonOptionalActions =
                "SELECT * FROM action_bucket_table_session " +
                        "WHERE session_external_id=? AND is_optional=0"

            val mCursorForAllNonOptionalActions =
                db.rawQuery(queryForAllNonOptionalActions, arrayOf(sessionId))
            if (mCursorForAllNonOptionalActions.count > 0) {

                // Counts the non-optional buckets that pass the answered check below.
                var counterForAnswerd = 0

                // Checking every non-optional action has synced successfully or has no recommended actions
                while (mCursorForAllNonOptionalActions.moveToNext()) {

                    val actionBucketId =
                        mCursorForAllNonOptionalActions.getInt(mCursorForAllNonOptionalActions.getColumnIndex("_id"))

                    val actionRecommendedIds =
                        mCursorForAllNonOptionalActions.getString(mCursorForAllNonOptionalActions.getColumnIndex("actions_recommended_ids"))

                    val gson = Gson()
                    val token: Type = object : TypeToken<List<Int?>?>() {}.type
                    val myActionListIds: ArrayList<Int> = gson.fromJson<ArrayList<Int>>(actionRecommendedIds, token)

                    // The answered row is matched by the bucket's _id in action_id, with the id
                    // placed in quotes in the SQL text.
                    var query1 =
                        "SELECT * FROM action_answered_table_session " +
                                "WHERE session_id" +
                                " = ?" +
                                " AND action_id" +
                                "='" + actionBucketId + "'"

                    val myDB = DatabaseWrapper.getReadableDatabase()
                    val mCursor1 = myDB.rawQuery(query1, arrayOf(sessionId))

                    // Only the first answered row is examined. A bucket without an answered row is
                    // not counted, which keeps the session out; for example, three non-optional
                    // buckets with two counted leave the session out.
                    if (mCursor1.moveToNext() &&
                        (mCursor1.getInt(mCursor1.getColumnIndex("synced_status")) > 0 || myActionListIds.isEmpty())
                    ) {
                        counterForAnswerd++
                    }
                    mCursor1.close()
                }

                // Only sessions whose non-optional actions are all answered are taken further
                if (mCursorForAllNonOptionalActions.count != counterForAnswerd) {
                    // Closed before continue, because the continue skips the close after the if.
                    mCursorForAllNonOptionalActions.close()
                    continue
                }
                // The flag turns true when any session qualifies and is never reset for later
                // sessions.
                allSessionGoingForUploadingActualEvidence = true
                sessionList.add(
                    getEvidenceSessionList(it)
                )
            } else {
                // With no non-optional bucket, the session qualifies without any answer check.
                sessionList.add(
                    getEvidenceSessionList(it)
                )
                allSessionGoingForUploadingActualEvidence = true
            }
            mCursorForAllNonOptionalActions.close()
        }
    }
    return Pair(allSessionGoingForUploadingActualEvidence, sessionList)
}

/**
 * Runs the single session with this external id, whatever its status or date, through
 * prepareEvidence. The list is empty when that session does not qualify or does not exist.
 */
fun getCategoryOfEvidenceForPreviousDay(externalSessionId: String): List<Session> {

    val db = DatabaseWrapper.getReadableDatabase()
    val sessionList = ArrayList<Session>()

    val sessionListSelection =
        "external_session_id=?"
    val sessionCursor = db.query(
        "session_table",
        null, sessionListSelection, arrayOf(externalSessionId), null, null, null
    )

    sessionCursor.use {
        val sessionGoneForUploadingImages = prepareEvidence(sessionCursor, db)
        sessionList.addAll(sessionGoneForUploadingImages.second)
        sessionCursor.close()
    }
    return sessionList
}

/**
 * Maps the current row of a session_table cursor into a Session. The cursor must carry every
 * column read here, which the callers get with a null projection. An uploaded value of 1 sets
 * isSessionUploaded, and the session_id column goes into groupId.
 */
fun getEvidenceSessionList(it: Cursor): Session {

    val session = Session()

    session.sessionDbId =
        it.getLong(it.getColumnIndex("_id"))
    session.storeId =
        it.getString(it.getColumnIndex("store_id"))


    session.status =
        it.getInt(it.getColumnIndex("status"))
    session.taskName =
        it.getString(it.getColumnIndex("task_name"))
    session.taskId =
        it.getString(it.getColumnIndex("task_id"))
    session.isSessionUploaded =
        it.getInt(it.getColumnIndex("uploaded")) == 1

    session.groupId =
        it.getInt(it.getColumnIndex("session_id"))
    session.externalId =
        it.getString(it.getColumnIndex("external_session_id"))

    return session
}

/**
 * Returns prepareEvidence's flag for today's status-5 sessions of the store: true when at least
 * one of them qualifies, false when none does or there are none.
 */
fun hasTaskCompletedForAllKPI(storeId: String): Boolean {

    val db = DatabaseWrapper.getReadableDatabase()
    val previousDate = Utils.getTodaysDate()
    val sessionListSelection =
        "store_id=? AND status=5 AND date= ?"
    val sessionCursor = db.query(
        "session_table", null,
        sessionListSelection, arrayOf(storeId, previousDate), null, null, null
    )
    sessionCursor.use {
        val isKPIAchieved =
            prepareEvidence(sessionCursor, db)
        sessionCursor.close()
        return isKPIAchieved.first
    }
}

/**
 * Counts rows with synced_status above 0 from the cursor's current position to its end. The cursor
 * is left exhausted and open for the caller to close.
 */
fun getCompletedActionCount(
    cursor: Cursor
): Int {

    var counterForAnswerd = 0

    while (cursor.moveToNext()) {

        val queryStatus =
            cursor.getInt(cursor.getColumnIndex("synced_status"))
        if (queryStatus > 0) {
            counterForAnswerd++
            continue
        }
    }
    return counterForAnswerd
}

/**
 * Return Boolean enabled/disabled
 * return Null if store level action data is not available
 * @param storeId
 */
fun isStoreLevelActionEnabledForGivenStore(storeId: String): Boolean? {

    val todaysDate = getTodaysDate()
    var isStoreLevelActionEnabledForGivenStore: Boolean? = null

    val db = DatabaseWrapper.getReadableDatabase()
    val projection =
        arrayOf("store_level_enabled")
    val sessionListSelection =
        "store_id =?" +
                " AND status=5" +
                " AND date=?"
    // The trailing "1" is the LIMIT argument, so at most one row is read. Which of several
    // matching sessions that is, is not fixed without an ORDER BY.
    val sessionCursor = db.query(
        "session_table",
        projection, sessionListSelection, arrayOf(storeId, todaysDate), null, null, null, "1"
    )

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            val storeLevelEnabledValue =
                sessionCursor.getInt(sessionCursor.getColumnIndex("store_level_enabled"))

            // Any stored value other than STORE_LEVEL_ENABLED_VALUE gives false, while no row at
            // all keeps null.
            isStoreLevelActionEnabledForGivenStore =
                storeLevelEnabledValue == STORE_LEVEL_ENABLED_VALUE
        }
    }
    return isStoreLevelActionEnabledForGivenStore
}

/**
 * Return Boolean for given session
 * return false if store not exist or in other case
 *
 */
fun isStoreLevelActionEnabledForGivenSession(sessionId: String): Boolean {

    var isStoreLevelActionEnabledForGivenSession = false

    val db = DatabaseWrapper.getReadableDatabase()
    val projection =
        arrayOf("store_level_enabled")
    val sessionListSelection =
        "external_session_id =?"

    // Reads at most one row for the session; no row leaves the result false.
    val sessionCursor = db.query(
        "session_table",
        projection, sessionListSelection, arrayOf(sessionId), null, null, null, "1"
    )

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            val storeLevelEnabledValue =
                sessionCursor.getInt(sessionCursor.getColumnIndex("store_level_enabled"))

            isStoreLevelActionEnabledForGivenSession =
                storeLevelEnabledValue == STORE_LEVEL_ENABLED_VALUE
        }
    }
    return isStoreLevelActionEnabledForGivenSession
}

/**
 * Return Boolean for given action if completed
 * return false if action not exist or not submitted
 */
fun isActionCompletedForGivenActionId(actionId: Int): Boolean {

    var isActionCompleted = false

    val db = DatabaseWrapper.getReadableDatabase()
    val projection =
        arrayOf("is_action_completed")
    val sessionListSelection =
        "_id =$actionId"

    // Matches the action only by _id, with the id written into the SQL, and reads at most one row.
    // is_action_completed must equal 1, so other stored values such as 2 count as not completed.
    val sessionCursor = db.query(
        "action_recommended_table_new_session",
        projection, sessionListSelection, null, null, null, null, "1"
    )

    sessionCursor.use {

        while (sessionCursor.moveToNext()) {

            val actionCompleteValue =
                sessionCursor.getInt(sessionCursor.getColumnIndex("is_action_completed"))

            isActionCompleted = actionCompleteValue == 1
        }
    }
    return isActionCompleted
}

/**
 * Returns the action_text of the first recommended_action_types row for this session and bucket
 * id, or an empty string when there is none. The category builder uses it as the name of the
 * completed entry.
 */
fun fetchTemplateText(kpiId: String, externalSessionId: String): String {
    val dbProjection =
        arrayOf("action_text")
    val dbSqlQuery =
        "session_id = ? AND " +
                "kpi_id = ? "
    val mCursor = DatabaseWrapper.getReadableDatabase().query(
        "recommended_action_types",
        dbProjection, dbSqlQuery, arrayOf(externalSessionId, kpiId), null, null, null
    )

    mCursor.use {
        return if (mCursor.moveToNext()) mCursor.getString(0) else ""
    }
}

/**
 * Looks up the compliance summary of a session's bucket by KPI name. Only the first id of
 * compliance_metrics_ids is used, and only the first element of that row's summary array: ids [12,
 * 15] read row 12, and a summary of ["a", "b"] gives the message "a". Both fields stay empty
 * strings when the bucket, an id or the compliance row is missing; the message alone stays empty
 * when the summary array is empty.
 */
fun fetchComplianceDataForGivenSession(
    externalSessionId: String,
    kpiTypeName: String
): ComplianceTextModel {

    val complianceText = ComplianceTextModel("", "")

    val db = DatabaseWrapper.getReadableDatabase()
    val dbProjection =
        arrayOf("compliance_metrics_ids")
    val dbSqlQuery =
        "kpi_type_name =? " +
                "AND session_external_id =?"
    val mCursor1 = db.query(
        "action_bucket_table_session",
        dbProjection, dbSqlQuery, arrayOf(kpiTypeName, externalSessionId), null, null, null
    )

    mCursor1.use {

        if (mCursor1.moveToNext()) {

            val complianceIds =
                getListInteger(mCursor1.getString(0))

            if (complianceIds.size > 0) {

                val complianceDataProjection =
                    arrayOf(
                        "summary_title",
                        "summary"
                    )

                val complianceDBSqlQuery =
                    "_id = '" + complianceIds[0] + "'"

                val complianceCursor = db.query(
                    "compliance_metrics_table_new_session",
                    complianceDataProjection, complianceDBSqlQuery, null, null, null, null
                )

                complianceCursor.use {

                    if (complianceCursor.moveToNext()) {

                        complianceText.complianceTitle =
                            complianceCursor.getString(
                                complianceCursor.getColumnIndex(
                                    "summary_title"
                                )
                            )

                        val summaryText =
                            complianceCursor.getString(
                                complianceCursor.getColumnIndex(
                                    "summary"
                                )
                            )

                        val summaryList = getListString(summaryText)

                        if (summaryList.size > 0) {

                            complianceText.complianceMessage = summaryList[0]
                        }
                    }

                }

            }
        }

    }

    return complianceText
}

/**
 * Reads the accuracySelection of the bucket row with this _id in the session. It falls back to
 * "c2" when no row exists, when Gson yields null for empty text, or when the parsed config has no
 * accuracySelection.
 */
fun getSelectionConfigForGivenKpiIdAndSessionId(
    externalSessionId: String,
    kpiId: Int
): String {

    val dbProjection =
        arrayOf("selection_config")
    val dbSqlQuery =
        "session_external_id =? AND " +
                "_id =" + kpiId

    val mCursor1 = DatabaseWrapper.getReadableDatabase().query(
        "action_bucket_table_session",
        dbProjection, dbSqlQuery, arrayOf(externalSessionId), null, null, null
    )

    mCursor1.use {

        val selectionConfigs = if (mCursor1.moveToNext()) {

            Gson().fromJson(mCursor1.getString(0), SelectionConfigs::class.java)

        } else null

        return selectionConfigs?.accuracySelection ?: "c2"
    }
}

/**
 * Builds one CategoryWithActions per session attached to the KPI, all with step 0, and fills each
 * with its recommended actions in actions_recommended_ids order. For each action id, the recorded
 * sub-reasons are loaded first, then the action row and its options. The action is added only when
 * condition holds, a check that depends on the selection config read from the bucket. The
 * sub-reason map also lets the action builder restore saved choices.
 */
fun getCategoryWiseActionsForPricing(
    storeLevelKpi: StoreLevelKpi,
    isAccuracyMandatory: Boolean
): List<CategoryWithActions> {

    val db = DatabaseWrapper.getReadableDatabase()

    val sessionList = storeLevelKpi.sessions

    val categoryList = ArrayList<CategoryWithActions>()

    sessionList.forEach { sessionWithActionIds ->

        val accuracySelectionForSingleTakeOrConfigZero =
            getSelectionConfigForGivenKpiIdAndSessionId(
                sessionWithActionIds.sessionId,
                sessionWithActionIds.actionBucketId
            )

        val category = CategoryWithActions(
            sessionWithActionIds.sessionId,
            sessionWithActionIds.taskId,
            sessionWithActionIds.actionBucketId,
            sessionWithActionIds.sessionName,
            0,
            sessionWithActionIds.selectionConfigs,
            isSubmitted = isAccuracySubmitted(
                sessionWithActionIds.sessionId,
                storeLevelKpi.kpiName
            ),
            isActionSubmitted = isActionSubmitted(
                sessionWithActionIds.sessionId,
                "${sessionWithActionIds.actionBucketId}"
            ),
            workFlowVersion = sessionWithActionIds.workFlowType
        )

        //Map for accuracy section
        val selectedAccuracyReasonIdHashMap =
            HashMap<Int, MutableSet<Int>>()

        // The ids come from the bucket's actions_recommended_ids JSON, parsed in
        // getStoreLevelKpisWithActiveSession.
        sessionWithActionIds.actionIds.forEach { recommendedActionId ->

            val dbForSubReasonAnswered =
                "SELECT * FROM action_sub_reason_answered_table " +
                        "WHERE action_id = " + recommendedActionId + " AND " +
                        "kpi_id ='" + sessionWithActionIds.actionBucketId + "';"

            // Both ids are written into the SQL text; the bucket id is quoted.
            val mCursorForSubReasonAnswered = db.rawQuery(dbForSubReasonAnswered, null)
            mCursorForSubReasonAnswered.use {

                // All rows of this query share one action id, so one fresh set per action is
                // enough; an action with no rows gets no map entry.
                val reasonIdHashSet = mutableSetOf<Int>()

                while (mCursorForSubReasonAnswered.moveToNext()) {

                    val actionId =
                        mCursorForSubReasonAnswered.getInt(mCursorForSubReasonAnswered.getColumnIndex("action_id"))

                    val reasonId =
                        mCursorForSubReasonAnswered.getInt(mCursorForSubReasonAnswered.getColumnIndex("reason_id"))

                    reasonIdHashSet.add(reasonId)
                    selectedAccuracyReasonIdHashMap[actionId] = reasonIdHashSet
                }
            }

            val selectionQuery =
                "SELECT * FROM action_recommended_table_new_session " +
                        "WHERE _id = " + recommendedActionId + " AND " +
                        "session_external_id =?;"

            val actionCursor =
                db.rawQuery(
                    selectionQuery,
                    arrayOf(sessionWithActionIds.sessionId)
                )

            actionCursor.use {

                if (actionCursor.moveToNext()) {

                    val optionsForParentAction =
                        actionCursor.getString(actionCursor.getColumnIndex("action_options_ids_session"))

                    // DatabaseWrapper.fetchActionOptions then loads the matching ActionsOption
                    // objects, as getRecommendedActionFromCursor does.
                    val myActionOptionIds = getListString(optionsForParentAction)

                    //get parent option
                    val myActionOptionObjs =
                        DatabaseWrapper.fetchActionOptions(
                            sessionWithActionIds.sessionId,
                            myActionOptionIds,
                            db
                        )

                    // Every action is included when accuracy is mandatory or when the selection is
                    // anything other than c1, in any letter case. Under c1, an action is included
                    // only when it has at least two options and the first reason of its second
                    // option is not among its recorded sub-reasons. With recorded {4}, a reason id
                    // "4" excludes the action and {5} includes it; a single option excludes it.
                    val condition =
                        if (isAccuracyMandatory || accuracySelectionForSingleTakeOrConfigZero.lowercase(
                                Locale.ROOT
                            ) != "c1"
                        )
                            true
                        else {

                            //get parent option and check its sub option present or not
                            if (myActionOptionObjs.size > 1)
                                !(selectedAccuracyReasonIdHashMap[recommendedActionId]?.contains(myActionOptionObjs[1].reasons[0].id.toInt())
                                    ?: false)
                            else false
                        }

                    if (condition) {

                        val actionRecommendedObj =
                            getRecommendedActionFromCursorForPricing(
                                actionCursor,
                                category,
                                db,
                                sessionWithActionIds.sessionId,
                                accuracySelectionForSingleTakeOrConfigZero,
                                selectedAccuracyReasonIdHashMap,
                                myActionOptionObjs
                            )

                        //list has sequence as actionIds
                        category.actionsRecommendedList.add(actionRecommendedObj)
                    }
                }
            }
        }
        // The category is added even when no action passed, leaving it with an empty list.
        categoryList.add(category)
    }
    return categoryList
}

/**
 * Pricing variant of getRecommendedActionFromCursor that takes the options already fetched by the
 * caller. Here is_performed is true for any is_action_completed above 0, and the saved state is
 * pre-selected: 1 checks the first option, while 2 checks the second and marks its reasons found
 * in the recorded sub-reasons. Headings are reloaded whenever the action type differs from the
 * category's current one, and each heading adds both a row title and a HeadingTitleModel.
 */
private fun getRecommendedActionFromCursorForPricing(
    actionCursor: Cursor,
    category: CategoryWithActions,
    db: SQLiteDatabase,
    externalSessionId: String,
    accuracySelectionTypeStr: String,
    selectedAccuracyReasonIdHashMap: HashMap<Int, MutableSet<Int>>,
    myOptions: List<ActionsOption>
): ActionsRecommended {

    val actionRecommendedObj = ActionsRecommended()

    actionRecommendedObj.id =
        actionCursor.getInt(actionCursor.getColumnIndex("_id"))

    actionRecommendedObj.answerType =
        actionCursor.getString(actionCursor.getColumnIndex("answer_type"))

    actionRecommendedObj.setOptional(
        actionCursor.getInt(actionCursor.getColumnIndex("is_optional")))

    actionRecommendedObj.description =
        actionCursor.getString(actionCursor.getColumnIndex("description"))

    actionRecommendedObj.title =
        actionCursor.getString(actionCursor.getColumnIndex("title"))

    actionRecommendedObj.actionTypeId =
        "" + actionCursor.getInt(actionCursor.getColumnIndex("action_type_id"))

    actionRecommendedObj.is_performed =
        actionCursor.getInt(actionCursor.getColumnIndex("is_action_completed")) > 0

    actionRecommendedObj.isActionCompleted =
        actionCursor.getInt(actionCursor.getColumnIndex("is_action_completed"))

    actionRecommendedObj.actionsOptions = myOptions

    // Pre-fill the saved answer state of the action
    if (actionRecommendedObj.isActionCompleted == 1)
        // Requires at least one option; the value 2 below requires at least two.
        actionRecommendedObj.actionsOptions[0].isChecked = true
    else if (actionRecommendedObj.isActionCompleted == 2) {

        actionRecommendedObj.actionsOptions[1].isChecked = true

        //Check sub reasons and mark checked here thereby retaining state
        selectedAccuracyReasonIdHashMap[actionRecommendedObj.id]?.let { subReasonSet ->

            if (subReasonSet.isNotEmpty()) {

                val reasonListForParentOption = actionRecommendedObj.actionsOptions[1].reasons

                // A reason is selected when its id, converted to Int, is in the recorded set; for
                // example, the set {4, 6} marks reasons "4" and "6".
                reasonListForParentOption.forEachIndexed { _, reasonsModel ->

                    if (subReasonSet.contains(reasonsModel.id.toInt())) reasonsModel.selected = true
                }
            }
        }
    }

    //Check for heading and add to actionRecommendedObj
    if (category.actionTypeId != actionCursor.getInt(actionCursor.getColumnIndex("action_type_id"))) {

        category.actionTypeId =
            actionCursor.getInt(actionCursor.getColumnIndex("action_type_id"))

        val projection =
            arrayOf(
                "column_title",
                "column_id"
            )
        val sqlDbQuery =
            "action_type_id =" + category.actionTypeId

        val headingsCursor = db.query(
            "action_table_column_headings", projection,
            sqlDbQuery, null, null, null,
            "column_id" + " ASC"
        )

        headingsCursor.use {

            // Cleared first so the previous type's headings are not mixed with the new ones.
            category.headings.clear()
            while (headingsCursor.moveToNext()) {

                category.headings.add(
                    Pair(
                        headingsCursor.getString(
                            headingsCursor.getColumnIndex(
                                "column_title"
                            )
                        ),
                        headingsCursor.getInt(
                            headingsCursor.getColumnIndex(
                                "column_id"
                            )
                        )
                    )
                )
            }
        }
    }

    // Unlike addRowTitlesOnActionRecommendedIfRequired, a single heading is enough to yield a row
    // title here.
    if (category.headings.isNotEmpty()) {

        val size = category.headings.size

        for (i in 0 until size) {

            val projection =
                arrayOf("column_data")
            val sqlDbQuery =
                "action_type_id =" + category.actionTypeId + " AND " +
                        "action_sku_id =" + actionRecommendedObj.id + " AND " +
                        "column_id =" + category.headings[i].second.toInt()

            val titleCursor = db.query(
                "action_table_data", projection,
                sqlDbQuery, null, null, null,
                "column_id" + " ASC"
            )

            titleCursor.use {

                if (titleCursor.moveToNext()) {

                    // Pairs the heading title with the cell text. A heading without a cell adds
                    // neither this model nor a row title, so both lists keep the same length.
                    val headingTitleModel =
                        HeadingTitleModel(category.headings[i].first, titleCursor.getString(0))

                    actionRecommendedObj.rowTitles.add(
                        titleCursor.getString(
                            0
                        )
                    )

                    actionRecommendedObj.headingTitleList.add(headingTitleModel)
                }
            }
        }
    }

    return actionRecommendedObj
}

@file:JvmName("ConstantsKt")

package allavio.infiviz.actionflow.presentation.modifiedactionflow.utils

import androidx.fragment.app.FragmentActivity
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity
import allavio.infiviz.starttour.createSession.models.ActionItem
import org.json.JSONArray

/**
 * Returns null for a null activity or any other activity type. Otherwise it returns the activity's
 * latitude as is.
 */
fun getLatitudeFromStoreLevelActionsActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        val latitude = activity.latitude
        return latitude
    }
    return null
}

fun getLongitudeFromStoreLevelActionsActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        val longitude = activity.longitude
        return longitude
    }
    return null
}


/**
 * Reads from StoreLeveActionsActivity exactly as the store-level getter does, so other activity
 * types give null.
 */
fun getLatitudeFromPerfectShelvingActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        val latitude = activity.latitude
        return latitude
    }
    return null
}

fun getLongitudeFromPerfectShelvingActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        val longitude = activity.longitude
        return longitude
    }
    return null
}


fun getJsonArrayOfCategoryNameFromSessionsWithActionId(sessions: ArrayList<SessionsWithActionIds>): JSONArray {
    val jsonArray = JSONArray()
    sessions.forEach {
        jsonArray.put(it.sessionName)
    }
    return jsonArray
}


/**
 * A null list gives an empty array. Order and duplicate categories are kept as in the list.
 */
fun getJsonArrayOfCategoryNameFromActions(sessions: List<ActionItem>?): JSONArray {
    val jsonArray = JSONArray()
    sessions?.forEach {
        jsonArray.put(it.category)
    }
    return jsonArray
}


/**
 * Keeps input order but includes only sessions whose sessionId is in submittedIds. An empty set
 * gives an empty array.
 */
fun getJsonArrayOfCategoryNameFromSessionsWithActionIdAlongWithSessionIdsSet(sessions: ArrayList<SessionsWithActionIds>, submittedIds : HashSet<String>): JSONArray {
    val jsonArray = JSONArray()
    sessions.forEach {
        if(submittedIds.contains(it.sessionId))
            jsonArray.put(it.sessionName)
    }
    return jsonArray
}

/*
 * Collects string and integer constants for the action flow and turns configuration strings into
 * enum values, with any string that matches nothing falling to a default value. It also decides
 * whether store-level actions are on for a store, preferring a per-store answer over a stored
 * preference. It reads coordinates from the host activity only when that activity is a
 * StoreLeveActionsActivity. It also gathers session or action category names into JSONArray
 * objects in list order.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.utils

import android.content.Context
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.actionflow.data.isStoreLevelActionEnabledForGivenStore
import androidx.fragment.app.FragmentActivity
import allavio.infiviz.actionflow.data.model.SessionsWithActionIds
import allavio.infiviz.actionflow.presentation.modifiedactionflow.activities.StoreLeveActionsActivity
import allavio.infiviz.starttour.createSession.models.ActionItem
import java.util.Locale
import org.json.JSONArray

object Constants {


    const val ACCURACY_SELECTION_LOGIC_C1 = "c1"
    const val ACCURACY_SELECTION_LOGIC_C2 = "c2"

    const val ACTION_SELECTION_LOGIC_S = "s"
    const val ACTION_SELECTION_LOGIC_NS = "ns"
    const val ACTION_SELECTION_LOGIC_A = "a"

    const val ACTION_RELATION_OR = "or"
    const val ACTION_RELATION_AND = "and"
    const val ACTION_RELATION_XOR = "xor"
    const val ACTION_RELATION_LXOR = "lxor"
    const val ACTION_RELATION_RXOR = "rxor"


    enum class ACTIONS_SELECTION {
        S, NS, A
    }
    enum class ACCURACY_SELECTION {
        ALL_NOT_SELECTED, ALL
    }

    enum class ACTIONS_RELATION {
        OR, AND, XOR, LXOR, RXOR
    }

    /**
     * Compares the input after lower-casing with Locale.ROOT, so "C1" and "c1" both give
     * ALL_NOT_SELECTED; every other string gives ALL.
     */
    fun getAccuracySelectionConfig(configString: String): ACCURACY_SELECTION {
       return if(configString.lowercase(Locale.ROOT)== ACCURACY_SELECTION_LOGIC_C1)
            ACCURACY_SELECTION.ALL_NOT_SELECTED
        else
            ACCURACY_SELECTION.ALL
    }

    /**
     * Checks "s" and then "ns" after lower-casing; any other value falls back to A, so an unknown
     * or misspelled config value selects A without an error.
     */
    fun getActionSelectionConfig(configString: String): ACTIONS_SELECTION {
        return if(configString.lowercase(Locale.ROOT)== ACTION_SELECTION_LOGIC_S)
            ACTIONS_SELECTION.S
        else if(configString.lowercase(Locale.ROOT)== ACTION_SELECTION_LOGIC_NS)
            ACTIONS_SELECTION.NS
        else
            ACTIONS_SELECTION.A
    }

    /**
     * Matches in the order or, and, xor, lxor; nothing compares against "rxor" itself, so "rxor"
     * and any unmatched text such as "nand" both end as RXOR.
     */
    fun getActionRelation(configString: String): ACTIONS_RELATION {
        return if(configString.lowercase(Locale.ROOT)== ACTION_RELATION_OR)
            ACTIONS_RELATION.OR
        else if(configString.lowercase(Locale.ROOT)== ACTION_RELATION_AND)
            ACTIONS_RELATION.AND
        else if(configString.lowercase(Locale.ROOT)== ACTION_RELATION_XOR)
            ACTIONS_RELATION.XOR
        else if(configString.lowercase(Locale.ROOT)== ACTION_RELATION_LXOR)
            ACTIONS_RELATION.LXOR
        else
            ACTIONS_RELATION.RXOR
    }


    const val KPI_TYPE_DISPLAY = "display-planogram"
    const val KPI_TYPE_OSA = "osa"
    const val KPI_TYPE_PLANOGRAM = "planogram"
    const val KPI_TYPE_PRICING = "pricing"

    const val SHELF = "shelf"

    const val BBOX_UNANSWERED = 1
    const val BBOX_CLICKED = 2
    const val BBOX_ANSWERED = 3

    const val ACTIONS_CATEGORY_VIEW_TYPE = 0
    const val SHELVING_ACTIONS_TEXT_VIEW_ITEM=2

    const val PARENT = 0
    const val CHILD = 1

    const val CATEGORY_NAME = "CATEGORY_NAME"


    /**
     * A non-null per-store value wins even when it is false; only a null result falls back to the
     * flag in AllavioPreferences, so that preference cannot turn on a store whose own value is
     * false.
     */
    fun isStoreLevelSessionEnabled(context: Context, storeId : String): Boolean {
        val localStoreLevel = isStoreLevelActionEnabledForGivenStore(storeId)
        return if (localStoreLevel != null)
            localStoreLevel
        else
            AllavioPreferences.getIsStoreLevelActionsEnabled(context)
    }


}

/**
 * Returns null for a null activity or for any activity that is not a StoreLeveActionsActivity.
 */
fun getLatitudeFromStoreLevelActionsActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        return activity.latitude
    }
    return null
}

fun getLongitudeFromStoreLevelActionsActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        return activity.longitude
    }
    return null
}


/**
 * Makes the same StoreLeveActionsActivity check as getLatitudeFromStoreLevelActionsActivity and
 * returns that activity's latitude, or null for any other activity.
 */
fun getLatitudeFromPerfectShelvingActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        return activity.latitude
    }
    return null
}

fun getLongitudeFromPerfectShelvingActivity(activity: FragmentActivity?): Double? {

    if (activity is StoreLeveActionsActivity) {
        return activity.longitude
    }
    return null
}


/**
 * Puts every session's sessionName in list order and keeps duplicates; an empty list gives an
 * empty JSONArray.
 */
fun getJsonArrayOfCategoryNameFromSessionsWithActionId(sessions: ArrayList<SessionsWithActionIds>): JSONArray {
    val jsonArray = JSONArray()
    sessions.forEach {
        jsonArray.put(it.sessionName)
    }
    return jsonArray
}


/**
 * A null list is treated like an empty one and yields an empty JSONArray.
 */
fun getJsonArrayOfCategoryNameFromActions(sessions: List<ActionItem>?): JSONArray {
    val jsonArray = JSONArray()
    sessions?.forEach {
        jsonArray.put(it.category)
    }
    return jsonArray
}


/**
 * Keeps only the sessions whose sessionId is in submittedIds and preserves list order; for
 * example, sessions A (id 1), B (id 2) and C (id 3) with submittedIds {1, 3} yield the names of A
 * and C.
 */
fun getJsonArrayOfCategoryNameFromSessionsWithActionIdAlongWithSessionIdsSet(sessions: ArrayList<SessionsWithActionIds>, submittedIds : HashSet<String>): JSONArray {
    val jsonArray = JSONArray()
    sessions.forEach {
        if(submittedIds.contains(it.sessionId))
            jsonArray.put(it.sessionName)
    }
    return jsonArray
}

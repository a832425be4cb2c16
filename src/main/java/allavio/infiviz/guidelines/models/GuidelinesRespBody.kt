/*
 * Gson fills two nullable lists from the "guidelines" and "actions_recommended" JSON arrays. A
 * list stays null when its key is absent.
 */
package allavio.infiviz.guidelines.models

import com.google.gson.annotations.SerializedName

import allavio.infiviz.database.actions.ActionsRecommended

class GuidelinesRespBody {
    @SerializedName("guidelines")
    var guidelines: List<GuidelineModel>? = null
    @SerializedName("actions_recommended")
    var actionRecommended: List<ActionsRecommended>? = null
}

/*
 * Supplies hard-coded sample data: a fixed list of ActionItem categories and ActionsRecommended
 * objects built from two fixed instruction texts. Both getDummyActionsRecommended and
 * getAllDummyActionsRecommended go through prepareDummyActions, which wraps one action description
 * and two reason texts into a single ActionsOption inside a new ActionsRecommended. Each call
 * builds fresh objects, so a caller that changes a result does not affect later calls. The object
 * keeps no state between calls.
 */
package allavio.infiviz.actionflow.perfectshelving.data.dummydb

import allavio.infiviz.database.actions.ActionsOption
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.Reason
import allavio.infiviz.starttour.createSession.models.ActionItem
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow
import allavio.infiviz.surveyquestionnaire.v2.TaskType

object DummyDataProvider {

    /**
     * Returns ten ActionItem entries that differ only in their second argument; every other
     * argument is the same constant in each entry.
     */
    fun getDummyCategory(): List<ActionItem> {
        val dummyTasks = mutableListOf<ActionItem>().apply {
            add(ActionItem(false, "Rak Alat Cukur", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Rak Obat", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Rak Perawatan Rambut", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Rak Pewangi Pakaian", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Rak Sikat Gig", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Display Alat Cukur", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Display Obat", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Display Perawatan Rambut", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Display Pewangi Pakaian", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
            add(ActionItem(false, "Display Sikat Gigi", false, "photoType", "taskName", false, "34343", TaskType.NORMAL_TASK, SurveyFlow.EXISTING_SURVEY, true))
        }
        return dummyTasks
    }

    /**
     * Only skuId 1 and 2 have a sample action. Any other value, such as 0 or 3, matches no branch
     * and returns the plain ActionsRecommended() created first, with no options set.
     */
    fun getDummyActionsRecommended(skuId: Int): ActionsRecommended {
        var actionsRecommended = ActionsRecommended()
        when (skuId) {
            1 -> {
                actionsRecommended = prepareDummyActions(
                    "Pindahkan (122364) REJOICE  SHP HIJAB 3 IN 1 170ML ke rak 1 dari atas, di posisis 1 dari kiri rak",
                    "sudah di lakukan",
                    "tidak bisa di lakukan"
                )
            }

            2 -> {
                actionsRecommended = prepareDummyActions(
                    "Pindahkan (122365) REJOICE SHP RICH 170ML ke rak 2 dari atas, di posisis 2 dari kiri rak",
                    "sudah di lakukan",
                    "tidak bisa di lakukan"
                )
            }
        }
        return actionsRecommended
    }

    /**
     * Returns both sample actions in skuId order. Index 0 has the same content as
     * getDummyActionsRecommended(1) and index 1 as getDummyActionsRecommended(2), though they are
     * separate objects.
     */
    fun getAllDummyActionsRecommended(): List<ActionsRecommended> {
        val actionsRecommendedList = mutableListOf<ActionsRecommended>()
        actionsRecommendedList.add(
            prepareDummyActions(
                "Pindahkan (122364) REJOICE  SHP HIJAB 3 IN 1 170ML ke rak 1 dari atas, di posisis 1 dari kiri rak",
                "sudah di lakukan",
                "tidak bisa di lakukan"
            )
        )
        actionsRecommendedList.add(
            prepareDummyActions(
                "Pindahkan (122365) REJOICE SHP RICH 170ML ke rak 2 dari atas, di posisis 2 dari kiri rak",
                "sudah di lakukan",
                "tidak bisa di lakukan"
            )
        )
        return actionsRecommendedList
    }

    /**
     * Builds one ActionsRecommended holding exactly one ActionsOption, which holds two Reason
     * entries in argument order: reasonOneDes first, then reasonTwoDes.
     */
    private fun prepareDummyActions(
        actionDescription: String,
        reasonOneDes: String,
        reasonTwoDes: String
    ): ActionsRecommended {
        val actionsRecommended = ActionsRecommended()
        val reasons = mutableListOf<Reason>()

        val reason1 = Reason().apply {
            description = reasonOneDes
        }
        val reason2 = Reason().apply {
            description = reasonTwoDes
        }
        reasons.add(reason1)
        reasons.add(reason2)

        val actionsOptions = mutableListOf<ActionsOption>()
        val actionOption1 = ActionsOption().apply {
            description = actionDescription
            // Inside apply, the local list named reasons shadows the option's property. The this.
            // prefix therefore targets the ActionsOption field, and the right side is the local
            // list.
            this.reasons = reasons
        }
        actionsOptions.add(actionOption1)

        // The options list goes through the setter, unlike the fields set inside the apply blocks
        // above.
        actionsRecommended.setActionsOptions(actionsOptions)
        return actionsRecommended
    }
}

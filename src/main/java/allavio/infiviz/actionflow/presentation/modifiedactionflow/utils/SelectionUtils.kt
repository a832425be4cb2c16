/*
 * Builds the list of recommended actions shown for each category of each step of a flow, where
 * later steps are derived from earlier ones. For step 1, or when the reason id is -1, the list
 * comes from the first reason entry's accuracy actions, and each action is registered in
 * actionsMaster together with the set of reason ids it is checked for. For any other step, the
 * configured source steps are filtered by their selection option and chained pairwise through a
 * set relation (OR, AND, XOR, LXOR, RXOR). The checked state is then reconciled against
 * actionsMaster, and any action that drops out is reported through the uncheck callback. The base
 * list has to be built before later steps, because actionsMaster is filled only in that branch,
 * and later steps look up earlier steps' lists by step and session id with non-null assertions.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.utils

import allavio.infiviz.actionflow.data.model.ActionConfigs
import allavio.infiviz.actionflow.data.model.ActionRecommendedLite
import allavio.infiviz.actionflow.data.model.ActionsRecommendedDictionary
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.actionflow.data.model.FromStep
import allavio.infiviz.actionflow.data.model.ReasonsWithCategory
import allavio.infiviz.actionflow.data.model.SelectionConfigs
import allavio.infiviz.database.actions.ActionsRecommended
import kotlin.math.max

/**
 * The first entry of reasonsWithCategoryList is the template: its categories supply action type
 * ids, headings and accuracy actions to every step by index. The callback receives uncheck events,
 * and the lambda decides the checked state when the reason id is -1.
 */
class SelectionUtils(
    private val reasonsWithCategoryList: List<ReasonsWithCategory>,
    private val uncheckCallBack: UncheckCallBack,
    private val isActionCompletedForGivenActionId: (actionId: Int) -> Boolean
) {
    /**
     * Keyed by action id, each entry holds the action itself, its store/task/session/kpi context
     * and the set of reason ids it is checked for. Entries are added only while building the base
     * list, and nothing shown here removes them.
     */
    private val actionsMaster = HashMap<Int, ActionsRecommendedDictionary>()

    /**
     * Receives one call per action and reason whose check must be cleared; every call made in this
     * class passes isChecked = false.
     */
    interface UncheckCallBack {
        fun updateActionsUnChecked(
            actionId: Int,
            actionTypeId: Int,
            reasonId: Int,
            storeId: String,
            taskId: String,
            externalSessionId: String,
            kpiId: String,
            isChecked: Boolean
        )
    }

    /**
     * Looks up the reason entry for the step; if there is none, nothing happens. Category i of
     * that entry is paired with category i of the first entry, so the first entry must have at
     * least as many categories as the one for this step.
     */
    fun getActionRecommendedForStepForReason(
        step: Int,
        isAccuracyCheckOptional: Boolean,
        getCheckedSkusForGivenSession: (taskId: String, sessionId: String, kpiId: String) -> HashMap<Int, HashSet<Int>>?
    ) {

        val reasonsWithCategory = getReasonOfGivenStep(step = step)

        if (reasonsWithCategory != null) {

            for (i in reasonsWithCategory.categoryWithActions.indices) {

                // The action type id is always overwritten from the template, so a step's own
                // value never survives this call.
                reasonsWithCategory.categoryWithActions[i].actionTypeId =
                    reasonsWithCategoryList[0].categoryWithActions[i].actionTypeId

                // Headings are copied only when the list is empty, so calling this again for the
                // same step does not duplicate them.
                if (reasonsWithCategory.categoryWithActions[i].headings.isEmpty()) {
                    reasonsWithCategory.categoryWithActions[i]
                        .headings.addAll(
                            reasonsWithCategoryList[0].categoryWithActions[i].headings
                        )
                }

                val categoryWithActions = reasonsWithCategory.categoryWithActions[i]

                // The template category's full action list is passed as the accuracy source; it is
                // used only when this call takes the base-list branch.
                getActionRecommendedForStepForCategory(
                    step = step,
                    categoriesWithActions = categoryWithActions,
                    accuracyRecommendedActions = reasonsWithCategoryList[0].categoryWithActions[i].actionsRecommendedList,
                    isAccuracyCheckOptional = isAccuracyCheckOptional,
                    reasonId = reasonsWithCategory.reasonId.toInt(),
                    storeId = reasonsWithCategory.storeId,
                    getCheckedSkusForGivenSession = getCheckedSkusForGivenSession
                )
            }
        }
    }

    /**
     * Rebuilds categoriesWithActions.actionsRecommendedLiteList in place. Any step other than 1
     * with a real reason id is derived from earlier steps' lists; otherwise the list is built from
     * accuracyRecommendedActions and actionsMaster.
     */
    fun getActionRecommendedForStepForCategory(
        step: Int,
        categoriesWithActions: CategoryWithActions,
        accuracyRecommendedActions: ArrayList<ActionsRecommended>,
        isAccuracyCheckOptional: Boolean,
        reasonId: Int,
        storeId: String,
        getCheckedSkusForGivenSession: (taskId: String, sessionId: String, kpiId: String) -> HashMap<Int, HashSet<Int>>?
    ) {
        if (step != 1 && reasonId != -1) {

            // The returned config always has at least one source step, all earlier than this step;
            // with no usable match it falls back to a single source, step 1.
            val actionConfigs =
                getActionConfigFromSelectionConfig(
                    step,
                    categoriesWithActions.selectionConfigs
                )

            // Keyed by action id, so if an id appears twice only one entry survives.
            var resultMap = HashMap<Int, ActionRecommendedLite>()

            if (actionConfigs.fromSteps.size > 1) {

                if (actionConfigs.fromSteps.size > 1) {
                    // Sorting ascending makes the chain run from the earliest source to the
                    // latest; the sort mutates the config's own list.
                    actionConfigs.fromSteps.sortBy { it.step }
                }

                // Combine consecutive source steps pairwise, feeding each result into the next pair
                for (i in 0..(actionConfigs.fromSteps.size - 2)) {

                    // The left side's relation decides how it combines with the right side. For
                    // example, sources [1 (S, and), 2 (NS, or), 3] give (selected of 1 AND
                    // unselected of 2) OR all of 3; the last source's relation is never read.
                    val fromStepConfig = actionConfigs.fromSteps[i]
                    val fromStep = actionConfigs.fromSteps[i + 1]


                    val fromStepList = ArrayList<ActionRecommendedLite>()

                    // Only the first pair reads its left side from a step; every later pair uses
                    // the accumulated result as its left side.
                    if (i == 0) {
                        // The non-null assertions require the source step to exist and to have a
                        // category with the same session id; otherwise this throws.
                        val fromStepReasonsWithCategory =
                            getReasonOfGivenStep(fromStepConfig.step)!!

                        val fromStepCategoriesWithActions =
                            getSessionFromReason(
                                reasonsWithCategory = fromStepReasonsWithCategory,
                                sessionId = categoriesWithActions.sessionId
                            )!!


                        // NS keeps copies of unchecked actions, S keeps copies of checked actions
                        // that actionsMaster confirms for that step's reason, and any other option
                        // keeps copies of all actions.
                        if (Constants.getActionSelectionConfig(fromStepConfig.option) == Constants.ACTIONS_SELECTION.NS) {
                            fromStepList.addAll(
                                getAllNotSelectedLite(
                                    fromStepCategoriesWithActions.actionsRecommendedLiteList
                                )
                            )

                        } else if (Constants.getActionSelectionConfig(fromStepConfig.option) == Constants.ACTIONS_SELECTION.S) {
                            fromStepList.addAll(
                                getAllSelectedLite(
                                    fromStepCategoriesWithActions.actionsRecommendedLiteList,
                                    fromStepReasonsWithCategory.reasonId.toInt()
                                )
                            )
                        } else {
                            fromStepList.addAll(
                                getActionRecommendedLiteListCopy(
                                    fromStepCategoriesWithActions.actionsRecommendedLiteList
                                )
                            )
                        }
                    } else {
                        // These are the same instances held in the previous result; they are not
                        // copied again.
                        fromStepList.addAll(resultMap.values)
                    }

                    val toStepList = ArrayList<ActionRecommendedLite>()

                    // The right side is resolved with the same lookups and option rules as the
                    // first left side, under the same non-null requirements.
                    val fromStepReasonsWithCategory = getReasonOfGivenStep(fromStep.step)!!

                    val fromStepCategoriesWithActions =
                        getSessionFromReason(
                            reasonsWithCategory = fromStepReasonsWithCategory,
                            sessionId = categoriesWithActions.sessionId
                        )!!

                    if (Constants.getActionSelectionConfig(fromStep.option) == Constants.ACTIONS_SELECTION.NS) {
                        toStepList.addAll(
                            getAllNotSelectedLite(
                                fromStepCategoriesWithActions.actionsRecommendedLiteList
                            )
                        )

                    } else if (Constants.getActionSelectionConfig(fromStep.option) == Constants.ACTIONS_SELECTION.S) {

                        toStepList.addAll(
                            getAllSelectedLite(
                                fromStepCategoriesWithActions.actionsRecommendedLiteList,
                                fromStepReasonsWithCategory.reasonId.toInt()
                            )
                        )

                    } else {
                        toStepList.addAll(
                            getActionRecommendedLiteListCopy(
                                fromStepCategoriesWithActions.actionsRecommendedLiteList
                            )
                        )
                    }

                    // Any relation that is not OR, AND, XOR or LXOR falls through to RXOR.
                    resultMap =
                        if (Constants.getActionRelation(fromStepConfig.relation) == Constants.ACTIONS_RELATION.OR) {
                            getORResult(fromStepList, toStepList)
                        } else if (Constants.getActionRelation(fromStepConfig.relation) == Constants.ACTIONS_RELATION.AND) {
                            getANDResult(fromStepList, toStepList)
                        } else if (Constants.getActionRelation(fromStepConfig.relation) == Constants.ACTIONS_RELATION.XOR) {
                            getXORResult(fromStepList, toStepList)
                        } else if (Constants.getActionRelation(fromStepConfig.relation) == Constants.ACTIONS_RELATION.LXOR) {
                            getLXORResult(fromStepList, toStepList)
                        } else {
                            getRXORResult(fromStepList, toStepList)
                        }
                }
            } else if (actionConfigs.fromSteps.size == 1) {

                // With one source no relation applies, so its filtered list becomes the result
                // directly.
                val fromStep = actionConfigs.fromSteps[0]

                val fromStepReasonsWithCategory = getReasonOfGivenStep(fromStep.step)!!

                val fromStepCategoriesWithActions =
                    getSessionFromReason(
                        reasonsWithCategory = fromStepReasonsWithCategory,
                        sessionId = categoriesWithActions.sessionId
                    )!!

                val toStepList = ArrayList<ActionRecommendedLite>()

                if (Constants.getActionSelectionConfig(fromStep.option) == Constants.ACTIONS_SELECTION.NS) {
                    toStepList.addAll(
                        getAllNotSelectedLite(
                            fromStepCategoriesWithActions.actionsRecommendedLiteList
                        )
                    )
                } else if (Constants.getActionSelectionConfig(fromStep.option) == Constants.ACTIONS_SELECTION.S) {
                    toStepList.addAll(
                        getAllSelectedLite(
                            fromStepCategoriesWithActions.actionsRecommendedLiteList,
                            fromStepReasonsWithCategory.reasonId.toInt()
                        )
                    )
                } else {
                    // Unlike the multi-source path, the "all" option adds the original objects
                    // here; the loop below copies them before they enter the result.
                    toStepList.addAll(
                        fromStepCategoriesWithActions.actionsRecommendedLiteList
                    )
                }

                for (actionRecommendedLite in toStepList) {

                    // Each copy is built without passing isChecked or the source's check, so the
                    // checked state is set only by the reconciliation below.
                    resultMap[actionRecommendedLite.actionId] =
                        getActionRecommendedLiteCopy(actionRecommendedLite)
                }
            }

            // A non-empty current list means this step was built before, so checks carry over from
            // it; an empty list means the first build, so checks come from actionsMaster.
            if (categoriesWithActions.actionsRecommendedLiteList.size > 0) {

                val uncheckedActionList = ArrayList<ActionRecommendedLite>()

                for (actionFlowRecommendedLite in categoriesWithActions.actionsRecommendedLiteList) {

                    if (actionFlowRecommendedLite.isChecked) {

                        val actionRecommendedDictionary =
                            actionsMaster[actionFlowRecommendedLite.actionId]

                        // A local check counts only if actionsMaster still lists this reason for
                        // the action; a missing dictionary entry yields null and is treated as
                        // invalid.
                        val isValid = actionRecommendedDictionary?.reasonIdSet?.contains(reasonId)

                        if (isValid != null && isValid) {

                            if (resultMap.containsKey(actionFlowRecommendedLite.actionId)) {
                                val latestUpdatedValue =
                                    resultMap[actionFlowRecommendedLite.actionId] ?: continue
                                // Carries the check onto the fresh copy that replaces the old
                                // item.
                                latestUpdatedValue.isChecked = true
                            } else {
                                // Checked action no longer offered for this step
                                uncheckedActionList.add(actionFlowRecommendedLite)
                            }

                        } else {
                            actionFlowRecommendedLite.isChecked = false
                        }

                    }
                }

                // Each checked action that is missing from the new result is reported as unchecked
                // with this category's store, task, session and kpi.
                for (actionFlowRecommendedLite in uncheckedActionList) {

                    uncheckCallBack.updateActionsUnChecked(
                        actionId = actionFlowRecommendedLite.actionId,
                        actionTypeId = actionFlowRecommendedLite.actionTypeId.toInt(),
                        reasonId = reasonId,
                        storeId = storeId,
                        taskId = categoriesWithActions.taskId,
                        externalSessionId = categoriesWithActions.sessionId,
                        kpiId = categoriesWithActions.kpiId.toString(),
                        isChecked = false
                    )

                }
            } else {
                // First build: an action is checked only if actionsMaster lists this reason for
                // it, and its row titles come from the dictionary, defaulting to an empty list.
                for ((key, actionRecommendedLite) in resultMap) {

                    actionRecommendedLite?.isChecked =
                        actionsMaster[key]?.reasonIdSet?.contains(reasonId) ?: false

                    actionRecommendedLite?.rowTitles =
                        actionsMaster[key]?.actionsRecommended?.rowTitles ?: ArrayList()
                }
            }
            // The list is emptied and refilled rather than replaced, so any holder of this list
            // sees the new contents.
            categoriesWithActions.actionsRecommendedLiteList.clear()
            categoriesWithActions.actionsRecommendedLiteList.addAll(resultMap.values)

        } else {
            val mergedActions = ArrayList<ActionsRecommended>()

            // When the accuracy check is optional or the config selects all, every accuracy action
            // is used and its is_performed flag is reset. This mutates the template's shared
            // objects, so later calls also see them as not performed.
            if (isAccuracyCheckOptional || Constants.getAccuracySelectionConfig(
                    categoriesWithActions.selectionConfigs.accuracySelection
                ) == Constants.ACCURACY_SELECTION.ALL
            ) {
                accuracyRecommendedActions.forEach {
                    it.is_performed = false
                }

                mergedActions.addAll(accuracyRecommendedActions)
            } else {
                // Otherwise only accuracy actions whose is_performed flag is false are offered.
                val allNotSelected = getAllNotSelected(accuracyRecommendedActions)
                mergedActions.addAll(allNotSelected)
            }

            // The checked map gives a set of reason ids per action id; it is queried only for real
            // reason ids, and a null map leaves existing sets unchanged.
            val checkedProductSet = if (reasonId != -1) {
                getCheckedSkusForGivenSession(
                    categoriesWithActions.taskId,
                    categoriesWithActions.sessionId,
                    categoriesWithActions.kpiId.toString()
                )
            } else {
                null
            }

            val temp = ArrayList<ActionRecommendedLite>()

            for (actionRecommended in mergedActions) {

                // The first sighting of an action fixes its store/task/session/kpi context; later
                // calls for other sessions do not overwrite it.
                if (actionsMaster.containsKey(actionRecommended.id).not()) {
                    actionsMaster[actionRecommended.id] = ActionsRecommendedDictionary(
                        actionsRecommended = actionRecommended,
                        storeId = storeId,
                        taskId = categoriesWithActions.taskId,
                        sessionId = categoriesWithActions.sessionId,
                        kpiId = categoriesWithActions.kpiId.toString()
                    )
                }

                // The dictionary takes the map's set object itself, so later add/remove calls in
                // checkedUnCheckedReason act on that same set.
                checkedProductSet?.get(actionRecommended.id)?.let {
                    actionsMaster[actionRecommended.id]?.reasonIdSet = it
                }

                // With reason id -1 the checked state comes from the completion lambda instead of
                // the reason set.
                val isChecked = if (reasonId != -1) {
                    actionsMaster[actionRecommended.id]?.reasonIdSet?.contains(reasonId) ?: false
                } else {
                    isActionCompletedForGivenActionId(actionRecommended.id)
                }

                temp.add(
                    ActionRecommendedLite(
                        actionId = actionRecommended.id,
                        actionTypeId = actionRecommended.actionTypeId,
                        actionTitle = actionRecommended.title,
                        isChecked = isChecked,
                        rowTitles = actionsMaster[actionRecommended.id]?.actionsRecommended?.rowTitles
                            ?: ArrayList()
                    )
                )
            }
            categoriesWithActions.actionsRecommendedLiteList.clear()
            categoriesWithActions.actionsRecommendedLiteList.addAll(temp)
        }
    }

    /**
     * Reports every reason currently in the action's set as unchecked through the callback, using
     * the context stored when the action was first registered. The set itself is not changed here,
     * and an unknown action id does nothing.
     */
    fun unCheckAllReasonForGivenAction(actionId: Int) {

        val actionsRecommendedDictionary = actionsMaster[actionId]

        if (actionsRecommendedDictionary != null) {
            for (reasonId in actionsRecommendedDictionary.reasonIdSet) {
                uncheckCallBack.updateActionsUnChecked(
                    actionId = actionId,
                    actionTypeId = actionsRecommendedDictionary.actionsRecommended.actionTypeId.toInt(),
                    reasonId = reasonId,
                    storeId = actionsRecommendedDictionary.storeId,
                    taskId = actionsRecommendedDictionary.taskId,
                    externalSessionId = actionsRecommendedDictionary.sessionId,
                    kpiId = actionsRecommendedDictionary.kpiId,
                    isChecked = false
                )
            }
        }

    }

    /**
     * Returns the first reason entry whose step matches, or null.
     */
    private fun getReasonOfGivenStep(step: Int): ReasonsWithCategory? {
        for (reasonWithCategory in reasonsWithCategoryList) {
            if (reasonWithCategory.step == step) {
                return reasonWithCategory
            }
        }
        return null
    }

    /**
     * Returns the first category whose session id equals the given one, or null.
     */
    private fun getSessionFromReason(
        reasonsWithCategory: ReasonsWithCategory,
        sessionId: String
    ): CategoryWithActions? {
        for (categoryWithActions in reasonsWithCategory.categoryWithActions) {
            if (sessionId == categoryWithActions.sessionId) {
                return categoryWithActions
            }
        }
        return null
    }

    /**
     * Returns the first config for this step that has at least one source step earlier than it.
     * Its fromSteps are sorted and replaced in place with only the earlier sources; for example,
     * step 3 with sources [4, 1, 2] becomes [1, 2]. If no config qualifies, it returns a new
     * single-source config on step 1.
     */
    private fun getActionConfigFromSelectionConfig(
        step: Int,
        selectionConfigs: SelectionConfigs
    ): ActionConfigs {

        selectionConfigs.actionConfigs.forEach {

            if (it.step == step) {

                if (it.fromSteps.size > 1) {
                    it.fromSteps.sortBy { fromStep ->
                        fromStep.step
                    }
                }

                val filteredFromSteps = ArrayList<FromStep>()

                // Only earlier steps can act as sources
                it.fromSteps.forEach { fromStep ->
                    if (fromStep.step < step) {
                        filteredFromSteps.add(fromStep)
                    }
                }

                // A matching config whose sources are all at or after this step is skipped, and
                // the scan continues.
                if (filteredFromSteps.isNotEmpty()) {
                    it.fromSteps = filteredFromSteps
                    return it
                }
            }
        }

        return ActionConfigs(
            step = step,
            fromSteps = arrayListOf(
                FromStep(
                    step = 1,
                    option = "a",
                    relation = "or"
                )
            )
        )
    }

    /**
     * Keeps actionsMaster in step with a user toggle without calling the callback; an action id
     * not yet registered is ignored.
     */
    fun checkedUnCheckedReason(reasonId: Int, actionId: Int, isChecked: Boolean) {
        if (isChecked) {
            actionsMaster[actionId]?.reasonIdSet?.add(reasonId)
        } else {
            actionsMaster[actionId]?.reasonIdSet?.remove(reasonId)
        }
    }

    /**
     * Union by action id. Position i writes the left item, then the right item, so the write at
     * the later position wins. For example, left [A, B, C] and right [C'] keep C, because C is
     * written at index 2 after C' was written at index 0.
     */
    fun getORResult(
        recommendedActionListLeft: ArrayList<ActionRecommendedLite>,
        recommendedActionListRight: ArrayList<ActionRecommendedLite>
    ): HashMap<Int, ActionRecommendedLite> {

        val hashMap = HashMap<Int, ActionRecommendedLite>()

        val maxSize = max(recommendedActionListLeft.size, recommendedActionListRight.size)

        for (i in 0 until maxSize) {

            if (i < recommendedActionListLeft.size) {
                hashMap[recommendedActionListLeft[i].actionId] = recommendedActionListLeft[i]
            }

            if (i < recommendedActionListRight.size) {
                hashMap[recommendedActionListRight[i].actionId] = recommendedActionListRight[i]
            }
        }

        return hashMap
    }

    /**
     * Intersection by action id that keeps the left instance. It sorts both input lists in place.
     * For example, left ids [1, 3, 5] and right ids [3, 4, 5] give {3, 5}.
     */
    fun getANDResult(
        recommendedActionListLeft: ArrayList<ActionRecommendedLite>,
        recommendedActionListRight: ArrayList<ActionRecommendedLite>
    ): HashMap<Int, ActionRecommendedLite> {
        val hashMap = HashMap<Int, ActionRecommendedLite>()

        if (recommendedActionListLeft.size > 1) {
            recommendedActionListLeft.sortBy { it.actionId }
        }

        if (recommendedActionListRight.size > 1) {
            recommendedActionListRight.sortBy { it.actionId }
        }

        var index1 = 0
        var index2 = 0

        // Merge-style intersection over both lists sorted by action id
        while (index1 < recommendedActionListLeft.size) {

            // Once the right list is exhausted, no further matches are possible.
            if (index2 >= recommendedActionListRight.size) {
                break
            } else {
                if (recommendedActionListLeft[index1].actionId > recommendedActionListRight[index2].actionId) {
                    index2++
                } else if (recommendedActionListLeft[index1].actionId < recommendedActionListRight[index2].actionId) {
                    index1++
                } else {
                    hashMap[recommendedActionListLeft[index1].actionId] =
                        recommendedActionListLeft[index1]
                    index1++
                    index2++
                }
            }
        }

        return hashMap
    }

    /**
     * Symmetric difference by action id. For example, left [1, 2] and right [2, 3] give {1, 3}. An
     * id repeated in the right list toggles in and out again.
     */
    fun getXORResult(
        recommendedActionListLeft: ArrayList<ActionRecommendedLite>,
        recommendedActionListRight: ArrayList<ActionRecommendedLite>
    ): HashMap<Int, ActionRecommendedLite> {

        val hashMap = HashMap<Int, ActionRecommendedLite>()

        for (actionRecommendedLite in recommendedActionListLeft) {
            hashMap[actionRecommendedLite.actionId] = actionRecommendedLite
        }

        for (actionRecommendedLite in recommendedActionListRight) {
            if (hashMap.containsKey(actionRecommendedLite.actionId)) {
                hashMap.remove(actionRecommendedLite.actionId)
            } else {
                hashMap[actionRecommendedLite.actionId] = actionRecommendedLite
            }
        }

        return hashMap
    }

    /**
     * Left minus right: keeps left items whose action id is absent from the right list.
     */
    fun getLXORResult(
        recommendedActionListLeft: ArrayList<ActionRecommendedLite>,
        recommendedActionListRight: ArrayList<ActionRecommendedLite>
    ): HashMap<Int, ActionRecommendedLite> {

        val hashMap = HashMap<Int, ActionRecommendedLite>()

        for (actionRecommendedLite in recommendedActionListLeft) {
            hashMap[actionRecommendedLite.actionId] = actionRecommendedLite
        }

        for (actionRecommendedLite in recommendedActionListRight) {
            if (hashMap.containsKey(actionRecommendedLite.actionId)) {
                hashMap.remove(actionRecommendedLite.actionId)
            }
        }

        return hashMap
    }

    /**
     * Right minus left: keeps right items whose action id is absent from the left list.
     */
    fun getRXORResult(
        recommendedActionListLeft: ArrayList<ActionRecommendedLite>,
        recommendedActionListRight: ArrayList<ActionRecommendedLite>
    ): HashMap<Int, ActionRecommendedLite> {

        val hashMap = HashMap<Int, ActionRecommendedLite>()

        for (actionRecommendedLite in recommendedActionListRight) {
            hashMap[actionRecommendedLite.actionId] = actionRecommendedLite
        }

        for (actionRecommendedLite in recommendedActionListLeft) {
            if (hashMap.containsKey(actionRecommendedLite.actionId)) {
                hashMap.remove(actionRecommendedLite.actionId)
            }
        }

        return hashMap
    }

    /**
     * Keeps copies of items that are both checked and confirmed by actionsMaster as checked for
     * fromReasonId; an item that is checked but not registered is dropped.
     */
    fun getAllSelectedLite(
        recommendedActionList: ArrayList<ActionRecommendedLite>,
        fromReasonId: Int
    ): ArrayList<ActionRecommendedLite> {

        val selectedList = ArrayList<ActionRecommendedLite>()

        for (recommendedAction in recommendedActionList) {
            if (recommendedAction.isChecked) {
                if (actionsMaster[recommendedAction.actionId]?.reasonIdSet?.contains(fromReasonId)
                        == true
                ) {
                    selectedList.add(getActionRecommendedLiteCopy(recommendedAction))
                }
            }
        }

        return selectedList
    }

    /**
     * Keeps copies of unchecked items only; actionsMaster is not consulted.
     */
    fun getAllNotSelectedLite(
        recommendedActionLiteList: ArrayList<ActionRecommendedLite>
    ): ArrayList<ActionRecommendedLite> {

        val unSelectedList = ArrayList<ActionRecommendedLite>()

        for (recommendedAction in recommendedActionLiteList) {
            if (recommendedAction.isChecked.not()) {
                unSelectedList.add(getActionRecommendedLiteCopy(recommendedAction))
            }
        }

        return unSelectedList

    }

    /**
     * Returns the same instances whose is_performed flag is false; nothing is copied.
     */
    fun getAllNotSelected(recommendedActionList: ArrayList<ActionsRecommended>): ArrayList<ActionsRecommended> {

        val unSelectedList = ArrayList<ActionsRecommended>()

        for (recommendedAction in recommendedActionList) {
            if (recommendedAction.is_performed.not()) {
                unSelectedList.add(recommendedAction)
            }
        }
        return unSelectedList
    }

    /**
     * The copy shares the rowTitles list with the source and does not pass isChecked.
     */
    fun getActionRecommendedLiteCopy(actionRecommendedLite: ActionRecommendedLite): ActionRecommendedLite {
        return ActionRecommendedLite(
            actionId = actionRecommendedLite.actionId,
            actionTypeId = actionRecommendedLite.actionTypeId,
            actionTitle = actionRecommendedLite.actionTitle,
            rowTitles = actionRecommendedLite.rowTitles,
        )
    }

    /**
     * Builds a new list of per-item copies using the single-item copy above, so item fields are
     * not carried over beyond what that copy keeps.
     */
    fun getActionRecommendedLiteListCopy(actionRecommendedLiteList: ArrayList<ActionRecommendedLite>): ArrayList<ActionRecommendedLite> {

        val temp = ArrayList<ActionRecommendedLite>()

        for (actionRecommendedLite in actionRecommendedLiteList) {
            temp.add(getActionRecommendedLiteCopy(actionRecommendedLite))
        }

        return temp
    }

}

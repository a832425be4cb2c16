package allavio.infiviz.actionflow

import allavio.infiviz.database.actions.ActionsRecommended

suspend fun ActionActivityViewModel.fetchActionTableDataWork(reasonId: Int, listOfActionsRecommended: List<ActionsRecommended>, actionTypeId: Int, position: Int) {
    actionsRecommendedList.remove(reasonId)
    actionsRecommendedList.put(reasonId, listOfActionsRecommended)

    // column data for each recommended action
    val hashMap: HashMap<ActionsRecommended, Map<Int, String>> = HashMap()
    // Each recommended action keys its own column data; an empty list posts an empty inner map.
    listOfActionsRecommended.forEach {
        hashMap.put(it, fetchColumnDataForAction(actionTypeId, it.id))
    }

    // Wrapped under position so observers can tell which list item the data belongs to.
    val actionTableMap = HashMap<Int, HashMap<ActionsRecommended, Map<Int, String>>>()
    actionTableMap.put(position, hashMap)
    actionTableData.postValue(actionTableMap)
}

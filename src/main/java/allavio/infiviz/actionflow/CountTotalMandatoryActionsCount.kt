package allavio.infiviz.actionflow

import allavio.infiviz.database.DatabaseWrapper

suspend fun ActionActivityViewModel.countTotalMandatoryActionsCount(kpiId: String, externalId: String) {
    var mandatoryActionsCount = 0
    var mandatoryActionsAnsweredCount = 0

    // Totals span every action type; with no types, both posted counts stay zero.
    DatabaseWrapper.fetchActionTypes(kpiId, externalId).forEach {
        mandatoryActionsCount += DatabaseWrapper.fetchMandatoryActionsRecommendedCount(externalId, it.id.toString())

        mandatoryActionsAnsweredCount += DatabaseWrapper.fetchMandatoryActionsAnsweredCount(externalId, it.id.toString())
    }

    // postValue is used because this may run off the main thread.
    this.mandatoryActionsAnsweredCount.postValue(mandatoryActionsAnsweredCount)
    totalMandatoryCountLiveData.postValue(mandatoryActionsCount)
}

package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments

import java.util.HashMap
import java.util.HashSet

/**
 * Exposes the fragment's view model lookup as a three-string function, passing the task, external
 * session and KPI ids through unchanged.
 */
internal class CheckedSkusForSessionFunction(private val fragment : CategoryOSAFragment) : Function3<String, String, String, HashMap<Int, HashSet<Int>>> {
    override fun invoke(taskid: String, externalSessionId: String, kpiId: String): HashMap<Int, HashSet<Int>> {
        return fragment.storeLevelActionsViewModel.fetchSkusMarkedForGivenSessionAndKpi(taskid,externalSessionId,kpiId)
    }
}

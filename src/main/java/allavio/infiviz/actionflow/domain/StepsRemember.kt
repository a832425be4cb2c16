/*
 * Saves and restores the page a user last reached in the actions pager, keyed by session and KPI,
 * through DatabaseWrapper. Saving runs as a fire-and-forget coroutine on the IO dispatcher, so a
 * restore issued right after may still read the older step.
 */
package allavio.infiviz.actionflow.domain

import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.databinding.FragmentActionsTypeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StepsRemember {

    companion object {

        fun saveMySteps(myStep: Int, sessionId: String?, kpiId: Int?) {
            GlobalScope.launch(Dispatchers.IO) {
                kpiId?.let { _id ->
                    sessionId?.let {
                        DatabaseWrapper.updateMyLastStep(it,_id,myStep)
                    }
                }
            }
        }

        private fun getMyLastStep(sessionId: String?, kpiId: Int?):Int{
            // Yields 0, the first page, when either id is null.
            return kpiId?.let { kpiId -> sessionId?.let {
                sessionId-> DatabaseWrapper.getMyLastStep(sessionId,kpiId)
            } }?:0
        }

        fun moveToMyLastStep(binding: FragmentActionsTypeBinding, sessionId: String?, kpiId: Int?){
            val myLastStep = getMyLastStep(sessionId, kpiId)
            try{
                binding.viewPager.setCurrentItem(myLastStep)
            }catch (exp:Exception){
                exp.printStackTrace()
            }
        }

    }
}

/*
 * Loads a task's cumulative compliance records and a combined list of guidelines and open actions
 * from the last session on the IO dispatcher, then publishes each through its own LiveData for the
 * UI to observe. init starts both loads only when a task id is given. They run as independent
 * coroutines in viewModelScope, so they are cancelled with the ViewModel and may finish in either
 * order. The guideline list mixes row kinds: each GuidelineActionModel carries exactly one of a
 * guideline, an open action or a section heading.
 */
package allavio.infiviz.guidelines

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import allavio.infiviz.R
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.guidelines.models.GuidelineActionModel
import allavio.infiviz.guidelines.models.Heading
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.network.pojo.res.compliance_details.CumulativeCompliances
import allavio.infiviz.utils.StringResourceLanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GuidelineViewModel : ViewModel() {
    var guideLineList: MutableLiveData<ArrayList<GuidelineActionModel>> = MutableLiveData()
    var cumulativeList: MutableLiveData<List<CumulativeCompliances>> = MutableLiveData()
    fun init(
        context: Context,
        mCurrentSession: Session?,
        taskId: String?
    ) {
        // A null task id skips both loads, leaving both LiveData fields without values.
        if (taskId != null){
            fetchLastVisitPerformance(context, mCurrentSession, taskId)
            fetchGuideline(context, taskId)
        }
    }

    fun fetchLastVisitPerformance(
        context: Context?,
        mCurrentSession: Session?,
        taskId: String
    ) {
        viewModelScope.launch {
            val compliancesList: List<CumulativeCompliances> =
                makeCumualtiveRequest(taskId)
            cumulativeList.postValue(compliancesList)

        }
    }

    suspend fun makeCumualtiveRequest(taskId: String): List<CumulativeCompliances> =
        withContext(Dispatchers.IO) {
            DatabaseWrapper.fetchCumulative(null, taskId)
        }


    fun fetchGuideline(context: Context, taskId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Rows are appended in order: the guideline heading and its items, then the
                // open-actions heading and its items. A section with no data gets no heading, so
                // the posted list may be empty.
                val list = ArrayList<GuidelineActionModel>()
                val guidelineList = DatabaseWrapper.fetchGuidelines(taskId)
                if (guidelineList != null && guidelineList.isNotEmpty()) {
                    list.add(
                        GuidelineActionModel(
                            null, null, Heading(
                                StringResourceLanguageUtils.getStringForGivenResourceId(
                                    R.string.guildlines_screen_guideline
                                )
                            )
                        )
                    )
                    for (item in guidelineList) {
                        list.add(GuidelineActionModel(item, null, null))
                    }
                }
                val lastSession = DatabaseWrapper.fetchOpenActionFromLastSession(taskId)
                if (lastSession != null && lastSession.isNotEmpty()) {
                    list.add(
                        GuidelineActionModel(
                            null, null, Heading(
                                StringResourceLanguageUtils.getStringForGivenResourceId(
                                    R.string.guildlines_screen_open_actions_from_last_session
                                )
                            )
                        )
                    )
                    for (item in lastSession) {
                        list.add(GuidelineActionModel(null, item, null))
                    }
                }
                // postValue is needed because this block runs on an IO thread, and each posted
                // list replaces the previous value whole.
                guideLineList.postValue(list)
            }
        }
    }
}

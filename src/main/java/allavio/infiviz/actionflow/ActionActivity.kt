/*
 * Screen for a store's actions. onCreate reads the store, task, group and session from the
 * launching intent, hands them to ActionActivityViewModel and records the visit. It then watches
 * the view model's popup list to raise InvalidImageFragment. While that fragment is showing, back
 * presses are ignored.
 */
package allavio.infiviz.actionflow

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import allavio.infiviz.R
import allavio.infiviz.analytics.mixpanel.MixPanelUtils
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.image.InvalidImageFragment
import allavio.infiviz.image.models.InvalidImageModel
import allavio.infiviz.locations.LocationActivity
import allavio.infiviz.models.DbStoreModel

class ActionActivity : LocationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action)
        val actionActivityViewModel = ViewModelProvider(this).get(ActionActivityViewModel::class.java)
        val storeId = intent.getStringExtra("store_id")
        val taskId = intent.getStringExtra("TASK_ID")
        // A missing group or session extra becomes -1 and is passed on unchecked. The group id is
        // also turned into a string to look up the external session id for the analytics event.
        val groupId = intent.getIntExtra("GROUP_ID", -1)
        val sessionId = intent.getLongExtra("session_id", -1)
        val store = intent.getSerializableExtra("store") as DbStoreModel?
        actionActivityViewModel.insertData(this@ActionActivity, taskId, storeId, groupId, sessionId, store)
        actionActivityViewModel.popupUiResponse.observe(this@ActionActivity, Observer {
            updateUi(it)
        })
        actionActivityViewModel.insertActionAnswered()
        MixPanelUtils.logAnalyticsEventActionsViewed(storeId, DatabaseWrapper.getExternalSessionId(groupId.toString()))
    }

    private fun updateUi(invalidImageModels: ArrayList<InvalidImageModel>) {
        // A popup is added only when the list holds invalid images and none is already up, so
        // repeated emissions don't stack fragments. commitAllowingStateLoss lets the add go
        // through even after the activity state is saved.
        if (invalidImageModels.isNotEmpty() && !InvalidImageFragment.isShowing()) {
            val fragment = InvalidImageFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_layout, fragment, "InvalidImageFragment_tag")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        if (InvalidImageFragment.isShowing()) return
        super.onBackPressed()
    }
}

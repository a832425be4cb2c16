/*
 * Reads the store id, optional session id and coordinates from the launching intent, and finishes
 * at once when no store id is given. Otherwise it sets the view model to session level or store
 * level and asks it to insert answered actions for the store. It repeats that request whenever an
 * "infiviz.image_count" broadcast arrives, through a receiver registered in onCreate and
 * unregistered in onDestroy. The nav host fragment found in the inflated layout is kept in a
 * companion field shared by all instances.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.IntentConstants
import allavio.infiviz.actionflow.domain.ActionsRepository
import allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel
import allavio.infiviz.databinding.ActivitySessionDetail3Binding
import allavio.infiviz.databinding.ToolbarNewLayoutBinding
import javax.inject.Inject

@AndroidEntryPoint
class StoreLeveActionsActivity : Hilt_StoreLeveActionsActivity() {

    private lateinit var storeLevelActionsViewModel: StoreLevelActionsViewModel

    private var actionsReceivedListener: BroadcastReceiver? = null

    @Inject
    lateinit var actionsRepository: ActionsRepository

    private lateinit var binding: ActivitySessionDetail3Binding
    private var toolbarBinding: ToolbarNewLayoutBinding? = null
    lateinit var storeId: String
    var sessionId: String? = null
    var longitude: Double? = null
    var latitude: Double? = null

    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "store_id" becomes "", which takes the early finish below.
        storeId = intent.getStringExtra("store_id") ?: ""
        sessionId = intent.getStringExtra("session_id")
        // getDoubleExtra returns 0.0 when the extra is absent, so a missing coordinate reads the
        // same as 0.0.
        longitude = intent.getDoubleExtra(IntentConstants.LONGITUDE, 0.0)
        latitude = intent.getDoubleExtra(IntentConstants.LATITUDE, 0.0)
        // finish() only schedules closing, so onCreate returns right after it when storeId is
        // empty.
        if (storeId == "") {
            finish()
            return
        }
        storeLevelActionsViewModel = ViewModelProvider(this).get(StoreLevelActionsViewModel::class.java)

        // A non-null session id selects session level; the session name may still be null.
        sessionId?.let {
            storeLevelActionsViewModel.isForSessionLevel = true
            storeLevelActionsViewModel.sessionId = it
            storeLevelActionsViewModel.sessionName = intent.getStringExtra("session_name")
        } ?: run {
            storeLevelActionsViewModel.isForSessionLevel = false
        }

        binding = ActivitySessionDetail3Binding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this

        // Runs once before the receiver exists, so the first insert does not wait for a broadcast.
        storeLevelActionsViewModel.insertActionAnswered(storeId)


        actionsReceivedListener = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                storeLevelActionsViewModel.insertActionAnswered(storeId)
            }
        }

        registerReceiver(
            actionsReceivedListener,
            IntentFilter("infiviz.image_count")
        )

        // Must follow setContentView, because the fragment lives in the inflated layout.
        navHostFragment =
            supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is still null when onCreate returned early, so nothing is unregistered
        // then.
        actionsReceivedListener?.let {
            unregisterReceiver(it)
        }
    }

    companion object {
        /**
         * Reading this before any instance reaches the end of onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var navHostFragment: NavHostFragment
        private const val TAG = "StoreLeveActionsActivity"
    }
}

/*
 * Hosts the selfie attendance flow. It inflates the layout, installs the selfie navigation graph
 * on the nav host, and copies the store, session and task id from the launching intent into a
 * SelfieViewModel scoped to this activity. It then starts the reference selfie downloader service
 * unless one is already running.
 */
package allavio.infiviz.selfieattendance

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import allavio.infiviz.App
import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.R
import allavio.infiviz.databinding.ActivitySelfieAttendanceBinding
import allavio.infiviz.helperIntentModels.Session
import allavio.infiviz.models.DbStoreModel
import allavio.infiviz.selfieattendance.fragment.SelfieViewModel
import allavio.infiviz.services.ReferenceSelfieDownloaderService

class SelfieAttendanceActivity : LanguageBaseActivity() {
    private lateinit var binding: ActivitySelfieAttendanceBinding
    private lateinit var navGraph: NavGraph
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var viewModel: SelfieViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfieAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Because the view model is scoped to the activity, its values outlive fragment changes
        // within the graph.
        viewModel = ViewModelProvider(this)[SelfieViewModel::class.java]

        // This lookup relies on setContentView having inflated the layout first; a missing
        // fragment or one of another type makes the cast throw.
        navHostFragment = supportFragmentManager.findFragmentById(
            binding.navHostFragment.id,
        ) as NavHostFragment

        navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.selfie_attendance_nav)
        navHostFragment.navController.graph = navGraph

        // Every extra is optional, and a missing or null one leaves the matching view model value
        // as it was.
        val dbStore = intent.getSerializableExtra("store") as DbStoreModel?
        val session = intent.getSerializableExtra("session") as Session?
        val taskId = intent.getSerializableExtra("TASK_ID") as String?

        dbStore?.let { viewModel.setDbStoreModel(it) }
        session?.let { viewModel.setCurrentSession(it) }
        taskId?.let { viewModel.taskId = it }

        // This runs on each creation, including recreation, so the running check below is what
        // stops a second start.
        startImageDownloaderService(this)

    }


    companion object {
        fun startImageDownloaderService(context: Context) {
            if (!App.isMyServiceRunning(ReferenceSelfieDownloaderService::class.java)) {
                // The intent targets the application instance, while the given context only
                // launches it.
                val service = Intent(
                    App.appInstance,
                    ReferenceSelfieDownloaderService::class.java,
                )
                // From Android O the service is started as a foreground service and is then
                // expected to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service)
                } else {
                    context.startService(service)
                }
            }
        }

    }


}

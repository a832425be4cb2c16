/*
 * Shows the result screens for one image group. The activity reads a required group id, picks the
 * nav graph's start fragment from stored screen configuration, and then passes the group id to an
 * activity-scoped view model. The preferred first screen is tried first, and the other screen is
 * the fallback if it is enabled. When no group id is given, or no screen can be chosen, the
 * activity finishes itself.
 */
package allavio.infiviz.image

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.R
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.image.viewmodels.ImageResultViewModel

class ImageResultActivityV3 : LanguageBaseActivity() {

    private lateinit var viewModel: ImageResultViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_result_v3)

        // Without a group id there is nothing to load, so the activity closes before navigation is
        // set up.
        val groupId = intent.getStringExtra("GROUP_ID")
        if (groupId == null) {
            finish()
            return
        }

        setNavigationGraph()

        // Scoping the view model to this activity lets fragments that request it from the activity
        // share the instance that receives the group id here.
        viewModel = ViewModelProviders.of(this).get(ImageResultViewModel::class.java)
        viewModel.setData(groupId)
    }

    private fun setNavigationGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.result_nav)

        // Example: with the preference "analytics_screen", analytics disabled and results enabled,
        // the graph starts at imageResultFragmentV3. A null or unrecognised preference, or both
        // screens disabled, finishes the activity without assigning a graph.
        when(DatabaseWrapper.isFirstScreenResultScreen()) {
            null -> {
                finish(); return
            }
            "results_screen" -> {
                when {
                    isResultScreenEnabled() -> graph.setStartDestination(
                        R.id.imageResultFragmentV3)
                    isAnalyticsScreenEnabled() -> graph.setStartDestination(
                        R.id.imageResultAnalyticFragmentV3)
                    else -> {
                        finish(); return
                    }
                }
            }
            "analytics_screen" -> {
                when {
                    isAnalyticsScreenEnabled() -> graph.setStartDestination(
                        R.id.imageResultAnalyticFragmentV3)
                    isResultScreenEnabled() -> graph.setStartDestination(
                        R.id.imageResultFragmentV3)
                    else -> {
                        finish(); return
                    }
                }
            }
            else -> { finish(); return }
        }

        // The graph is assigned only after its start destination is chosen, so navigation begins
        // at the selected fragment.
        navHostFragment.navController.graph = graph
    }

    private fun isResultScreenEnabled(): Boolean {
        // A null enabled flag counts as disabled.
        return DatabaseWrapper.fetchResultScreenConfigData().enabled ?: false
    }

    private fun isAnalyticsScreenEnabled(): Boolean {
        return DatabaseWrapper.fetchAnalyticsSecondScreenConfigData().enabled ?: false
    }
}

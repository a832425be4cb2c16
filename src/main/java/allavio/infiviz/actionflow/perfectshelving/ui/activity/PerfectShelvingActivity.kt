/*
 * Hosts the perfect-shelving navigation flow. onCreate inflates the view binding and sets it as
 * content, then loads the perfect_shelving_nav graph into the NavHostFragment with
 * actionsCategoryFragment as its start destination. The public latitude and longitude fields stay
 * null until code outside this class sets them.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.activity

import android.os.Bundle

import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.R
import allavio.infiviz.databinding.ActivityPerfectShelvingBinding

class PerfectShelvingActivity : LanguageBaseActivity() {

    private lateinit var binding: ActivityPerfectShelvingBinding
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navGraph: NavGraph

    var latitude: Double? = null
    var longitude: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPerfectShelvingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()
    }

    private fun setupNavigation() {
        // This must run after setContentView. The cast throws if the container does not hold a
        // NavHostFragment.
        navHostFragment =
            supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
        navGraph = navHostFragment.navController.navInflater
            .inflate(R.navigation.perfect_shelving_nav)
        // The start destination is set before the graph is handed to the controller, so navigation
        // opens at actionsCategoryFragment.
        navGraph.setStartDestination(R.id.actionsCategoryFragment)
        navHostFragment.navController.graph = navGraph
    }

}

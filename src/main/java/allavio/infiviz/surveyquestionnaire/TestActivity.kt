/*
 * Test screen that inflates its view binding and obtains a QuestionnaireViewModel scoped to this
 * activity.
 */
package allavio.infiviz.surveyquestionnaire

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.databinding.ActivityTestBinding
import allavio.infiviz.surveyquestionnaire.ui.QuestionnaireViewModel

class TestActivity : LanguageBaseActivity() {

    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before setContentView reads its root.
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A provider keyed to this activity returns the same QuestionnaireViewModel across
        // configuration changes.
        val viewModel = ViewModelProvider(this).get(QuestionnaireViewModel::class.java)

        binding.button.setOnClickListener {
        }

    }
}

package allavio.infiviz

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.databinding.ActivitySplashBinding
import allavio.infiviz.languageselection.LanguageUtils
import allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Launcher screen. It shows the logo while the translated strings of the selected language are
 * loaded onto the App, then leaves for MainActivity, through PermissionsActivity while a runtime
 * permission is still missing.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivitySplashBinding
    lateinit var languageTranslatedDataViewModel: LanguageTranslatedDataViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        languageTranslatedDataViewModel =
            ViewModelProvider(this).get(LanguageTranslatedDataViewModel::class.java)

        // First start: the phone language is remembered now, so a later phone language change
        // can be told from the one the app started with.
        if (AllavioPreferences.getPhoneLanguageCode(this).isNullOrEmpty()) {
            LanguageUtils.updatePhoneLanguageCode()
        }
        // First start: no language chosen yet, so the default language is used.
        if (AllavioPreferences.getLanguageCodeSelected(this).isNullOrEmpty()) {
            LanguageUtils.selectAndSaveDefaultLanguage()
        }
        val languageCode: String = AllavioPreferences.getLanguageCodeSelected(this)

        // The repository's flow keeps no replay, so it is collected at once, before its download
        // can emit. Its first state carries the new strings, or the cached ones (possibly empty)
        // when the download failed; either way the app moves on.
        lifecycleScope.launch {
            val uiState =
                languageTranslatedDataViewModel.getTranslatedLanguageDataList(languageCode).first()
            uiState.data?.let { App.appInstance.setTranslatedStringData(it) }
            if (PermissionsActivity.missingPermissions(this@SplashActivity).isEmpty()) {
                LanguageUtils.moveToNextScreenFromSplash(this@SplashActivity)
            } else {
                startActivity(Intent(this@SplashActivity, PermissionsActivity::class.java))
                finish()
            }
        }
    }
}

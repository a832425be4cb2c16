package allavio.infiviz.languageselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import allavio.infiviz.App
import allavio.infiviz.LanguageBaseActivity
import allavio.infiviz.MainActivity
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.languageselection.data.model.LanguageModel
import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity
import java.util.Locale

class LanguageUtils {
    companion object{
        const val DEFAULT_LANGUAGE_CODE = "en"
        const val DEFAULT_LANGUAGE_NAME = "English"
        fun showLanguageDialog(
            activity: Activity,
            shouldShowSuccessDialog: Boolean = true,
        ) {
            val languageIntent = Intent(activity, LanguageDialogTransparentActivity::class.java)
            // The dialog activity picks its mode from this value; the three launchers use 100001,
            // 100002 and 100003. The activity must be a LanguageBaseActivity, or the cast throws.
            languageIntent.putExtra("ACTION_INTENT_LANGUAGE_DIALOG", 100002)
            languageIntent.putExtra("SHOULD_SHOW_SUCCESS_DIALOG", shouldShowSuccessDialog)
            (activity as LanguageBaseActivity).startLanguageTransparentDialogActivityForResult.launch(languageIntent)
        }

        fun showPhoneLanguageChangeDetected(currentActivity: Activity) {
            val languageIntent =
                Intent(currentActivity, LanguageDialogTransparentActivity::class.java)
            languageIntent.putExtra(
                "ACTION_INTENT_LANGUAGE_DIALOG",
                100001
            )
            (currentActivity as LanguageBaseActivity).startLanguageTransparentDialogActivityForResult.launch(languageIntent)
        }

        fun showLanguageSupportRemovedDialog(currentActivity: Activity) {
            val languageIntent =
                Intent(currentActivity, LanguageDialogTransparentActivity::class.java)
            languageIntent.putExtra(
                "ACTION_INTENT_LANGUAGE_DIALOG",
                100003
            )
            (currentActivity as LanguageBaseActivity).startLanguageTransparentDialogActivityForResult.launch(languageIntent)
        }
        
        fun updateSelectedLanguageInTheList(languageList : ArrayList<LanguageModel>, languageCode: String){
            languageList.forEach {
               // Every item is rewritten, so the comparison is case-insensitive and a code that
               // matches nothing leaves no row selected.
               it.isSelected = languageCode.lowercase() == it.languageCode.lowercase()
            }
        }
        
        
    fun moveToNextScreenFromSplash(context: Activity) {
            // The flag is set before leaving, so it is already true when MainActivity starts.
            App.appInstance.isSplashScreenCrossed = true
            context.startActivity(Intent(context, MainActivity::class.java))
            context.finish()
        }

        fun launchVisitStoreListWithClearTaskFlag(context: Activity) {
            // CLEAR_TASK only works together with NEW_TASK; the store list becomes the only
            // activity in the task.
            context. startActivity(Intent(context, VisitStoreListKotlinActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * This method will get language of the phone.
         * Will return the language in lower case
         * @return language in lowercase against language source in English
         */
        fun getPhoneLanguage(): String {
            val phoneLangCode = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0].language
            } else {
                Resources.getSystem().configuration.locale.language
            }).toString()
            // Java's Locale reports legacy codes such as "in", "iw" and "ji". The mapped values
            // are compared with stored and list codes, so they must match those codes exactly.
            return when (phoneLangCode) {
                "in" -> "ind"
                "iw" -> "he"
                "ji" -> "yi"
                "pt" -> "pr"
                else -> phoneLangCode
            }
        }

        fun getPhoneLanguageName(): String {
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0].getDisplayName(Locale.ENGLISH)
            } else {
                Resources.getSystem().configuration.locale.getDisplayName(Locale.ENGLISH)
            }).toString()
        }

        /**
         * This method will get language name in which android ui is rendering currently
         * @return language language nme in sentence source in English
         */
        fun getAppLanguage(): String {
            return Locale.getDefault().displayLanguage
        }

        /**
         * This method will get language code in which android ui is rendering currently
         * @return language language code in lowercase against language source in English
         */
        fun getAppLanguageCode(): String {
            // This includes country and variant, for example "en_US". It equals a bare code only
            // because updateExistingBaseContextLocale sets a language-only default.
            return Locale.getDefault().toString()
        }

        /**
         * This method will check that phone language and app language are same or not,
         * if that is same then there is no need to check where is is really changed by the user or not
         * if it different than will check with previously stored phone language
         * @return true if phone language is changes by the user otherwise false
         */
        fun isPhoneLanguageChanged(): Boolean {
            // Returns true only when the phone language differs from both the app language and the
            // last saved phone language.
            if (getPhoneLanguage() == getAppLanguageCode()) return false
            return if (getPhoneLanguage() != AllavioPreferences.getPhoneLanguageCode(App.appInstance)
                    && getPhoneLanguage() != getAppLanguageCode()
            ) {
                true
            } else {
                false
            }
        }

        fun updatePhoneLanguageCode() {
            // Call this after handling a change; otherwise isPhoneLanguageChanged keeps returning
            // true.
            AllavioPreferences.savePhoneLanguageCode(App.appInstance, getPhoneLanguage())
        }


        fun updateBaseContextLocale(context: Context): Context { // updating locale for base context
            // The returned context carries the locale, so the caller must use it, for example from
            // attachBaseContext.
            return context.createConfigurationContext(updateExistingBaseContextLocale(context))
        }

        fun updateExistingBaseContextLocale(context: Context): Configuration { // updating locale of the existing base context configuration
            val language = AllavioPreferences.getLanguageCodeSelected(context)
            val locale = Locale(language)
            // This also changes the process-wide default that getAppLanguage and
            // getAppLanguageCode read.
            Locale.setDefault(locale)
            val configuration: Configuration = context.resources.configuration
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
            } else {
                configuration.locale = locale
            }
            // Right-to-left languages flip the layout direction here.
            configuration.setLayoutDirection(locale)
            return configuration
        }

        fun isPhoneLanguageSupportedByAllavio(data: List<LanguageModel>): Boolean {
            val phoneLanguageCode = getPhoneLanguage()
            data.forEach {
                // Case-insensitive; an empty list returns false.
                if(it.languageCode.lowercase() == phoneLanguageCode.lowercase()) return true
            }
            return false
        }


        fun isCurrentViewRTL(view: View): Boolean {
            return view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }
        
        /**
         * Only preferences change; an open adapter list keeps its old selection until
         * updateLanguageSelection runs.
         */
        fun selectAndSaveDefaultLanguage(){
            AllavioPreferences.saveLanguageCodeSelected(App.appInstance, DEFAULT_LANGUAGE_CODE)
            AllavioPreferences.saveLanguageNameSelected(App.appInstance, DEFAULT_LANGUAGE_NAME)
        }
        
    }
}

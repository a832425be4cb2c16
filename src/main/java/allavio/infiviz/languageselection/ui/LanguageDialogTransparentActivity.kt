/*
 * Shows one of several non-cancelable dialogs, chosen by an integer extra in the launching intent:
 * a language picker, a notice that support for a language was removed, a prompt after the phone
 * language changed, or a bare progress bar that re-fetches translated strings. The picker loads
 * languages from LanguageViewModel and keeps the user's choice in
 * languageViewModel.languageCodeSelected. On Continue it asks LanguageTranslatedDataViewModel for
 * translated strings, passing whether the choice differs from the saved code. Once the strings
 * arrive it installs them in App.appInstance and sends a RECREATE_ACTIVITY broadcast. The
 * removed-support dialog and the confirm button of the phone-change dialog both lead into the
 * picker, and the dialog paths end in a success dialog or in setResultAndReturn.
 */
package allavio.infiviz.languageselection.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import allavio.infiviz.App
import allavio.infiviz.R
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.databinding.ActivityLanguageDialogTransperantBinding
import allavio.infiviz.languageselection.LanguageSelectionAdapter
import allavio.infiviz.languageselection.LanguageUtils
import allavio.infiviz.languageselection.Resource
import allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel
import allavio.infiviz.languageselection.viewmodel.LanguageViewModel
import allavio.infiviz.utils.StringResourceLanguageUtils

@AndroidEntryPoint
class LanguageDialogTransparentActivity : Hilt_LanguageDialogTransparentActivity() {

    /**
     * Holds languageCodeSelected, which the picker seeds, the adapter callback and list observer
     * overwrite, and the Continue and crash-recovery paths read; it is only usable after onCreate
     * assigns it.
     */
    lateinit var languageViewModel: LanguageViewModel
    lateinit var languageTranslatedDataViewModel: LanguageTranslatedDataViewModel
    /**
     * Reassigned each time the picker is built; the click lambda reads this field, which is
     * already set by the time a row can be tapped.
     */
    private lateinit var languageSelectionAdapter: LanguageSelectionAdapter
    private val TAG = "LanguageDialogActivity"
    private lateinit var mBinding: ActivityLanguageDialogTransperantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityLanguageDialogTransperantBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // ViewModelProvider(this) scopes both view models to this activity, so they outlive
        // configuration changes but not the activity.
        languageViewModel = ViewModelProvider(this).get(LanguageViewModel::class.java)
        languageTranslatedDataViewModel =
            ViewModelProvider(this).get(LanguageTranslatedDataViewModel::class.java)

        val intentData: Bundle? = intent?.extras
        // Update phoneLanguageCode if null or empty
        val phoneLanguageCode = AllavioPreferences.getPhoneLanguageCode(this)
        if (phoneLanguageCode.isNullOrEmpty()) {
            LanguageUtils.updatePhoneLanguageCode()
        }
        // Only absent extras fall back to 100002; if extras exist but lack the key, Bundle.getInt
        // returns 0, which matches no branch, so no dialog is shown.
        when (intentData?.getInt("ACTION_INTENT_LANGUAGE_DIALOG") ?: 100002) {
            // SHOULD_SHOW_SUCCESS_DIALOG defaults to true when missing, and the phone language is
            // not auto-selected on this path.
            100002 -> showLanguageDialog(
                intentData?.getBoolean("SHOULD_SHOW_SUCCESS_DIALOG", true) == true,
                false
            )
            100003 -> showLanguageSupportRemovedDialog()
            100001 -> showPhoneLanguageChangeDetectedFun()
            100004 -> showProgressAndGetDataDuringCrash()
        }
    }

    /**
     * Re-fetches strings for whatever code the view model holds, with no dialog; the flag is true
     * only when that code differs from the saved one. Any emitted state, even one with neither
     * flag set, hides the progress bar and finishes the activity without setting a result.
     */
    private fun showProgressAndGetDataDuringCrash() {
        val previousLanguageCode: String = AllavioPreferences.getLanguageCodeSelected(this)
        mBinding.pbDownloadingTranslatedData.visibility = View.VISIBLE
        languageTranslatedDataViewModel.getTranslatedLanguageDataList(
            languageViewModel.languageCodeSelected,
            previousLanguageCode != languageViewModel.languageCodeSelected
        ).asLiveData().observe(this) { uiState ->
            if (uiState.isDataUpdated) {
                App.appInstance.setTranslatedStringData(uiState.data)
                this.sendBroadcast(Intent("allavio.infiviz.com.RECREATE_ACTIVITY"))
            } else if (uiState.isTranslatedStringDownloadFailed) {
                // No message is shown on download failure here
            }
            mBinding.pbDownloadingTranslatedData.visibility = View.GONE
            finish()
        }
    }

    /**
     * Empty body; this activity reacts to translated data only through the observers below.
     */
    override fun performActionOnTranslatedDataUpdated() {}


    /**
     * Inflates a new layout on every call, so each picker gets its own view tree rather than
     * reusing one already attached to an earlier dialog.
     */
    fun showLanguageDialog(
        shouldShowLanguageSelectionSuccessDialog: Boolean = true,
        autoSelectPhoneLanguageIfSupported: Boolean
    ) {
        val view =
            layoutInflater.inflate(R.layout.layout_language_selection_dialog, null)
        showLanguageDialog(
            view,
            shouldShowLanguageSelectionSuccessDialog,
            autoSelectPhoneLanguageIfSupported
        )
    }

    private fun showLanguageDialog(
        view: View,
        shouldShowLanguageSelectionSuccessDialog: Boolean,
        autoSelectPhoneLanguageIfSupported: Boolean
    ) {
        val alertDialogBuilder = getAlertDialogBuilder(view, this)
        val rlOkBtn = view.findViewById<RelativeLayout>(R.id.rl_continue)
        val tvContinueLabel = view.findViewById<TextView>(R.id.ok_btn)
        val tvLanguageSelectionLabel = view.findViewById<TextView>(R.id.tv_header)
        val progressBar = view.findViewById<View>(R.id.progressBar)
        val errorTV = view.findViewById<TextView>(R.id.tvErrorMessageText)


        tvContinueLabel.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_continue)
        tvLanguageSelectionLabel.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_select_language)

        val rv_languages = view.findViewById<RecyclerView>(R.id.rv_languages)
        rv_languages.layoutManager = LinearLayoutManager(this)

        // Seeds the selection from the saved preference, so pressing Continue without tapping a
        // row keeps the saved language.
        val languageId = AllavioPreferences.getLanguageCodeSelected(App.appInstance)
        languageViewModel.languageCodeSelected = languageId

        // A tap updates the view model first and then the adapter's highlight, so Continue always
        // reads the last tapped code.
        languageSelectionAdapter = LanguageSelectionAdapter { languageCode ->
            languageViewModel.languageCodeSelected = languageCode
            languageSelectionAdapter.updateLanguageSelection(languageCode)
        }
        rv_languages.adapter = languageSelectionAdapter

        // The dialog is shown before the list arrives; the list observer below fills or replaces
        // its content as states come in.
        val alertDialog = alertDialogBuilder.create()
        showAlertDialog(alertDialog)
        rlOkBtn.setOnClickListener {
            // Fall back to "en" if no language code is selected
            if (languageViewModel.languageCodeSelected.isNullOrEmpty()) {
                languageViewModel.languageCodeSelected = "en"
            }
            // Decides the second argument: saved "en" and chosen "fr" gives true, while saved "en"
            // and chosen "en" gives false.
            val previousLanguageCode: String = AllavioPreferences.getLanguageCodeSelected(this)
            mBinding.pbDownloadingTranslatedData.visibility = View.VISIBLE
            languageTranslatedDataViewModel.getTranslatedLanguageDataList(
                languageViewModel.languageCodeSelected,
                previousLanguageCode != languageViewModel.languageCodeSelected
            ).asLiveData().observe(this) { uiState ->
                if (uiState.isDataUpdated) {
                    App.appInstance.setTranslatedStringData(uiState.data)
                    // The choice is saved only after the strings arrive, so a failed download
                    // leaves the saved language as it was.
                    languageSelectionAdapter.selectAndSaveLanguage(languageViewModel.languageCodeSelected)
                    this.sendBroadcast(Intent("allavio.infiviz.com.RECREATE_ACTIVITY"))
                } else if (uiState.isTranslatedStringDownloadFailed) {
                    Toast.makeText(
                        App.appInstance,
                        StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_language_download_failed_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
                mBinding.pbDownloadingTranslatedData.visibility = View.GONE

                // The success dialog needs both the request and a successful update; a failure, or
                // a state with neither flag set, finishes with the result code instead.
                if (shouldShowLanguageSelectionSuccessDialog && uiState.isDataUpdated) {
                    showLanguageSelectionSuccess()
                } else {
                    setResultAndReturn()
                }
            }

            // The picker is dismissed at once, before the download ends, leaving the activity's
            // own progress bar as the only visible feedback.
            alertDialog.dismiss()


        }

        languageViewModel.getLanguageList().asLiveData().observe(this) { resource ->
            when (resource) {
                is Resource.Error -> {
                    errorTV.visibility = View.VISIBLE
                    // The message only decides whether text is set; the shown text is always the
                    // fixed error string, not the message itself.
                    resource.message?.let {
                        errorTV.text =
                            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_languagelist_error_msg)
                    }
                    rv_languages.visibility = View.GONE
                    progressBar.visibility = View.GONE
                }
                is Resource.Loading -> {
                    progressBar.visibility = View.VISIBLE
                    rv_languages.visibility = View.GONE
                    errorTV.visibility = View.GONE
                }
                is Resource.Success -> {
                    rv_languages.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    errorTV.visibility = View.GONE

                    // The adapter's list is replaced rather than appended to, so a repeated
                    // Success does not duplicate rows.
                    languageSelectionAdapter.languageModelList.clear()
                    languageSelectionAdapter.languageModelList.addAll(resource.data)

                    // Select the phone language if it is supported and auto-selection is requested,
                    // else keep the last saved language code ("en" if none)
                    val languageCode = if (LanguageUtils.isPhoneLanguageSupportedByAllavio(resource.data)
                        && autoSelectPhoneLanguageIfSupported
                    ) LanguageUtils.getPhoneLanguage() else
                        if (languageViewModel.languageCodeSelected.isNullOrEmpty()) "en" else languageViewModel.languageCodeSelected
                    languageViewModel.languageCodeSelected = languageCode

                    languageSelectionAdapter.updateLanguageSelection(languageCode)
                }
            }
        }
    }

    /**
     * Uses the shared action dialog layout, which this method adapts into a confirm/discard
     * prompt.
     */
    fun showPhoneLanguageChangeDetectedFun() {
        val view =
            layoutInflater.inflate(R.layout.layout_action_store_level_dialog, null)
        showPhoneLanguageChangeDetected(this, view)
    }

    //It is same logic as language support removed dialog with some change in message as it should have yes, no option
    open fun showPhoneLanguageChangeDetected(context: Activity, view: View) {

        val alertDialogBuilder = getAlertDialogBuilder(view, context)

        val tvMessageText = view.findViewById<TextView>(R.id.tv_message)
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok)

        tvOkBtn.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_confirm)
        tvMessageText.text = StringResourceLanguageUtils.getStringForGivenResourceId(
            R.string.language_selection_message_phone_language_change,
            LanguageUtils.getPhoneLanguageName()
        )
        // Clears any compound drawables so Confirm shows text only, unlike the success dialog,
        // which sets a continue icon.
        tvOkBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val rlOkBtn = view.findViewById<RelativeLayout>(R.id.rl_ok)

        val rlDiscardBtn = view.findViewById<RelativeLayout>(R.id.rl_discard)
        // The discard button is made visible here; the other dialogs built on this layout leave it
        // as inflated.
        rlDiscardBtn.visibility = View.VISIBLE
        val tvDiscardBtn = view.findViewById<TextView>(R.id.tv_discard)
        tvDiscardBtn.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_discard)

        val alertDialog = alertDialogBuilder.create()
        showAlertDialog(alertDialog)

        rlOkBtn.setOnClickListener {
            alertDialog.dismiss()
            // Opens the picker with auto-selection on, so a supported phone language is
            // preselected and the success dialog stays enabled by default.
            showLanguageDialog(autoSelectPhoneLanguageIfSupported = true)
        }

        rlDiscardBtn.setOnClickListener {
            alertDialog.dismiss()
            // Discarding finishes with the result code without touching the saved language or the
            // strings.
            setResultAndReturn()
        }
    }

    fun showLanguageSelectionSuccess() {
        val view =
            layoutInflater.inflate(R.layout.layout_action_store_level_dialog, null)
        showLanguageSelectionSuccess(this, view)
    }

    open fun showLanguageSelectionSuccess(context: Activity, view: View) {

        val alertDialogBuilder = getAlertDialogBuilder(view, context)

        val tvContinueBtn = view.findViewById<TextView>(R.id.tv_ok)
        val tvMessageText: TextView = view.findViewById(R.id.tv_message)

        tvContinueBtn.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_continue)
        tvMessageText.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_message_language_change)
        // Puts the continue icon at the start of the button text; a null drawable would just leave
        // that side empty.
        tvContinueBtn.setCompoundDrawablesWithIntrinsicBounds(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_continue,
                null
            ), null, null, null
        )
        val rlOkBtn: RelativeLayout = view.findViewById(R.id.rl_ok)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        showAlertDialog(alertDialog)
        rlOkBtn.setOnClickListener {
            alertDialog.dismiss()
            setResultAndReturn()
        }
    }

    fun showLanguageSupportRemovedDialog() {
        // Runs before any view is inflated and before the picker, which seeds its selection from
        // the saved language code.
        LanguageUtils.selectAndSaveDefaultLanguage()
        val view =
            layoutInflater.inflate(R.layout.layout_action_store_level_dialog, null)
        showLanguageSupportRemovedDialog(this, view)
    }

    fun showLanguageSupportRemovedDialog(context: Activity, view: View) {

        val alertDialogBuilder = getAlertDialogBuilder(view, context)

        val tvMessageText = view.findViewById<TextView>(R.id.tv_message)
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok)

        tvOkBtn.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_confirm)
        tvMessageText.text =
            StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_message_language_support_removed)

        tvOkBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val rlOkBtn = view.findViewById<RelativeLayout>(R.id.rl_ok)
        val alertDialog: AlertDialog = alertDialogBuilder.create()
        // The listener is set before show here, unlike the other dialogs; either order works,
        // since a click cannot come before the dialog is visible.
        rlOkBtn.setOnClickListener {
            alertDialog.dismiss()
            // Auto-selection is off here, so the picker keeps the saved code, or "en" if none.
            showLanguageDialog(autoSelectPhoneLanguageIfSupported = false)
        }
        showAlertDialog(alertDialog)
    }

    private fun getAlertDialogBuilder(view: View, context: Activity): AlertDialog.Builder {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setView(view)
        alertDialogBuilder.setTitle(null)
        // Back press and outside taps do not dismiss any dialog built here, so each of those
        // dialogs ends only through its own buttons.
        alertDialogBuilder.setCancelable(false)
        return alertDialogBuilder
    }

    private fun showAlertDialog(alertDialog: AlertDialog) {
        // The window can be null, hence the safe calls; making the decor transparent lets the
        // inflated layout's own background show.
        alertDialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        alertDialog.show()
    }

    private fun setResultAndReturn() {
        // Every dialog exit uses the same code and an empty Intent, so callers learn only that the
        // flow ended, not which language was picked.
        this.setResult(100004, Intent())
        this.finish()
    }
}

/*
 * Builds one inflated CheckBox per answer option inside a LinearLayout. Options that were answered
 * before are restored as checked, and each later toggle goes to the listener with the option and
 * the question position. The layout is cleared first, so calling it again on a recycled row
 * rebuilds the boxes rather than appending to them.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters.functional

import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout

import allavio.infiviz.R
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions

import java.util.ArrayList

class AddCheckBox {
    companion object {
        fun add(context: Context, surveyAnswerOptionsList: ArrayList<SurveyAnswerOptions>?, readOnly: Boolean, mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>, number: Int, linearLayout: LinearLayout, optionText: ArrayList<SurveyAnswerOptions>, position: Int, newDesign: Boolean) {

            linearLayout.removeAllViews()

            // number must not exceed optionText.size, since optionText[i] is read for each index.
            for (i in 0 until number) {

                var checkBox: CheckBox =
                    if (newDesign)
                        LayoutInflater.from(context).inflate(R.layout.questionnaire_checkbox_new, null, false) as CheckBox
                    else
                        LayoutInflater.from(context).inflate(R.layout.questionnaire_checkbox, null, false) as CheckBox

                checkBox.text = optionText[i].description
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the new design gets 15-pixel margins on every side; the old one is laid out
                // edge to edge.
                if (newDesign) {
                    params.setMargins(
                        15,
                        15,
                        15,
                        15
                    )
                }

                linearLayout.addView(checkBox, params)

                // Pre-check options that were already answered
                surveyAnswerOptionsList?.let {

                    // An option is checked when any saved answer shares its answerId.
                    for (singleAnswerOption in it) {
                        if (optionText[i].answerId == singleAnswerOption.answerId) {
                            checkBox.isChecked = true
                        }
                    }
                }

                checkBox.isEnabled = !readOnly

                // The listener is attached after the pre-check, so restoring saved answers does
                // not call it; only user toggles afterwards reach onCheckedChangeCheckbox.
                checkBox.setOnCheckedChangeListener { compoundButton, b ->
                    mOptionsClickListener.onCheckedChangeCheckbox(
                        compoundButton,
                        b,
                        optionText[i],
                        position
                    )
                }

            }
        }
    }
}

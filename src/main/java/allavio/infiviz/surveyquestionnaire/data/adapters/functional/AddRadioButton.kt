/*
 * Fills a RadioGroup with one inflated RadioButton per answer option and picks a vertical or
 * horizontal layout from the option texts. A saved answer is restored as selected, and later
 * selection changes go to the listener. The group is emptied before filling, so repeated binds do
 * not duplicate buttons.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters.functional

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import allavio.infiviz.R
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions

import java.util.ArrayList

class AddRadioButton {

    companion object {
        fun add(context: Context, surveyAnswerOptionsList: ArrayList<SurveyAnswerOptions>?, readOnly: Boolean, mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>, position: Int, number: Int, radioGroup: RadioGroup, optionText:ArrayList<SurveyAnswerOptions>, newDesign: Boolean) {

            // Set before the buttons are added; see Orientation for the rule, e.g. three short
            // options still stack vertically.
            radioGroup.orientation = Orientation.decideOrientation(optionText)

            radioGroup.removeAllViews()


            for (i in 0 until number) {

                val radioButton: RadioButton = if (newDesign) {
                    LayoutInflater.from(context).inflate(R.layout.questionnaire_radiobutton_new, null, false) as RadioButton
                } else {
                    LayoutInflater.from(context).inflate(R.layout.questionnaire_radiobutton, null, false) as RadioButton
                }

                // RadioGroup tracks its checked child by view id, so each button needs a unique id
                // for checking one to uncheck the others.
                radioButton.id = View.generateViewId()
                radioButton.text = optionText[i].description

                // Weight 1 lets the buttons share the width evenly when the group is horizontal.
                radioButton.layoutParams =
                        RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1F)

                if (newDesign) {
                    // These params were just assigned, so changing them in place sets the button's
                    // margins without assigning layoutParams again.
                    val params = radioButton.layoutParams as RadioGroup.LayoutParams
                    params.setMargins(
                        15,
                        15,
                        15,
                        15
                    )
                }

                radioGroup.addView(radioButton)

                // Pre-select options that were already answered
                surveyAnswerOptionsList?.let {
                    for (singleAnswerOption in it) {
                        if (optionText[i].answerId == singleAnswerOption.answerId) {
                            radioButton.isChecked = true
                        }
                    }
                }

                radioButton.isEnabled = !readOnly

                // Each button reports its own change, so switching the answer fires twice: once
                // with isChecked false for the old option and once with true for the new one. The
                // group is passed rather than the button.
                radioButton.setOnCheckedChangeListener { _, isChecked ->
                    mOptionsClickListener.onSelectOptionRadio(
                        radioGroup,
                        isChecked,
                        optionText[i],
                        position
                    )
                }
            }
        }

    }

}

/*
 * Populates a Spinner with answer option descriptions behind a leading "Please Select" entry and
 * restores a saved answer as the selection. Only real selection changes go to the listener, with
 * the chosen option and the question position.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters.functional

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import allavio.infiviz.R
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions

import java.util.ArrayList

class SpinnerItem {

    companion object{


        fun addSpinnerItems(context: Context, surveyAnswerOptionsList: ArrayList<SurveyAnswerOptions>?, readOnly: Boolean, mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>, spinner:Spinner, optionTextList : ArrayList<SurveyAnswerOptions>, position: Int) {

            val uniqueString = mutableListOf<String>()

            val defaultOption = SurveyAnswerOptions(0,"","", "Please Select")

            if(!optionTextList.isNullOrEmpty()) {
                // The placeholder is inserted into the caller's list itself, so later indices
                // include it. The check keeps repeated binds from adding it twice, and an empty
                // list gets no placeholder.
                if (optionTextList[0].description != "Please Select") optionTextList.add(0, defaultOption)
            }

            for (item in optionTextList) {
                uniqueString.add(item.description)
            }

            spinner.adapter = ArrayAdapter<String>(context, R.layout.spinner_dropdown_questionnaire, uniqueString)

            val limit = optionTextList.size

            // Indices here match adapter positions; when several saved answers match, the highest
            // matching index ends up selected.
            for (i in 0 until limit) {
                surveyAnswerOptionsList?.let {
                    for (singleAnswerOption in it) {
                        if (optionTextList[i].answerId == singleAnswerOption.answerId) {
                            spinner.setSelection(i)
                        }
                    }
                }

            }

            spinner.isEnabled = !readOnly
            // The spinner reports the restored selection at its first layout; only a change is
            // passed on.
            var lastReportedPos = spinner.selectedItemPosition
            // E.g. with a saved answer at index 2, the first callback with 2 is ignored and
            // picking 3 reports optionTextList[3]. Picking 0 reports the placeholder option with
            // answerId 0.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p1: AdapterView<*>?, p2: View?, p3: Int, p4: Long) {
                    if (p3 == lastReportedPos) return
                    lastReportedPos = p3
                    mOptionsClickListener.onSelectDropDown(
                        optionTextList[p3],
                        position
                    )
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {}

            }


        }

    }

}

/*
 * Picks the RadioGroup orientation for a set of answer options: 1 (vertical) for more than two
 * options or any description over ten characters, else 0 (horizontal); e.g. "Yes"/"No" stays
 * horizontal.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters.functional

import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions

import java.util.ArrayList

class Orientation {

    companion object{
        fun decideOrientation(optionText: ArrayList<SurveyAnswerOptions>): Int {

            if (optionText.size > 2) {
                return 1
            } else {
                val limit = optionText.size

                for (i in 0 until limit) {
                    if (optionText[i].description.length > 10) {
                        return 1
                    }
                }
            }
            return 0
        }
    }

}

/*
 * Colors red and italicizes required-field markers in a TextView, replacing its text with a
 * Spannable that carries the styling. It prefers the full marker text and falls back to a bare
 * asterisk when that text is not found from startIndex.
 */
package allavio.infiviz.surveyquestionnaire.data.adapters.functional

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

class HighlightText {


    companion object {
        fun highLightTextAsRed(tv: TextView, startIndex: Int, highlightText: String = "* Required") {
            var index = -1
            var highLightedStringLength = 0
            var textToHighlight = highlightText
            var spannable: Spannable
            var str = tv.text.toString()

            spannable = SpannableString(tv.text)

            var startIdx = startIndex

            // startIndex only decides which marker is used; matching restarts from 0 below, so
            // occurrences before it are also styled.
            index = str.indexOf(textToHighlight, startIdx)

            // Fall back to highlighting a bare "*" when the given text is absent
            if (index == -1) {
                textToHighlight = "*"
                index = str.indexOf("*", startIdx)
                // With neither marker present the text is left untouched.
                if (index != -1) {
                    highLightedStringLength = "*".length
                } else
                    return
            } else {
                highLightedStringLength = textToHighlight.length
            }

            // Highlight every occurrence, searching from the start of the text
            startIdx = 0

            while ((startIdx < str.length) and (index != -1)) {
                // E.g. in "Name * Required" the marker is found at 5 and characters 5 to 15 are
                // styled. The search then resumes at 6, finds nothing and stops.
                index = str.indexOf(textToHighlight, startIdx)
                if (index != -1) {
                    spannable.setSpan(StyleSpan(Typeface.ITALIC), index, index + highLightedStringLength, 0)
                    spannable.setSpan(ForegroundColorSpan(Color.RED), index, index + highLightedStringLength, 0)
                    tv.setText(spannable, TextView.BufferType.SPANNABLE)
                    //updating start index
                    startIdx = index + 1
                } else {
                    break
                }
            }
        }
    }
}

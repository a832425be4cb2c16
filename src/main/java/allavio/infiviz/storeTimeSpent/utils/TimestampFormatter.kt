/*
 * Renders an epoch-milliseconds timestamp as a year.month.day string, where the default time zone
 * decides which calendar day is shown.
 */
package allavio.infiviz.storeTimeSpent.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimestampFormatter {
    companion object {
        fun getDateFromTimeStamp(timeStamp: Long): String {
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
            val date = Date(timeStamp)
            return simpleDateFormat.format(date)
        }
    }

}

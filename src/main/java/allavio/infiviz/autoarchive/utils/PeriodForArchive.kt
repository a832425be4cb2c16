/*
 * Computes the archival cut-off as epoch milliseconds. Low storage selects the minimum archival
 * period in days, and otherwise the maximum period is used; the result is the current time minus
 * that many days.
 */
package allavio.infiviz.autoarchive.utils

import com.allavio.archivalmodule.storageinfo.utils.StorageHealthCheck
import allavio.infiviz.App
import allavio.infiviz.SharedPreferences.AllavioPreferences
import java.util.Calendar
import java.util.Date

class PeriodForArchive {
    companion object {

        fun getTimeStamp(): Long {
            var archivalPeriod: Int = 0
            if (StorageHealthCheck.ifStorageLow(
                    AllavioPreferences.getMinThresholdSpace(App.appInstance))) {
                archivalPeriod = AllavioPreferences.getMinArchivalPeriod(App.appInstance)
            } else {
                archivalPeriod = AllavioPreferences.getMaxArchivalPeriod(App.appInstance)
            }
            val calendar = Calendar.getInstance()
            calendar.time = Date(System.currentTimeMillis())
            // Example: a 30-day period run at noon on day 40 gives noon on day 10, and a period of
            // 0 gives the current time.
            calendar.add(Calendar.DAY_OF_YEAR, -archivalPeriod)
            return calendar.time.time
        }
    }
}

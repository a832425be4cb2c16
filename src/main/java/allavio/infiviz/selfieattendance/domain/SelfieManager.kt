/*
 * Decides, from attendance preferences and stored verification records, whether a selfie is needed
 * for a store visit or before a new session.
 */
package allavio.infiviz.selfieattendance.domain

import android.content.Context
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper

class SelfieManager {

    companion object {
        /**
         * All three checks must hold, and because && short-circuits, the database is read only
         * when attendance and store-level mode are both enabled.
         */
        fun isShowSelfieForStore(context: Context, storeId: String): Boolean {
            return AllavioPreferences.isSelfieAttendanceEnabled(context) && AllavioPreferences.isStoreLevelSelfie() && !DatabaseWrapper.isStoreVerifiedToday(storeId)
        }

        fun isShowSelfieBeforeCreateSession(context: Context): Boolean {
            return if (AllavioPreferences.isSelfieAttendanceEnabled(context) && AllavioPreferences.isMultipleTimesSelfie()) {
                // A zero timestamp means no earlier verification, so a selfie is required;
                // otherwise elapsed milliseconds become seconds, e.g. 600000 ms gives 600, which
                // prompts only if the frequency is below 600.
                val lastVerificationTimestamp = DatabaseWrapper.getLastVerificationTimestamp().toLong()
                if (lastVerificationTimestamp == 0L) {
                    true
                } else {
                    (System.currentTimeMillis() - lastVerificationTimestamp) / 1000 > AllavioPreferences.getSelfieMultiTimeFrequency()
                }
            } else {
                false
            }
        }

    }
}

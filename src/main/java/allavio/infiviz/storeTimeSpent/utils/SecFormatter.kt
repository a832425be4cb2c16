/*
 * Turns a duration in seconds into short text made of a count and a singular or plural unit label
 * looked up by resource id. formatMin gives seconds under a minute, whole minutes under an hour,
 * then hours plus leftover minutes. formatSecInRoundFigure does the same up to 58 minutes, then
 * gives whole hours only, rounding up when more than 50 minutes are left over. Both drop leftover
 * seconds through integer division.
 */
package allavio.infiviz.storeTimeSpent.utils

import allavio.infiviz.R
import allavio.infiviz.utils.StringResourceLanguageUtils

class SecFormatter {
    companion object {
        /**
         * Values of 59 or less print as seconds, including 0 and negatives. Each takes the plural
         * label except exactly 1, so 0 gives "0" plus the plural seconds label.
         */
        fun formatMin(timeInSec: Long): String {
            //single second
            if (timeInSec == 1L) {
                return "$timeInSec ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_sec)}"
            }
            //<1min - show sec count
            if (timeInSec <= 59L) {
                return "$timeInSec ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_secs)}"
            } else {

                //1-59 sec is covered, now onwards up to 59 min
                val min = timeInSec / 60
                // From 60 to 3599 s the whole-minute count is 1 to 59. For example, 150 s gives 2
                // with the plural minutes label, while 3600 s gives 60 and moves to the hour
                // branch.
                if (min <= 59) {
                    return if (min == 1L || min== 0L) {//for single min
                        "$min ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_min)}"
                    } else {//for multiple minutes
                        "$min ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_mins)}"
                    }
                } else {//hour and minutes >59
                    // Splits minutes into hours and leftover minutes. For example, 3725 s is 62
                    // min, which gives 1 with the singular hour label and 2 with the plural
                    // minutes label; 3600 s gives 1 hour and 0 with the plural minutes label.
                    val hours = min / 60
                    val minute = min % 60
                    // Only a leftover of exactly 1 takes the singular minute label; 0 and 2 to 59
                    // take the plural one.
                    return if (minute == 1L) {//for single minute
                        if (hours == 1L) {
                            //for first hr and min
                            "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hr)} $minute ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_min)}"
                        } else {
                            //for second , third hr and min
                            "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)} $minute ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_min)}"
                        }
                    } else {//for more than min
                        if (hours == 1L) {
                            //for first hr and min
                            "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hr)} $minute ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_mins)}"
                        } else {
                            //for second , third hr and min
                            "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)} $minute ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_mins)}"
                        }
                    }
                }
            }
        }

        /**
         * Matches formatMin below 59 minutes. From there on it reports hours only, dropping the
         * leftover minutes or rounding up once they exceed 50.
         */
        fun formatSecInRoundFigure(timeInSec: Long): String {
            //single second
            if (timeInSec == 1L) {
                return "$timeInSec ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_sec)}"
            }
            //<1min - show sec count
            if (timeInSec <= 59L) {
                return "$timeInSec ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_secs)}"
            } else {

                //seconds are covered, now onwards up to 59 min
                val min = timeInSec / 60
                // The strict bound sends 59 minutes (3540 to 3599 s) to the hour branch with hours
                // 0 and leftover 59, which rounds up to 1 with the singular label chosen by the
                // hours == 0 check.
                if (min < 59) {
                    return if (min == 1L || min== 0L) {//for single min
                        "$min ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_min)}"
                    } else {//for multiple minutes
                        "$min ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_mins)}"
                    }
                } else {//hours, rounded up when more than 50 minutes remain
                    // Rounding looks at leftover minutes only. For example, 10200 s is 170 min, so
                    // 2 hours with 50 left stays 2; 10260 s is 171 min with 51 left, so it becomes
                    // 3 with the plural label.
                    val hours = min / 60
                    val minute = min % 60
                    // A leftover of exactly 1 minute keeps the hour count unchanged, so 3660 s
                    // gives 1 with the singular hour label.
                    return if (minute == 1L) {//for single minute
                        if (hours == 1L) {
                            //for first hr
                            if (minute > 50) {
                                "${hours + 1} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hr)}"
                            } else {
                                "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hr)}"
                            }
                        } else {
                            //for second , third hr
                            if (minute > 50) {
                                "${hours + 1} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)}"
                            } else {
                                "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)}"
                            }
                        }
                    } else {//for more than min
                        // With 1 hour, a leftover of 51 to 59 gives 2 with the plural label, as
                        // for 6660 s (111 min); a smaller leftover keeps 1 with the singular
                        // label, as for 4200 s.
                        if (hours == 1L) {
                            //for first hr
                            if (minute > 50) {
                                "${hours + 1} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)}"
                            } else {
                                "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hr)}"
                            }
                        } else {
                            //for second , third hr
                            if (minute > 50) {
                                "${hours + 1} ${StringResourceLanguageUtils.getStringForGivenResourceId(if (hours == 0L) R.string.store_listing_hr else R.string.store_listing_hrs)}"
                            } else {
                                "${hours} ${StringResourceLanguageUtils.getStringForGivenResourceId(R.string.store_listing_hrs)}"

                            }
                        }
                    }
                }
            }
        }
    }
}

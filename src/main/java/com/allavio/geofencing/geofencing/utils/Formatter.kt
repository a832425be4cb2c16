/*
 * Formats the current system time as a two-digit day, English abbreviated month, a comma, then a
 * four-digit year.
 */
package com.allavio.geofencing.geofencing.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Formatter {

    companion object {
        fun getTodaysDate(): String {
            return SimpleDateFormat(
                "dd MMM,yyyy",
                Locale.ENGLISH
            ).format(Date(System.currentTimeMillis()))
        }

    }

}

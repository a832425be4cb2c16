/*
 * Measures short-term device network traffic, converts values between decimal byte units, formats
 * byte counts as short labels, and checks whether Wi-Fi is connected.
 */
package com.allavio.ondeviceai

import android.annotation.SuppressLint
import android.content.Context
import android.net.TrafficStats
import android.net.wifi.WifiManager
import java.util.Locale

class TrafficUtils {



    companion object {

        /**
         * These are decimal (powers of 1000), not 1024-based; 1000 * 1000 * 1000 still fits in Int
         * before widening to Long.
         */
        val GB:Long =  1000 * 1000 * 1000
        val MB:Long = 1000 * 1000
        val KB:Long = 1000

        /**
         * Blocks the calling thread for about one second and returns the bytes received plus sent
         * in that span, roughly bytes per second; an interrupt cuts the wait short and yields a
         * smaller count.
         */
        fun getNetworkSpeed(): Long {
            val lastTotalRxBytes: Long = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            val total: Long = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
            return total - lastTotalRxBytes
        }

        /**
         * The unit must match exactly, with case; anything else, including "mb", gives 0. For
         * example, 1.5f with "MB" gives 1500000.
         */
        fun convertToBytes(value: Float, unit: String): Long {
            return when (unit) {
                "MB" -> (value.toDouble() * MB).toLong()
                "KB" -> (value.toDouble() * KB).toLong()
                "GB" -> (value.toDouble() * GB).toLong()
                else -> 0
            }
        }

        @SuppressLint("MissingPermission")
        fun isWifiConnected(context: Context): Boolean {
            // True only when Wi-Fi is enabled and the current connection has a network id other
            // than -1; the !! throws if the service lookup returns null.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            return wifiManager!!.isWifiEnabled && wifiManager.connectionInfo.networkId != -1
        }

        /**
         * Picks the largest unit the count reaches; anything under 1 MB is shown in KB, so 500
         * bytes becomes "0 KB".
         */
        fun getMetricData(bytes: Long): String {
            data class Metric(val value: Float, val symbol: String)

            val metric = when {
                bytes >= GB -> Metric(bytes.toFloat() / GB, " GB")
                bytes >= MB -> Metric(bytes.toFloat() / MB, " MB")
                else -> Metric(bytes.toFloat() / KB, " KB")
            }

            // Only MB or GB values under 100 keep one decimal; everything else is truncated. For
            // example, 1500000 gives "1.5 MB", 250000000 gives "250 MB" and 2500 gives "2 KB".
            val formattedValue = if (metric.symbol != " KB" && metric.value < 100) {
                String.format(Locale.US, "%.1f", metric.value)
            } else {
                metric.value.toInt().toString()
            }

            return formattedValue + metric.symbol
        }
    }


}

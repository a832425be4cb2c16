/*
 * Decides a geofencing status from the current and store coordinates. If the check is off or the
 * store sits at (0,0), it returns VERIFY_DISABLED. If the current fix has a zero coordinate, it
 * counts a failed read in the caller's map, returning VERIFY_ERROR until the per-day limit is hit
 * and VERIFY_ERROR_RETRY_CONSUMED afterwards. Otherwise it measures the distance and compares it
 * with the radius.
 */
package com.allavio.geofencing.geofencing.data.domain

import android.location.Location
import com.allavio.geofencing.geofencing.data.model.Geolocation
import com.allavio.geofencing.geofencing.enums.GeoFencing
import com.allavio.geofencing.geofencing.utils.Formatter

abstract class GeoFencingBase {
    internal fun checkForGeoFencingVerification(currentGeolocation: Geolocation, storeGeoLocation: Geolocation, storeId: String, allowedRadiusDistance: Int, isGeoLocationEnabled: Boolean, retryStoreMap: HashMap<String, Int>): GeoFencing.Status {
        // Retries are counted per store and per day
        val key = storeId + Formatter.getTodaysDate()
        // The store counts as configured if either coordinate is nonzero, so only exactly (0,0)
        // disables the check.
        if (isGeoLocationEnabled && (storeGeoLocation.lat != 0.0f || storeGeoLocation.lng != 0.0f)) {
            // The current fix needs both values nonzero, so a real reading on the equator or prime
            // meridian is treated as a failed read.
            if (currentGeolocation.lat != 0.0f && currentGeolocation.lng != 0.0f) {
                return checkIfWithinRange(currentGeolocation, storeGeoLocation, allowedRadiusDistance)
            } else {
                // Trace: the first failure stores 1, the second 2, the third 3, each returning
                // VERIFY_ERROR. The fourth sees 3, which is not below 3, so it returns
                // RETRY_CONSUMED for the rest of that key's day. A successful fix never resets the
                // count.
                if (retryStoreMap.containsKey(key)) {
                    val retryNumber = retryStoreMap.getValue(key)
                    if (retryNumber < 3) {
                        retryStoreMap[key] = retryNumber.inc()
                    } else {
                        return GeoFencing.Status.VERIFY_ERROR_RETRY_CONSUMED
                    }
                } else {
                    retryStoreMap[key] = 1
                }
                return GeoFencing.Status.VERIFY_ERROR
            }
        } else {
            return GeoFencing.Status.VERIFY_DISABLED
        }
    }

    private fun checkIfWithinRange(currentGeoLocation: Geolocation, storeGeoLocation: Geolocation, allowedLocationRadius: Int): GeoFencing.Status {
        val currentStoreLocation = Location("current_location").apply {
            latitude = currentGeoLocation.lat.toDouble()
            longitude = currentGeoLocation.lng.toDouble()
        }

        val targetStoreLocation = Location("store_location").apply {
            latitude = storeGeoLocation.lat.toDouble()
            longitude = storeGeoLocation.lng.toDouble()
        }
        val distance = currentStoreLocation.distanceTo(targetStoreLocation)
        // distanceTo gives metres. The comparison is strict, so a distance exactly equal to the
        // radius is out of range.
        return if (distance < allowedLocationRadius) GeoFencing.Status.WITHIN_DEFINED_RANGE else GeoFencing.Status.OUT_OF_DEFINED_RANGE
    }
}

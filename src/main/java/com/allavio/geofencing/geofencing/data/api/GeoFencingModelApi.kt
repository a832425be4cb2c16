/*
 * Implements GeoFencingModel by passing the caller's arguments to GeoFencingBase together with the
 * companion retryStoreMap. That map is what lets failed location reads be counted across separate
 * calls and instances.
 */
package com.allavio.geofencing.geofencing.data.api

import com.allavio.geofencing.geofencing.data.domain.GeoFencingBase
import com.allavio.geofencing.geofencing.data.model.Geolocation
import com.allavio.geofencing.geofencing.enums.GeoFencing
import com.allavio.geofencing.geofencing.interfaces.GeoFencingModel

open class GeoFencingModelApi: GeoFencingModel {
    companion object {
        /**
         * Shared by every instance in the process and kept only in memory, so counts reset when
         * the process restarts. Keys are store id plus today's date.
         */
        val retryStoreMap: HashMap<String, Int> = HashMap()
        fun create(): GeoFencingModel {
            return GeoFencingModelApi()
        }
    }

    private class GeoFencings: GeoFencingBase()

    override fun checkForGeoFencingVerification(
        currentGeolocation: Geolocation,
        storeGeoLocation: Geolocation,
        storeId: String,
        allowedLocationRadius: Int,
        isGeoFencingEnabled: Boolean
    ): GeoFencing.Status {
        return GeoFencings().checkForGeoFencingVerification(
            currentGeolocation, storeGeoLocation, storeId, allowedLocationRadius, isGeoFencingEnabled, retryStoreMap
        )
    }
}

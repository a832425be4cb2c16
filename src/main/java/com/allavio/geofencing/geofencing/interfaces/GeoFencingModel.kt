/*
 * Contract for the geofencing check that turns two locations, a radius and an enable flag into a
 * Status.
 */
package com.allavio.geofencing.geofencing.interfaces

import com.allavio.geofencing.geofencing.data.model.Geolocation
import com.allavio.geofencing.geofencing.enums.GeoFencing

interface GeoFencingModel {
    fun checkForGeoFencingVerification(currentGeolocation: Geolocation, storeGeoLocation: Geolocation, storeId: String, allowedLocationRadius: Int, isGeoFencingEnabled: Boolean): GeoFencing.Status
}

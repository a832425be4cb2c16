/*
 * Namespaces the Status values returned by the geofencing check.
 */
package com.allavio.geofencing.geofencing.enums

class GeoFencing {
    enum class Status {
        WITHIN_DEFINED_RANGE,
        OUT_OF_DEFINED_RANGE,
        VERIFY_ERROR,
        VERIFY_DISABLED,
        VERIFY_ERROR_RETRY_CONSUMED
    }
}

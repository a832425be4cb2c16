/*
 * Base geofencing exception, with a subtype raised when developer settings are on.
 */
package com.allavio.geofencing.geofencing.exceptions

open class GeoFencingException(message: String): Exception(message) {
    class DeveloperModeEnabledException(message: String): GeoFencingException(message)
}

/*
 * Holds the geo_location settings of Data. Gson fills each private-setter property by reflection;
 * a missing key leaves false or 0.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class Geolocation {
    @SerializedName("geo_location_enabled")
    var geoLocationEnabled: Boolean = false
        private set
    @SerializedName("geo_location_radius")
    var geoLocationRadius: Int = 0
        private set
    @SerializedName(value = "unverified_geo_store_visit")
    var unverifiedGeoStoreVisit: Boolean = false
        private set
}

/*
 * Immutable latitude and longitude pair, serialised by Gson under the keys "lat" and "long" and
 * stored as float.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

public class Geolocation {

    @SerializedName("lat")
    private final float lat;

    @SerializedName("long")
    private final float lng;

    public Geolocation(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The doubles go through their string form and Float.parseFloat, which rounds to the nearest
     * float, so 12.3456789 becomes about 12.345679.
     */
    public Geolocation(double lat, double lng) {
        this.lat = Float.parseFloat("" + lat);
        this.lng = Float.parseFloat("" + lng);
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }

}

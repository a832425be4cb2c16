/*
 * Immutable pair of float coordinates.
 */
package com.allavio.geofencing.geofencing.data.model;

public class Geolocation {
    private final float lat;
    private final float lng;

    public Geolocation(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Narrows each double to float by parsing its decimal string form, so precision drops to
     * float's. For example, 12.3456789012 keeps only about seven significant digits.
     */
    public Geolocation(double lat, double lng) {
        this.lat = Float.parseFloat(""+lat);
        this.lng = Float.parseFloat(""+lng);
    }

    public float getLat() {
        return lat;
    }

    public float getLng() {
        return lng;
    }
}

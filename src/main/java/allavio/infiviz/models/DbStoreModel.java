/*
 * Serializable record for one store entry: its title, store id, database id, route number, visit
 * flag, planned coordinates, visit coordinates and geofencing status. Each of the three
 * constructors fills a different subset of fields. Any field a constructor skips keeps its Java
 * default (0.0, false or null) until a setter runs. There is no logic beyond getters and setters,
 * so the meaning of each value comes from the code that reads it.
 */
package allavio.infiviz.models;

import com.allavio.geofencing.geofencing.enums.GeoFencing;

import java.io.Serializable;

public class DbStoreModel implements Serializable {
    private String title;
    private String store_id;
    /**
     * Set only by the seven-argument constructor or by the setters; the other constructors leave
     * both at 0.0, which looks the same as a real point at 0,0.
     */
    private double latitude, longitude;
    private long db_id;
    private String route_no;
    private boolean visited;
    /**
     * No constructor sets these, so they stay 0.0 until setVisit_lat and setVisit_long are called.
     */
    private double visit_lat, visit_long;
    /**
     * Null until setGeo_status is called, since no constructor takes it.
     */
    private GeoFencing.Status geo_status;

    public DbStoreModel(String title, String store_id, long db_id, String route_no, boolean visited){
        this.title=title;
        this.store_id=store_id;
        this.db_id=db_id;
        this.route_no=route_no;
        this.visited=visited;
    }

    public DbStoreModel(String title, String store_id, long db_id, String route_no, boolean visited, double latitude, double longitude){
        this.title=title;
        this.store_id=store_id;
        this.db_id=db_id;
        this.route_no=route_no;
        this.visited=visited;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Leaves visited false and all coordinates at 0.0.
     */
    public DbStoreModel(String title, String store_id, long db_id, String route_no){
        this.title=title;
        this.store_id=store_id;
        this.db_id=db_id;
        this.route_no=route_no;
    }
    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public String getRoute_no() {
        return route_no;
    }

    public void setRoute_no(String route_no) {
        this.route_no = route_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public long getDb_id() {
        return db_id;
    }

    public void setDb_id(long db_id) {
        this.db_id = db_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getVisit_lat() {
        return visit_lat;
    }

    public void setVisit_lat(double visit_lat) {
        this.visit_lat = visit_lat;
    }

    public double getVisit_long() {
        return visit_long;
    }

    public void setVisit_long(double visit_long) {
        this.visit_long = visit_long;
    }

    public GeoFencing.Status getGeo_status() {
        return geo_status;
    }

    public void setGeo_status(GeoFencing.Status geo_status) {
        this.geo_status = geo_status;
    }
}

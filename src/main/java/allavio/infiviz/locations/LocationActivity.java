package allavio.infiviz.locations;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import allavio.infiviz.BaseActivity;
import allavio.infiviz.database.actions.Geolocation;

/**
 * Base of the in-store screens that record where the user is (task list, guidelines, actions).
 * While the screen is in the foreground it takes fused location updates and keeps the latest fix;
 * getCurrentGeoLocation() hands it out, for example for the place an action was answered.
 * <p>
 * Latitude and longitude stay 0.0 until the first fix arrives, as on the app's other screens.
 * Without a location permission no updates are asked for (the permission is asked for elsewhere,
 * before a store is visited). Being a BaseActivity, these screens also keep the store timer.
 */
public abstract class LocationActivity extends BaseActivity {

    private static final String TAG = "LocationActivity";
    private static final long UPDATE_INTERVAL_MS = 2000;
    private static final long FASTEST_UPDATE_INTERVAL_MS = 1000;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private boolean requestingUpdates;

    private volatile double lastLatitude;
    private volatile double lastLongitude;
    private volatile boolean hasFix;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Only the newest location of each batch is kept.
            Location location = locationResult.getLastLocation();
            if (location != null)
                remember(location);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    /**
     * Where the user was at the latest fix (0, 0 before the first one).
     */
    public Geolocation getCurrentGeoLocation() {
        return new Geolocation(lastLatitude, lastLongitude);
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void startLocationUpdates() {
        if (requestingUpdates || fusedLocationClient == null || !hasLocationPermission())
            return;
        try {
            // The last known location fills in until the first update arrives.
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null && !hasFix)
                    remember(location);
            });
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            requestingUpdates = true;
        } catch (SecurityException e) {
            // The permission was withdrawn between the check and the request.
            Log.w(TAG, "Location updates not allowed", e);
        }
    }

    private void stopLocationUpdates() {
        if (!requestingUpdates || fusedLocationClient == null)
            return;
        fusedLocationClient.removeLocationUpdates(locationCallback);
        requestingUpdates = false;
    }

    private void remember(Location location) {
        lastLatitude = location.getLatitude();
        lastLongitude = location.getLongitude();
        hasFix = true;
    }
}

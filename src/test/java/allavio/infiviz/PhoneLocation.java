package allavio.infiviz;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The phone's location, a plain stand-in in the test host (robolectric.properties shadows
 * LocationServices; Robolectric has no Google Play services): the fused location client reports
 * where the test puts the phone (moveTo) to the callbacks the app registers, on their looper, and
 * as the last location. Until a test puts the phone somewhere it has no fix, as before.
 */
@Implements(LocationServices.class)
public class PhoneLocation {
    private static Location here;
    private static final List<LocationCallback> CALLBACKS = new ArrayList<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    /** Puts the phone at the place and reports it to the app's location callbacks. */
    static void moveTo(double latitude, double longitude) {
        here = new Location("fused");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        for (LocationCallback callback : new ArrayList<>(CALLBACKS)) {
            report(callback);
        }
    }

    @Resetter
    public static void reset() {
        here = null;
        CALLBACKS.clear();
    }

    private static void report(LocationCallback callback) {
        Location fix = here;
        if (fix != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (CALLBACKS.contains(callback)) callback.onLocationResult(LocationResult.create(List.of(fix)));
            });
        }
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(PhoneLocation.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "PhoneLocation client";
                        case "getLastLocation":
                        case "getCurrentLocation": return Tasks.forResult(here);
                        default: break;
                    }
                    LocationCallback callback = null;
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof LocationCallback) callback = (LocationCallback) arg;
                    }
                    if (callback != null && method.getName().equals("requestLocationUpdates")) {
                        CALLBACKS.add(callback);
                        report(callback);
                    } else if (callback != null && method.getName().equals("removeLocationUpdates")) {
                        CALLBACKS.remove(callback);
                    }
                    return Task.class.isAssignableFrom(method.getReturnType()) ? Tasks.forResult(null) : null;
                });
    }
}

/*
 * Holds the five String navigation arguments of the shelving-category screen in one untyped map
 * and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle require all five keys to be present. storeId, kpiId and sessionId must also
 * be non-null, while latitude and longitude may hold null despite their @NonNull getters. Every
 * way of creating an instance stores all five keys, so toBundle and toSavedStateHandle always
 * write all five back. Builder edits its own copy of the map, and build() copies it again.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShelvingCategoryFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name. The map is a raw HashMap, so each getter casts its entry back to
     * String.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map. Only the two static factories use it, and they fill the map key by
     * key.
     */
    private ShelvingCategoryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ShelvingCategoryFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShelvingCategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShelvingCategoryFragmentArgs __result = new ShelvingCategoryFragmentArgs();
        // Set before any value is read, so that anything unparcelled from the bundle is loaded
        // with this class's loader.
        bundle.setClassLoader(ShelvingCategoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("storeId")) {
            String storeId;
            storeId = bundle.getString("storeId");
            // containsKey is true even when the key maps to null, so a present-but-null value
            // needs this separate check.
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("storeId", storeId);
        } else {
            throw new IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("kpiId")) {
            String kpiId;
            kpiId = bundle.getString("kpiId");
            if (kpiId == null) {
                throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("kpiId", kpiId);
        } else {
            throw new IllegalArgumentException("Required argument \"kpiId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("sessionId")) {
            String sessionId;
            sessionId = bundle.getString("sessionId");
            if (sessionId == null) {
                throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("sessionId", sessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
        }
        // latitude gets no null check: a present key with a null value is stored as null, and only
        // a missing key throws.
        if (bundle.containsKey("latitude")) {
            String latitude;
            latitude = bundle.getString("latitude");
            __result.arguments.put("latitude", latitude);
        } else {
            throw new IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue");
        }
        // The same as latitude: null is accepted here, absence is not.
        if (bundle.containsKey("longitude")) {
            String longitude;
            longitude = bundle.getString("longitude");
            __result.arguments.put("longitude", longitude);
        } else {
            throw new IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ShelvingCategoryFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        // Applies the same order and rules as fromBundle to a SavedStateHandle. The generic get
        // takes its String type from the local variable it is assigned to.
        ShelvingCategoryFragmentArgs __result = new ShelvingCategoryFragmentArgs();
        if (savedStateHandle.contains("storeId")) {
            String storeId;
            storeId = savedStateHandle.get("storeId");
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("storeId", storeId);
        } else {
            throw new IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("kpiId")) {
            String kpiId;
            kpiId = savedStateHandle.get("kpiId");
            if (kpiId == null) {
                throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("kpiId", kpiId);
        } else {
            throw new IllegalArgumentException("Required argument \"kpiId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("sessionId")) {
            String sessionId;
            sessionId = savedStateHandle.get("sessionId");
            if (sessionId == null) {
                throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("sessionId", sessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue");
        }
        // As in fromBundle, a null latitude is kept, and only a missing key fails.
        if (savedStateHandle.contains("latitude")) {
            String latitude;
            latitude = savedStateHandle.get("latitude");
            __result.arguments.put("latitude", latitude);
        } else {
            throw new IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("longitude")) {
            String longitude;
            longitude = savedStateHandle.get("longitude");
            __result.arguments.put("longitude", longitude);
        } else {
            throw new IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStoreId() {
        // Every construction path stores storeId after a null check, so this is non-null in
        // practice.
        return (String) arguments.get("storeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKpiId() {
        return (String) arguments.get("kpiId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSessionId() {
        return (String) arguments.get("sessionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLatitude() {
        // Can return null even though it is marked @NonNull: fromBundle, fromSavedStateHandle, the
        // Builder constructor and setLatitude all accept null here.
        return (String) arguments.get("latitude");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLongitude() {
        // Like getLatitude, this may return null because no path checks longitude.
        return (String) arguments.get("longitude");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Copies each stored entry under the same key it is read from. A null latitude or
        // longitude is written as a present key with a null value, which fromBundle accepts, so
        // the bundle reads back to an equal instance.
        Bundle __result = new Bundle();
        if (arguments.containsKey("storeId")) {
            String storeId = (String) arguments.get("storeId");
            __result.putString("storeId", storeId);
        }
        if (arguments.containsKey("kpiId")) {
            String kpiId = (String) arguments.get("kpiId");
            __result.putString("kpiId", kpiId);
        }
        if (arguments.containsKey("sessionId")) {
            String sessionId = (String) arguments.get("sessionId");
            __result.putString("sessionId", sessionId);
        }
        if (arguments.containsKey("latitude")) {
            String latitude = (String) arguments.get("latitude");
            __result.putString("latitude", latitude);
        }
        if (arguments.containsKey("longitude")) {
            String longitude = (String) arguments.get("longitude");
            __result.putString("longitude", longitude);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a SavedStateHandle, so fromSavedStateHandle can rebuild an equal
        // instance from the result.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("storeId")) {
            String storeId = (String) arguments.get("storeId");
            __result.set("storeId", storeId);
        }
        if (arguments.containsKey("kpiId")) {
            String kpiId = (String) arguments.get("kpiId");
            __result.set("kpiId", kpiId);
        }
        if (arguments.containsKey("sessionId")) {
            String sessionId = (String) arguments.get("sessionId");
            __result.set("sessionId", sessionId);
        }
        if (arguments.containsKey("latitude")) {
            String latitude = (String) arguments.get("latitude");
            __result.set("latitude", latitude);
        }
        if (arguments.containsKey("longitude")) {
            String longitude = (String) arguments.get("longitude");
            __result.set("longitude", longitude);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so an object of any other runtime
        // class is never equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShelvingCategoryFragmentArgs that = (ShelvingCategoryFragmentArgs) object;
        if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
            return false;
        }
        if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
            return false;
        }
        if (arguments.containsKey("kpiId") != that.arguments.containsKey("kpiId")) {
            return false;
        }
        if (getKpiId() != null ? !getKpiId().equals(that.getKpiId()) : that.getKpiId() != null) {
            return false;
        }
        if (arguments.containsKey("sessionId") != that.arguments.containsKey("sessionId")) {
            return false;
        }
        if (getSessionId() != null ? !getSessionId().equals(that.getSessionId()) : that.getSessionId() != null) {
            return false;
        }
        if (arguments.containsKey("latitude") != that.arguments.containsKey("latitude")) {
            return false;
        }
        if (getLatitude() != null ? !getLatitude().equals(that.getLatitude()) : that.getLatitude() != null) {
            return false;
        }
        if (arguments.containsKey("longitude") != that.arguments.containsKey("longitude")) {
            return false;
        }
        if (getLongitude() != null ? !getLongitude().equals(that.getLongitude()) : that.getLongitude() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five values in a fixed order with the multiplier 31, counting null as 0. For
        // example, if all five values were null the result would be 31^5 = 28629151. Equal
        // instances compare the same five values, so their hashes always agree.
        int result = 1;
        result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
        result = 31 * result + (getKpiId() != null ? getKpiId().hashCode() : 0);
        result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
        result = 31 * result + (getLatitude() != null ? getLatitude().hashCode() : 0);
        result = 31 * result + (getLongitude() != null ? getLongitude().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null latitude or longitude prints as the text "null".
        return "ShelvingCategoryFragmentArgs{"
                + "storeId=" + getStoreId()
                + ", kpiId=" + getKpiId()
                + ", sessionId=" + getSessionId()
                + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude()
                + "}";
    }

    /**
     * Mutable counterpart of the args object: its setters change this builder's own map and return
     * the builder for chaining.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ShelvingCategoryFragmentArgs original) {
            // Copies the original's entries, so edits made through this builder never change the
            // original instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String storeId, @NonNull String kpiId,
                @NonNull String sessionId, @NonNull String latitude, @NonNull String longitude) {
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
            if (kpiId == null) {
                throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("kpiId", kpiId);
            if (sessionId == null) {
                throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sessionId", sessionId);
            this.arguments.put("latitude", latitude);
            this.arguments.put("longitude", longitude);
        }

        @NonNull
        public ShelvingCategoryFragmentArgs build() {
            // Each call creates a new instance holding its own copy of the map, so one builder can
            // produce several independent argument sets.
            ShelvingCategoryFragmentArgs result = new ShelvingCategoryFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setStoreId(@NonNull String storeId) {
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
            return this;
        }

        @NonNull
        public Builder setKpiId(@NonNull String kpiId) {
            // The same null rule as setStoreId, applied to kpiId.
            if (kpiId == null) {
                throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("kpiId", kpiId);
            return this;
        }

        @NonNull
        public Builder setSessionId(@NonNull String sessionId) {
            // The same null rule as setStoreId, applied to sessionId.
            if (sessionId == null) {
                throw new IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sessionId", sessionId);
            return this;
        }

        @NonNull
        public Builder setLatitude(@NonNull String latitude) {
            // No null check here, so a null latitude reaches build() and then toBundle as a
            // present key with a null value.
            this.arguments.put("latitude", latitude);
            return this;
        }

        @NonNull
        public Builder setLongitude(@NonNull String longitude) {
            // Like setLatitude, this stores null without complaint.
            this.arguments.put("longitude", longitude);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getStoreId() {
            // Returns the value from the most recent constructor or setter call, before any
            // build().
            return (String) arguments.get("storeId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getKpiId() {
            return (String) arguments.get("kpiId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getSessionId() {
            return (String) arguments.get("sessionId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLatitude() {
            // May be null if null was passed to the constructor or to setLatitude.
            return (String) arguments.get("latitude");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getLongitude() {
            // May be null for the same reason as getLatitude.
            return (String) arguments.get("longitude");
        }
    }
}

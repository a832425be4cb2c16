/*
 * Builds navigation requests from the store-level action screen to five destinations, each one
 * carrying its arguments into a Bundle keyed by argument name. The static factory methods are the
 * only way to create a request, because every request constructor is private, and they reject null
 * for required arguments at once. Each request keeps its arguments in its own map; setters
 * overwrite an entry and return the same object so calls can be chained. getArguments copies the
 * map into a new Bundle, and getActionId gives the navigation action resource id that
 * NavDirections pairs with it. equals and hashCode cover every argument plus the action id, so two
 * requests built from equal values compare equal.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.data.model.StoreLevelKpi;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and the nested request types; the private constructor below stops
 * anyone from creating an instance.
 */
public class StoreLevelActionFragmentDirections {

    private StoreLevelActionFragmentDirections() {
    }

    /**
     * Passing null throws IllegalArgumentException from the request constructor, so a request that
     * exists always holds a KPI.
     */
    public static ActionStoreLevelActionFragmentToAccuracyFragment actionStoreLevelActionFragmentToAccuracyFragment(
            @NonNull StoreLevelKpi storeLevelKpi) {
        return new ActionStoreLevelActionFragmentToAccuracyFragment(storeLevelKpi);
    }

    /**
     * kpiPercentage is a primitive, so it is always stored. No range check is made: negative
     * values, values above 100 and NaN are all accepted.
     */
    public static ActionStoreLevelActionFragmentToCategoryFragment actionStoreLevelActionFragmentToCategoryFragment(
            @NonNull StoreLevelKpi storeLevelKpi, float kpiPercentage) {
        return new ActionStoreLevelActionFragmentToCategoryFragment(storeLevelKpi, kpiPercentage);
    }

    public static ActionStoreLevelActionFragmentToPricingFragment actionStoreLevelActionFragmentToPricingFragment(
            @NonNull StoreLevelKpi storeLevelKpi) {
        return new ActionStoreLevelActionFragmentToPricingFragment(storeLevelKpi);
    }

    /**
     * Takes only a store id, which goes into the Bundle as a plain String.
     */
    public static ActionStoreLevelActionFragmentToEvidenceCategoryFragment actionStoreLevelActionFragmentToEvidenceCategoryFragment(
            @NonNull String storeId) {
        return new ActionStoreLevelActionFragmentToEvidenceCategoryFragment(storeId);
    }

    /**
     * storeId, kpiId and sessionId must be non-null. latitude and longitude may be null, and they
     * are still stored under their keys.
     */
    public static ActionStoreLevelActionFragmentToPerfectShelvingNav actionStoreLevelActionFragmentToPerfectShelvingNav(
            @NonNull String storeId, @NonNull String kpiId, @NonNull String sessionId, String latitude, String longitude) {
        return new ActionStoreLevelActionFragmentToPerfectShelvingNav(storeId, kpiId, sessionId, latitude, longitude);
    }

    /**
     * Request for the accuracy destination, carrying one StoreLevelKpi argument.
     */
    public static class ActionStoreLevelActionFragmentToAccuracyFragment implements NavDirections {
        /**
         * Raw map from argument name to value. The same names are used as Bundle keys in
         * getArguments, so the receiving screen reads each value under exactly these strings; the
         * getters cast the values back.
         */
        private final HashMap arguments = new HashMap();

        private ActionStoreLevelActionFragmentToAccuracyFragment(
                @NonNull StoreLevelKpi storeLevelKpi) {
            // The @NonNull annotation does not stop a null at run time, so the constructor checks
            // it explicitly and fails before anything is stored.
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
        }

        /**
         * Replaces the stored KPI with the same null check as the constructor and returns this for
         * chaining.
         */
        @NonNull
        public ActionStoreLevelActionFragmentToAccuracyFragment setStoreLevelKpi(
                @NonNull StoreLevelKpi storeLevelKpi) {
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changes a caller makes to the returned
            // Bundle never reach the argument map.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("storeLevelKpi")) {
                StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
                // The branch depends on the declared class StoreLevelKpi, not on the runtime
                // object. If that class implements Parcelable, the value is written as a
                // Parcelable. The null test would let a null through as a null Parcelable, but the
                // constructor and setter never store null.
                if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
                    __outBundle.putParcelable("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
                } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
                    __outBundle.putSerializable("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
                } else {
                    // Thrown only when getArguments runs, so a KPI type that is neither Parcelable
                    // nor Serializable fails at navigation time, not when the request is built.
                    throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public StoreLevelKpi getStoreLevelKpi() {
            // Unchecked cast from the map. The key is always set by the constructor, so this does
            // not return null.
            return (StoreLevelKpi) arguments.get("storeLevelKpi");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStoreLevelActionFragmentToAccuracyFragment that = (ActionStoreLevelActionFragmentToAccuracyFragment) object;
            // Key presence is compared first, so a missing key and a key mapped to null count as
            // different.
            if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
                return false;
            }
            // Null-safe value comparison: equal when both are null or when equals on this side's
            // value holds.
            if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
                return false;
            }
            // The getClass check already forces the same class, and getActionId returns a constant
            // per class, so this test always passes here.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-multiplier combine. A KPI hashing to 7 gives 31*1+7 = 38, and the next
            // line gives 38*31 + actionId = 1178 + actionId.
            result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public String toString() {
            // Produces text such as
            // ActionStoreLevelActionFragmentToAccuracyFragment(actionId=<id>){storeLevelKpi=<kpi>}
            // for logging.
            return "ActionStoreLevelActionFragmentToAccuracyFragment(actionId=" + getActionId() + "){"
                    + "storeLevelKpi=" + getStoreLevelKpi()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation graph action that this request triggers.
            return R.id.action_storeLevelActionFragment_to_accuracyFragment;
        }
    }

    /**
     * Request for the category destination, carrying a StoreLevelKpi and a float percentage.
     */
    public static class ActionStoreLevelActionFragmentToCategoryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionStoreLevelActionFragmentToCategoryFragment(
                @NonNull StoreLevelKpi storeLevelKpi, float kpiPercentage) {
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
            // The float is autoboxed to a Float in the raw map and unboxed again by
            // getKpiPercentage and getArguments.
            this.arguments.put("kpiPercentage", kpiPercentage);
        }

        @NonNull
        public ActionStoreLevelActionFragmentToCategoryFragment setStoreLevelKpi(
                @NonNull StoreLevelKpi storeLevelKpi) {
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
            return this;
        }

        @NonNull
        public ActionStoreLevelActionFragmentToCategoryFragment setKpiPercentage(
                float kpiPercentage) {
            // No validation; any float, including NaN, replaces the stored percentage.
            this.arguments.put("kpiPercentage", kpiPercentage);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("storeLevelKpi")) {
                StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
                if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
                    __outBundle.putParcelable("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
                } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
                    __outBundle.putSerializable("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
                } else {
                    throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("kpiPercentage")) {
                // The (float) cast on an Object unboxes the stored Float. The key is always
                // present because the constructor sets it.
                __outBundle.putFloat("kpiPercentage", (float) arguments.get("kpiPercentage"));
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public StoreLevelKpi getStoreLevelKpi() {
            return (StoreLevelKpi) arguments.get("storeLevelKpi");
        }

        public float getKpiPercentage() {
            // The unboxing cast would throw NullPointerException if the key were missing, but the
            // constructor always stores it.
            return (float) arguments.get("kpiPercentage");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStoreLevelActionFragmentToCategoryFragment that = (ActionStoreLevelActionFragmentToCategoryFragment) object;
            if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
                return false;
            }
            if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
                return false;
            }
            if (arguments.containsKey("kpiPercentage") != that.arguments.containsKey("kpiPercentage")) {
                return false;
            }
            // Float.compare is used instead of == so that NaN equals NaN while 0.0f and -0.0f
            // differ. For example, two requests both holding NaN are equal, but 0.0f and -0.0f are
            // not.
            if (Float.compare(that.getKpiPercentage(), getKpiPercentage()) != 0) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
            // floatToIntBits matches Float.compare: 0.0f maps to 0 and -0.0f to -2147483648, so
            // hashes differ exactly where equals does.
            result = 31 * result + Float.floatToIntBits(getKpiPercentage());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public String toString() {
            // Lists both arguments after the action id, for example storeLevelKpi=<kpi>,
            // kpiPercentage=42.5.
            return "ActionStoreLevelActionFragmentToCategoryFragment(actionId=" + getActionId() + "){"
                    + "storeLevelKpi=" + getStoreLevelKpi()
                    + ", kpiPercentage=" + getKpiPercentage()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_storeLevelActionFragment_to_categoryFragment;
        }
    }

    /**
     * Request for the pricing destination. It has the same single KPI argument and the same rules
     * as the accuracy request, and differs only in its action id.
     */
    public static class ActionStoreLevelActionFragmentToPricingFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionStoreLevelActionFragmentToPricingFragment(
                @NonNull StoreLevelKpi storeLevelKpi) {
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPricingFragment setStoreLevelKpi(
                @NonNull StoreLevelKpi storeLevelKpi) {
            if (storeLevelKpi == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeLevelKpi", storeLevelKpi);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("storeLevelKpi")) {
                StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
                // Same Parcelable-then-Serializable choice as the other KPI requests, decided by
                // the declared class.
                if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
                    __outBundle.putParcelable("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
                } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
                    __outBundle.putSerializable("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
                } else {
                    // Fails at getArguments time when the KPI type supports neither form.
                    throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public StoreLevelKpi getStoreLevelKpi() {
            return (StoreLevelKpi) arguments.get("storeLevelKpi");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStoreLevelActionFragmentToPricingFragment that = (ActionStoreLevelActionFragmentToPricingFragment) object;
            if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
                return false;
            }
            if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hash of the KPI (0 if null) combined with the action id.
            result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public String toString() {
            return "ActionStoreLevelActionFragmentToPricingFragment(actionId=" + getActionId() + "){"
                    + "storeLevelKpi=" + getStoreLevelKpi()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the pricing action in the navigation graph.
            return R.id.action_storeLevelActionFragment_to_pricingFragment;
        }
    }

    /**
     * Request for the evidence category destination, carrying only a store id string.
     */
    public static class ActionStoreLevelActionFragmentToEvidenceCategoryFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Rejects a null store id before storing it.
         */
        private ActionStoreLevelActionFragmentToEvidenceCategoryFragment(@NonNull String storeId) {
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
        }

        @NonNull
        public ActionStoreLevelActionFragmentToEvidenceCategoryFragment setStoreId(@NonNull String storeId) {
            if (storeId == null) {
                throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("storeId")) {
                String storeId = (String) arguments.get("storeId");
                // A String goes straight into the Bundle with putString, so no Parcelable or
                // Serializable check is needed.
                __outBundle.putString("storeId", storeId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getStoreId() {
            return (String) arguments.get("storeId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStoreLevelActionFragmentToEvidenceCategoryFragment that = (ActionStoreLevelActionFragmentToEvidenceCategoryFragment) object;
            if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
                return false;
            }
            // Compares store ids with String.equals, so equal text in different String objects
            // counts as equal.
            if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For example, storeId "a" hashes to 97, so the result is 31*(31+97) + actionId = 3968
            // + actionId.
            result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public String toString() {
            return "ActionStoreLevelActionFragmentToEvidenceCategoryFragment(actionId=" + getActionId() + "){"
                    + "storeId=" + getStoreId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the evidence category action.
            return R.id.action_storeLevelActionFragment_to_evidenceCategoryFragment;
        }
    }

    /**
     * Request for the perfect shelving destination, carrying three required string ids and two
     * optional coordinate strings.
     */
    public static class ActionStoreLevelActionFragmentToPerfectShelvingNav implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionStoreLevelActionFragmentToPerfectShelvingNav(
                @NonNull String storeId, @NonNull String kpiId, @NonNull String sessionId, String latitude, String longitude) {
            // Checks run in order storeId, kpiId, sessionId. The first null throws and the partly
            // filled object is discarded, so a returned request always has all three.
            if (storeId == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
            if (kpiId == null) {
                throw new IllegalArgumentException(
                        "Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("kpiId", kpiId);
            if (sessionId == null) {
                throw new IllegalArgumentException(
                        "Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sessionId", sessionId);
            // Nullable coordinates are stored even when null, so their keys are always present and
            // equals and getArguments treat them as set.
            this.arguments.put("latitude", latitude);
            this.arguments.put("longitude", longitude);
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPerfectShelvingNav setStoreId(
                @NonNull String storeId) {
            if (storeId == null) {
                throw new IllegalArgumentException(
                        "Argument \"storeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("storeId", storeId);
            return this;
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPerfectShelvingNav setKpiId(@NonNull String kpiId) {
            if (kpiId == null) {
                throw new IllegalArgumentException(
                        "Argument \"kpiId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("kpiId", kpiId);
            return this;
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPerfectShelvingNav setSessionId(
                @NonNull String sessionId) {
            if (sessionId == null) {
                throw new IllegalArgumentException(
                        "Argument \"sessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sessionId", sessionId);
            return this;
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPerfectShelvingNav setLatitude(String latitude) {
            this.arguments.put("latitude", latitude);
            return this;
        }

        @NonNull
        public ActionStoreLevelActionFragmentToPerfectShelvingNav setLongitude(String longitude) {
            this.arguments.put("longitude", longitude);
            return this;
        }

        @NonNull
        public Bundle getArguments() {
            // Each key is copied as a String with putString. A coordinate key mapped to null still
            // produces a Bundle entry whose value is null.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("storeId")) {
                String storeId = (String) arguments.get("storeId");
                __outBundle.putString("storeId", storeId);
            }
            if (arguments.containsKey("kpiId")) {
                String kpiId = (String) arguments.get("kpiId");
                __outBundle.putString("kpiId", kpiId);
            }
            if (arguments.containsKey("sessionId")) {
                String sessionId = (String) arguments.get("sessionId");
                __outBundle.putString("sessionId", sessionId);
            }
            // Always true after construction, so the Bundle always has a latitude entry, possibly
            // null.
            if (arguments.containsKey("latitude")) {
                String latitude = (String) arguments.get("latitude");
                __outBundle.putString("latitude", latitude);
            }
            if (arguments.containsKey("longitude")) {
                String longitude = (String) arguments.get("longitude");
                __outBundle.putString("longitude", longitude);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getStoreId() {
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
        public String getLatitude() {
            // Unlike the three id getters, this is not marked @NonNull and returns null when no
            // latitude was given.
            return (String) arguments.get("latitude");
        }

        @SuppressWarnings("unchecked")
        public String getLongitude() {
            // Returns null when no longitude was given.
            return (String) arguments.get("longitude");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStoreLevelActionFragmentToPerfectShelvingNav that = (ActionStoreLevelActionFragmentToPerfectShelvingNav) object;
            // Each of the five arguments is checked the same way: key presence first, then a
            // null-safe value comparison.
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
            // Two requests that both lack coordinates (null values) are equal here, but null and
            // an empty string are not.
            if (getLatitude() != null ? !getLatitude().equals(that.getLatitude()) : that.getLatitude() != null) {
                return false;
            }
            if (arguments.containsKey("longitude") != that.arguments.containsKey("longitude")) {
                return false;
            }
            if (getLongitude() != null ? !getLongitude().equals(that.getLongitude()) : that.getLongitude() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds in five fields, each contributing 0 when null. With all three ids set and both
            // coordinates null, the last two steps just multiply by 31 before the action id is
            // added.
            result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
            result = 31 * result + (getKpiId() != null ? getKpiId().hashCode() : 0);
            result = 31 * result + (getSessionId() != null ? getSessionId().hashCode() : 0);
            result = 31 * result + (getLatitude() != null ? getLatitude().hashCode() : 0);
            result = 31 * result + (getLongitude() != null ? getLongitude().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @NonNull
        public String toString() {
            // Shows all five arguments, printing null for missing coordinates.
            return "ActionStoreLevelActionFragmentToPerfectShelvingNav(actionId=" + getActionId() + "){"
                    + "storeId=" + getStoreId()
                    + ", kpiId=" + getKpiId()
                    + ", sessionId=" + getSessionId()
                    + ", latitude=" + getLatitude()
                    + ", longitude=" + getLongitude()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the action that leads into the perfect shelving navigation graph.
            return R.id.action_storeLevelActionFragment_to_perfect_shelving_nav;
        }
    }
}

/*
 * Carries the two required string arguments, actionBucketId and externalSessionId, in a private
 * map keyed by argument name. fromBundle and fromSavedStateHandle read both keys from their
 * source, checking actionBucketId first. Either one being absent or null throws
 * IllegalArgumentException, so every instance they return holds both values. toBundle and
 * toSavedStateHandle write the same keys back out, so a round trip yields an equal object. The
 * nested Builder creates instances from two values or from a copy of an existing one. equals and
 * hashCode compare the stored values.
 */
package allavio.infiviz.actionflow.versionthree.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class KpiDetailsFragmentV3Args implements NavArgs {
    /**
     * Keyed by the argument names used throughout the class. Only the factory methods and the
     * Builder fill it, and both reject null, so the getters return non-null strings on any
     * instance they produce.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, which the two factory methods then fill one key at a time.
     */
    private KpiDetailsFragmentV3Args() {
    }

    /**
     * putAll copies the entries into this instance's own map. Later puts on the Builder's map
     * therefore leave an already built instance unchanged.
     */
    private KpiDetailsFragmentV3Args(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static KpiDetailsFragmentV3Args fromBundle(@NonNull Bundle bundle) {
        KpiDetailsFragmentV3Args __result = new KpiDetailsFragmentV3Args();
        // Sets the class loader the Bundle uses if it has to unparcel stored values, before any
        // key is read.
        bundle.setClassLoader(KpiDetailsFragmentV3Args.class.getClassLoader());
        // A missing key and a key mapped to null both throw, but with different messages. Because
        // actionBucketId is checked first, a bundle holding only externalSessionId fails on
        // actionBucketId.
        if (bundle.containsKey("actionBucketId")) {
            String actionBucketId;
            actionBucketId = bundle.getString("actionBucketId");
            // Bundle.getString also returns null when the key holds a value of another type, so a
            // wrongly typed value fails here as well.
            if (actionBucketId == null) {
                throw new IllegalArgumentException("Argument \"actionBucketId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("actionBucketId", actionBucketId);
        } else {
            throw new IllegalArgumentException("Required argument \"actionBucketId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("externalSessionId")) {
            String externalSessionId;
            externalSessionId = bundle.getString("externalSessionId");
            if (externalSessionId == null) {
                throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("externalSessionId", externalSessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"externalSessionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static KpiDetailsFragmentV3Args fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        KpiDetailsFragmentV3Args __result = new KpiDetailsFragmentV3Args();
        // Same contract as fromBundle, read from a SavedStateHandle. contains tests only whether
        // the key exists, so a stored null is caught by the separate check below.
        if (savedStateHandle.contains("actionBucketId")) {
            String actionBucketId;
            // The explicit cast means a non-String value throws ClassCastException here instead of
            // IllegalArgumentException.
            actionBucketId = (String) savedStateHandle.get("actionBucketId");
            if (actionBucketId == null) {
                throw new IllegalArgumentException("Argument \"actionBucketId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("actionBucketId", actionBucketId);
        } else {
            throw new IllegalArgumentException("Required argument \"actionBucketId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("externalSessionId")) {
            String externalSessionId;
            externalSessionId = (String) savedStateHandle.get("externalSessionId");
            if (externalSessionId == null) {
                throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("externalSessionId", externalSessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"externalSessionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getActionBucketId() {
        // Plain map lookup with a cast. It returns whatever value the factory or Builder stored
        // under this key.
        return (String) arguments.get("actionBucketId");
    }

    @NonNull
    public String getExternalSessionId() {
        return (String) arguments.get("externalSessionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Only keys present in the map are written. For instances from the factories or Builder
        // that is always both, so fromBundle(toBundle()) reproduces an equal object.
        if (arguments.containsKey("actionBucketId")) {
            String actionBucketId = (String) arguments.get("actionBucketId");
            __result.putString("actionBucketId", actionBucketId);
        }
        if (arguments.containsKey("externalSessionId")) {
            String externalSessionId = (String) arguments.get("externalSessionId");
            __result.putString("externalSessionId", externalSessionId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a SavedStateHandle, which fromSavedStateHandle can read back.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("actionBucketId")) {
            String actionBucketId = (String) arguments.get("actionBucketId");
            __result.set("actionBucketId", actionBucketId);
        }
        if (arguments.containsKey("externalSessionId")) {
            String externalSessionId = (String) arguments.get("externalSessionId");
            __result.set("externalSessionId", externalSessionId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        KpiDetailsFragmentV3Args that = (KpiDetailsFragmentV3Args) object;
        // Key presence is compared before the values, so an instance lacking a key never equals
        // one that holds it, even where both getters would return null.
        if (arguments.containsKey("actionBucketId") != that.arguments.containsKey("actionBucketId")) {
            return false;
        }
        if (getActionBucketId() != null ? !getActionBucketId().equals(that.getActionBucketId()) : that.getActionBucketId() != null) {
            return false;
        }
        if (arguments.containsKey("externalSessionId") != that.arguments.containsKey("externalSessionId")) {
            return false;
        }
        if (getExternalSessionId() != null ? !getExternalSessionId().equals(that.getExternalSessionId()) : that.getExternalSessionId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two values with the usual 31 multiplier, in the same order equals checks
        // them. For example, with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
        int result = 1;
        result = 31 * result + (getActionBucketId() != null ? getActionBucketId().hashCode() : 0);
        result = 31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KpiDetailsFragmentV3Args{"
                + "actionBucketId=" + getActionBucketId()
                + ", externalSessionId=" + getExternalSessionId()
                + "}";
    }

    /**
     * Mutable companion whose own map is copied on each build. Start from both values or from an
     * existing instance, replace either value through the chainable setters, then call build.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries, so changes made through this builder leave the original
         * untouched.
         */
        public Builder(KpiDetailsFragmentV3Args original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String actionBucketId, @NonNull String externalSessionId) {
            // Checks run in parameter order. A null externalSessionId throws after actionBucketId
            // has been stored, but the failed constructor's builder is never returned.
            if (actionBucketId == null) {
                throw new IllegalArgumentException("Argument \"actionBucketId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("actionBucketId", actionBucketId);
            if (externalSessionId == null) {
                throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("externalSessionId", externalSessionId);
        }

        @NonNull
        public KpiDetailsFragmentV3Args build() {
            // Each call copies the current map, so build can be called repeatedly and the results
            // do not share state.
            KpiDetailsFragmentV3Args result = new KpiDetailsFragmentV3Args(arguments);
            return result;
        }

        @NonNull
        public Builder setActionBucketId(@NonNull String actionBucketId) {
            if (actionBucketId == null) {
                throw new IllegalArgumentException("Argument \"actionBucketId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("actionBucketId", actionBucketId);
            return this;
        }

        @NonNull
        public Builder setExternalSessionId(@NonNull String externalSessionId) {
            if (externalSessionId == null) {
                throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("externalSessionId", externalSessionId);
            return this;
        }

        @NonNull
        public String getActionBucketId() {
            return (String) arguments.get("actionBucketId");
        }

        @NonNull
        public String getExternalSessionId() {
            return (String) arguments.get("externalSessionId");
        }
    }
}

/*
 * Wraps two required string arguments, actionBucketId and externalSessionId, and converts them to
 * and from a Bundle or a SavedStateHandle. Both readers check each key for presence and then for
 * null, and throw IllegalArgumentException on either failure. Any instance they produce therefore
 * has both values set. The writers emit the keys in the same order. The inner Builder assembles
 * instances from explicit values or from a copy of an existing instance and hands each build its
 * own copy of its map. Equality and hash codes depend only on the two stored strings.
 */
package allavio.infiviz.actionflow.versiontwo.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EnhancedKpiDetailsFragmentArgs implements NavArgs {
    /**
     * Holds at most the two argument keys. Nothing outside the factories and the Builder writes to
     * it.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used by the factories, which fill the map after construction.
     */
    private EnhancedKpiDetailsFragmentArgs() {
    }

    /**
     * Takes its own copy of the given entries rather than sharing the Builder's map.
     */
    private EnhancedKpiDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static EnhancedKpiDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EnhancedKpiDetailsFragmentArgs __result = new EnhancedKpiDetailsFragmentArgs();
        // Gives the Bundle this class's loader before any reads, in case stored values need
        // unparcelling.
        bundle.setClassLoader(EnhancedKpiDetailsFragmentArgs.class.getClassLoader());
        // Absent and null are separate failures with separate messages. actionBucketId is
        // validated before externalSessionId, so when both are missing the error names
        // actionBucketId.
        if (bundle.containsKey("actionBucketId")) {
            String actionBucketId;
            // getString returns null for a value of another type as well as for a stored null, and
            // both end in the exception below.
            actionBucketId = bundle.getString("actionBucketId");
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

    @SuppressWarnings("unchecked")
    @NonNull
    public static EnhancedKpiDetailsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        EnhancedKpiDetailsFragmentArgs __result = new EnhancedKpiDetailsFragmentArgs();
        // Follows the same order and rules as fromBundle, with the SavedStateHandle as the source.
        if (savedStateHandle.contains("actionBucketId")) {
            String actionBucketId;
            // The generic get is assigned straight to a String. A value of another type therefore
            // throws ClassCastException on this line, not IllegalArgumentException.
            actionBucketId = savedStateHandle.get("actionBucketId");
            if (actionBucketId == null) {
                throw new IllegalArgumentException("Argument \"actionBucketId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("actionBucketId", actionBucketId);
        } else {
            throw new IllegalArgumentException("Required argument \"actionBucketId\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("externalSessionId")) {
            String externalSessionId;
            externalSessionId = savedStateHandle.get("externalSessionId");
            if (externalSessionId == null) {
                throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("externalSessionId", externalSessionId);
        } else {
            throw new IllegalArgumentException("Required argument \"externalSessionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getActionBucketId() {
        // Returns the stored value, which the factories and Builder guarantee is non-null.
        return (String) arguments.get("actionBucketId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExternalSessionId() {
        return (String) arguments.get("externalSessionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes each key only if present. Since valid instances hold both, fromBundle applied to
        // the result succeeds and returns an equal object.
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
        // Counterpart of toBundle, producing a handle that fromSavedStateHandle accepts.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EnhancedKpiDetailsFragmentArgs that = (EnhancedKpiDetailsFragmentArgs) object;
        // Compares presence first and then values, so a map missing a key cannot match one that
        // holds it.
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
        int result = 1;
        // Hashes in the same field order equals uses. Equal instances give equal results, for
        // example 961 when both values are null, from 31 * (31 * 1 + 0) + 0.
        result = 31 * result + (getActionBucketId() != null ? getActionBucketId().hashCode() : 0);
        result = 31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EnhancedKpiDetailsFragmentArgs{"
                + "actionBucketId=" + getActionBucketId()
                + ", externalSessionId=" + getExternalSessionId()
                + "}";
    }

    /**
     * Holds a mutable map of its own. Either constructor seeds it, each setter validates and
     * replaces one entry and returns this for chaining, and build copies the map into a new
     * instance.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Duplicates the original's entries, so editing the builder never alters the instance it
         * came from.
         */
        public Builder(EnhancedKpiDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String actionBucketId, @NonNull String externalSessionId) {
            // Validation runs in parameter order. A null second argument throws after the first is
            // stored, but the failed builder is never handed out.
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
        public EnhancedKpiDetailsFragmentArgs build() {
            // The constructor copies the map, so later setter calls do not reach instances built
            // earlier.
            EnhancedKpiDetailsFragmentArgs result = new EnhancedKpiDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setActionBucketId(@NonNull String actionBucketId) {
            // Rejects null so that build keeps producing instances whose getters return non-null
            // values.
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

        @SuppressWarnings("unchecked")
        @NonNull
        public String getActionBucketId() {
            return (String) arguments.get("actionBucketId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getExternalSessionId() {
            return (String) arguments.get("externalSessionId");
        }
    }
}

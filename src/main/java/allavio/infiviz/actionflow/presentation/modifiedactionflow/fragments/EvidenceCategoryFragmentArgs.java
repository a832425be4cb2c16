/*
 * Carries one required String argument, storeId, for a navigation destination, kept in a map keyed
 * by the argument name. Instances come from reading a Bundle or a SavedStateHandle, or from the
 * Builder. Each of these paths throws IllegalArgumentException when storeId is missing or null.
 * toBundle and toSavedStateHandle write the value back under the same key, so reading that output
 * back in gives an equal object. Equality and hash code depend only on storeId.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EvidenceCategoryFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name, with "storeId" as the only key ever stored; every public creation path
   * puts a non-null value there.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private EvidenceCategoryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EvidenceCategoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EvidenceCategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EvidenceCategoryFragmentArgs __result = new EvidenceCategoryFragmentArgs();
    // Sets this class's loader on the bundle so any values it unparcels resolve through the loader
    // that loaded this class.
    bundle.setClassLoader(EvidenceCategoryFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value both throw, so there is no default; a bundle
    // holding storeId "42" yields getStoreId() returning "42".
    if (bundle.containsKey("storeId")) {
      String storeId;
      storeId = bundle.getString("storeId");
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("storeId", storeId);
    } else {
      throw new IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static EvidenceCategoryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EvidenceCategoryFragmentArgs __result = new EvidenceCategoryFragmentArgs();
    // Same checks as fromBundle, but with no class loader step, since the handle returns
    // already-held objects.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStoreId() {
    // No null check here; the value is non-null because every creation path rejects null before
    // storing it.
    return (String) arguments.get("storeId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard would leave the bundle empty if the key were absent, which the creation paths
    // above do not allow.
    if (arguments.containsKey("storeId")) {
      String storeId = (String) arguments.get("storeId");
      __result.putString("storeId", storeId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("storeId")) {
      String storeId = (String) arguments.get("storeId");
      __result.set("storeId", storeId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EvidenceCategoryFragmentArgs that = (EvidenceCategoryFragmentArgs) object;
    // Compares key presence first and then the values with a null-safe equals, so two instances
    // both holding "a" are equal and also share the hashCode below.
    if (arguments.containsKey("storeId") != that.arguments.containsKey("storeId")) {
      return false;
    }
    if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Gives 31 * 1 plus the String hash of storeId, or 31 for null, so instances that are equal
    // always hash alike.
    result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "EvidenceCategoryFragmentArgs{"
        + "storeId=" + getStoreId()
        + "}";
  }

  /**
   * Mutable builder with its own map; build copies that map into the new instance, so later
   * setStoreId calls leave objects already built unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull EvidenceCategoryFragmentArgs original) {
      // Copies the original's entries, so editing this builder never alters the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String storeId) {
      // Rejects null at run time for callers that ignore @NonNull, matching the check in
      // fromBundle.
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeId", storeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public EvidenceCategoryFragmentArgs build() {
      EvidenceCategoryFragmentArgs result = new EvidenceCategoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStoreId(@NonNull String storeId) {
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeId", storeId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStoreId() {
      return (String) arguments.get("storeId");
    }
  }
}

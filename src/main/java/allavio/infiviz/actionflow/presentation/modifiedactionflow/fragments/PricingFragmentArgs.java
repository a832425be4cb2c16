/*
 * Carries one required StoreLevelKpi argument for a navigation destination, stored in a map under
 * "storeLevelKpi". fromBundle and fromSavedStateHandle read it and throw IllegalArgumentException
 * if the key is missing or its value is null; the Builder applies the same null check. Because the
 * value is an object, reading and writing branch on whether StoreLevelKpi implements Parcelable or
 * Serializable, and throw UnsupportedOperationException when it implements neither. Equality and
 * hash code rely on StoreLevelKpi's own equals and hashCode.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import allavio.infiviz.actionflow.data.model.StoreLevelKpi;

import java.io.Serializable;
import java.util.HashMap;

public class PricingFragmentArgs implements NavArgs {
  /**
   * Only the "storeLevelKpi" key is ever stored, and every public creation path requires it to be
   * non-null.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private PricingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PricingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PricingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PricingFragmentArgs __result = new PricingFragmentArgs();
    // Sets this class's loader on the bundle so the StoreLevelKpi can be rebuilt when the bundle
    // unparcels it.
    bundle.setClassLoader(PricingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi;
      // The test is on the declared class, not on the stored instance, so it has the same outcome
      // on every call; when it passes, the cast assumes bundle.get returned a StoreLevelKpi.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        storeLevelKpi = (StoreLevelKpi) bundle.get("storeLevelKpi");
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is treated like a missing key, so there is no
      // default value.
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("storeLevelKpi", storeLevelKpi);
    } else {
      throw new IllegalArgumentException("Required argument \"storeLevelKpi\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PricingFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    PricingFragmentArgs __result = new PricingFragmentArgs();
    if (savedStateHandle.contains("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi;
      // SavedStateHandle.get is generic, so the assignment does the cast without the
      // Parcelable/Serializable test used for Bundle.
      storeLevelKpi = savedStateHandle.get("storeLevelKpi");
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("storeLevelKpi", storeLevelKpi);
    } else {
      throw new IllegalArgumentException("Required argument \"storeLevelKpi\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StoreLevelKpi getStoreLevelKpi() {
    // Non-null in practice, because null is rejected before it is stored.
    return (StoreLevelKpi) arguments.get("storeLevelKpi");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
      // Parcelable is tried first, so a class implementing both interfaces is written with
      // putParcelable; a null value also takes this branch, where Class.cast(null) returns null.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
        __result.putParcelable("storeLevelKpi", (Parcelable) Parcelable.class.cast(storeLevelKpi));
      } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        __result.putSerializable("storeLevelKpi", (Serializable) Serializable.class.cast(storeLevelKpi));
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
      // Uses the same order as toBundle: Parcelable first, then Serializable, otherwise throw.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
        __result.set("storeLevelKpi", (Parcelable) Parcelable.class.cast(storeLevelKpi));
      } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        __result.set("storeLevelKpi", (Serializable) Serializable.class.cast(storeLevelKpi));
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PricingFragmentArgs that = (PricingFragmentArgs) object;
    // Compares key presence first and then the values with a null-safe equals, so the result
    // depends on StoreLevelKpi.equals.
    if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
      return false;
    }
    if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Gives 31 * 1 plus StoreLevelKpi.hashCode, or 31 for null, so it stays consistent with equals
    // only if StoreLevelKpi's own pair is consistent.
    result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "PricingFragmentArgs{"
        + "storeLevelKpi=" + getStoreLevelKpi()
        + "}";
  }

  /**
   * Mutable builder with its own map; build copies that map, so later setStoreLevelKpi calls leave
   * objects already built unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull StoreLevelKpi storeLevelKpi) {
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PricingFragmentArgs original) {
      // Copies the original's entries, so editing this builder never alters the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PricingFragmentArgs build() {
      PricingFragmentArgs result = new PricingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setStoreLevelKpi(@NonNull StoreLevelKpi storeLevelKpi) {
      // Rejects null at run time for callers that ignore @NonNull, matching the checks in
      // fromBundle and fromSavedStateHandle.
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StoreLevelKpi getStoreLevelKpi() {
      return (StoreLevelKpi) arguments.get("storeLevelKpi");
    }
  }
}

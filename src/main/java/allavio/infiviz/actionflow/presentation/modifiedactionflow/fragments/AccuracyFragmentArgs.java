/*
 * Carries one required navigation argument, a non-null StoreLevelKpi under the key
 * "storeLevelKpi". The value lives in an untyped HashMap. fromBundle and fromSavedStateHandle fill
 * that map and reject a missing or null value, while toBundle and toSavedStateHandle write it back
 * under the same key. Builder creates new instances or copies existing ones. Every method reads
 * and writes by that literal key, so it must match everywhere.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import allavio.infiviz.actionflow.data.model.StoreLevelKpi;

import java.io.Serializable;
import java.util.HashMap;

public class AccuracyFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; getters cast on the way out, so a value of the wrong type only
   * shows up as a ClassCastException when read.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  @SuppressWarnings("unchecked")
  private AccuracyFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to a Builder's map do not alter an instance already built
   * from it.
   */
  @SuppressWarnings("unchecked")
  private AccuracyFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  public static AccuracyFragmentArgs fromBundle(Bundle bundle) {
    AccuracyFragmentArgs __result = new AccuracyFragmentArgs();
    // Set before reading so the Bundle can unparcel StoreLevelKpi with this app's class loader
    // rather than a default one that may not know the class.
    bundle.setClassLoader(AccuracyFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storeLevelKpi")) {
      // Checked on the class, not the value: if StoreLevelKpi were neither Parcelable nor
      // Serializable, every call would throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        // The untyped, deprecated Bundle.get reads either storage form; a stored value of another
        // type throws ClassCastException on this cast.
        StoreLevelKpi storeLevelKpi = (StoreLevelKpi) bundle.get("storeLevelKpi");
        // A key that is present but holds null is rejected too, so every instance built here has a
        // non-null kpi.
        if (storeLevelKpi == null) {
          throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("storeLevelKpi", storeLevelKpi);
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so a bundle without the key is an error rather than an empty args
      // object.
      throw new IllegalArgumentException("Required argument \"storeLevelKpi\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AccuracyFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    AccuracyFragmentArgs __result = new AccuracyFragmentArgs();
    // Same rules as fromBundle, but without the class-loader setup or the Parcelable/Serializable
    // class check.
    if (savedStateHandle.contains("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) savedStateHandle.get("storeLevelKpi");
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
  public StoreLevelKpi getStoreLevelKpi() {
    // Every construction path stores a non-null value under this key, so this does not return
    // null.
    return (StoreLevelKpi) arguments.get("storeLevelKpi");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Given the construction rules, this key is always present.
    if (arguments.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
      // Parcelable is tried first, so a class implementing both interfaces is stored as
      // Parcelable; a null value would also take this branch, since casting null succeeds.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
        __result.putParcelable("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
      } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        __result.putSerializable("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same key and storage choice as toBundle, so fromSavedStateHandle can read the
    // result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
        __result.set("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
      } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        __result.set("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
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
    AccuracyFragmentArgs that = (AccuracyFragmentArgs) object;
    // Key presence is compared first, then the kpi values with equals; two instances holding equal
    // StoreLevelKpi objects are equal.
    if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
      return false;
    }
    if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a kpi with hashCode 7 gives 31 * 1 + 7 = 38; this agrees with equals because both
    // depend only on the kpi.
    result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccuracyFragmentArgs{"
        + "storeLevelKpi=" + getStoreLevelKpi()
        + "}";
  }

  public static final class Builder {
    /**
     * The Builder keeps its own map and build copies it, so one Builder can produce several
     * independent instances.
     */
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(StoreLevelKpi storeLevelKpi) {
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
    }

    /**
     * Copies the original's entries, so setters on this Builder leave the original unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(AccuracyFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public AccuracyFragmentArgs build() {
      AccuracyFragmentArgs result = new AccuracyFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null like the constructor, so build never yields an instance without a kpi.
     */
    public Builder setStoreLevelKpi(StoreLevelKpi storeLevelKpi) {
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
      return this;
    }

    @SuppressWarnings("unchecked")
    public StoreLevelKpi getStoreLevelKpi() {
      return (StoreLevelKpi) arguments.get("storeLevelKpi");
    }
  }
}

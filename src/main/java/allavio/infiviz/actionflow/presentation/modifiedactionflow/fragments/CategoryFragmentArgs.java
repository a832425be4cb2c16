/*
 * Carries two required navigation arguments: a non-null StoreLevelKpi under "storeLevelKpi" and a
 * float under "kpiPercentage". Both live in an untyped HashMap. fromBundle and
 * fromSavedStateHandle fill that map and throw if either key is missing or the kpi is null.
 * toBundle and toSavedStateHandle write both values back under the same keys, and Builder creates
 * or copies instances. The float is stored boxed as a Float and unboxed by each getter. Its value
 * is never range-checked, so negative numbers or NaN pass through unchanged.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import allavio.infiviz.actionflow.data.model.StoreLevelKpi;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryFragmentArgs implements NavArgs {
  /**
   * Holds the kpi as a StoreLevelKpi and the percentage as a boxed Float.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CategoryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CategoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings({"unchecked", "deprecation"})
  public static CategoryFragmentArgs fromBundle(Bundle bundle) {
    CategoryFragmentArgs __result = new CategoryFragmentArgs();
    bundle.setClassLoader(CategoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("storeLevelKpi")) {
      // The class-level check runs before any value is read, so an unsupported kpi type fails even
      // when the bundle holds a valid-looking object.
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        StoreLevelKpi storeLevelKpi = (StoreLevelKpi) bundle.get("storeLevelKpi");
        if (storeLevelKpi == null) {
          throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("storeLevelKpi", storeLevelKpi);
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"storeLevelKpi\" is missing and does not have an android:defaultValue");
    }
    // containsKey is needed because getFloat returns 0.0f for an absent key, which could not be
    // told apart from a real zero percentage.
    if (bundle.containsKey("kpiPercentage")) {
      // If the key holds a non-float value, getFloat returns 0.0f instead of throwing.
      float kpiPercentage = bundle.getFloat("kpiPercentage");
      __result.arguments.put("kpiPercentage", kpiPercentage);
    } else {
      // Both arguments are required, and the kpi is checked first, so a bundle missing both
      // reports storeLevelKpi.
      throw new IllegalArgumentException("Required argument \"kpiPercentage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CategoryFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    CategoryFragmentArgs __result = new CategoryFragmentArgs();
    if (savedStateHandle.contains("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) savedStateHandle.get("storeLevelKpi");
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("storeLevelKpi", storeLevelKpi);
    } else {
      throw new IllegalArgumentException("Required argument \"storeLevelKpi\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("kpiPercentage")) {
      // Cast then unbox: a stored null throws NullPointerException here, and a non-Float value
      // throws ClassCastException.
      float kpiPercentage = (Float) savedStateHandle.get("kpiPercentage");
      __result.arguments.put("kpiPercentage", kpiPercentage);
    } else {
      throw new IllegalArgumentException("Required argument \"kpiPercentage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public StoreLevelKpi getStoreLevelKpi() {
    return (StoreLevelKpi) arguments.get("storeLevelKpi");
  }

  @SuppressWarnings("unchecked")
  public float getKpiPercentage() {
    // Unboxes the stored Float; every construction path sets this key, so the unboxing does not
    // meet a null.
    return (float) arguments.get("kpiPercentage");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("storeLevelKpi")) {
      StoreLevelKpi storeLevelKpi = (StoreLevelKpi) arguments.get("storeLevelKpi");
      if (Parcelable.class.isAssignableFrom(StoreLevelKpi.class) || storeLevelKpi == null) {
        __result.putParcelable("storeLevelKpi", Parcelable.class.cast(storeLevelKpi));
      } else if (Serializable.class.isAssignableFrom(StoreLevelKpi.class)) {
        __result.putSerializable("storeLevelKpi", Serializable.class.cast(storeLevelKpi));
      } else {
        throw new UnsupportedOperationException(StoreLevelKpi.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Written with putFloat so that fromBundle's getFloat reads back the same value.
    if (arguments.containsKey("kpiPercentage")) {
      float kpiPercentage = (float) arguments.get("kpiPercentage");
      __result.putFloat("kpiPercentage", kpiPercentage);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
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
    if (arguments.containsKey("kpiPercentage")) {
      float kpiPercentage = (float) arguments.get("kpiPercentage");
      // Stored boxed, matching the Float cast in fromSavedStateHandle.
      __result.set("kpiPercentage", kpiPercentage);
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
    CategoryFragmentArgs that = (CategoryFragmentArgs) object;
    if (arguments.containsKey("storeLevelKpi") != that.arguments.containsKey("storeLevelKpi")) {
      return false;
    }
    if (getStoreLevelKpi() != null ? !getStoreLevelKpi().equals(that.getStoreLevelKpi()) : that.getStoreLevelKpi() != null) {
      return false;
    }
    if (arguments.containsKey("kpiPercentage") != that.arguments.containsKey("kpiPercentage")) {
      return false;
    }
    // Float.compare rather than == makes two NaN percentages equal and 0.0f unequal to -0.0f,
    // which agrees with floatToIntBits in hashCode.
    if (Float.compare(that.getKpiPercentage(), getKpiPercentage()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStoreLevelKpi() != null ? getStoreLevelKpi().hashCode() : 0);
    // Example: kpi hash 7 and percentage 1.0f give 31 * 1 + 7 = 38, then 31 * 38 + 1065353216 =
    // 1065354394, the int bits of 1.0f.
    result = 31 * result + (Float.floatToIntBits(getKpiPercentage()));
    return result;
  }

  @Override
  public String toString() {
    return "CategoryFragmentArgs{"
        + "storeLevelKpi=" + getStoreLevelKpi()
        + ", kpiPercentage=" + getKpiPercentage()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Only the kpi needs a null check; the primitive float is autoboxed into the map.
     */
    public Builder(StoreLevelKpi storeLevelKpi, float kpiPercentage) {
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
      this.arguments.put("kpiPercentage", kpiPercentage);
    }

    @SuppressWarnings("unchecked")
    public Builder(CategoryFragmentArgs original) {
      // Copies both entries, so this Builder starts with the original's kpi and percentage.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public CategoryFragmentArgs build() {
      // build always has both keys set, since both constructors put them.
      CategoryFragmentArgs result = new CategoryFragmentArgs(arguments);
      return result;
    }

    public Builder setStoreLevelKpi(StoreLevelKpi storeLevelKpi) {
      if (storeLevelKpi == null) {
        throw new IllegalArgumentException("Argument \"storeLevelKpi\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeLevelKpi", storeLevelKpi);
      return this;
    }

    /**
     * Accepts any float; no range is enforced here or when reading.
     */
    public Builder setKpiPercentage(float kpiPercentage) {
      this.arguments.put("kpiPercentage", kpiPercentage);
      return this;
    }

    @SuppressWarnings("unchecked")
    public StoreLevelKpi getStoreLevelKpi() {
      return (StoreLevelKpi) arguments.get("storeLevelKpi");
    }

    @SuppressWarnings("unchecked")
    public float getKpiPercentage() {
      return (float) arguments.get("kpiPercentage");
    }
  }
}

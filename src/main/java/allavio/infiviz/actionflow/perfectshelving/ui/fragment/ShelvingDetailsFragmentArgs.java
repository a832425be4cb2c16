/*
 * Holds the five arguments the details screen receives: external session id, store id, KPI id,
 * category name and a previous-day flag. fromBundle and fromSavedStateHandle parse them and throw
 * IllegalArgumentException when any key is missing or a string is null, so a parsed instance
 * always has all five. The values live in one map keyed by argument name. toBundle and
 * toSavedStateHandle write that map back out under the same keys, and the nested Builder copies it
 * in and out. Getters, equals, hashCode and toString all read from that map.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ShelvingDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name that holds Strings and a boxed Boolean, so each getter casts on
   * read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two parsers, which fill the map themselves.
   */
  private ShelvingDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ShelvingDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ShelvingDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ShelvingDetailsFragmentArgs __result = new ShelvingDetailsFragmentArgs();
    // Points the bundle at this app's class loader before any read, so values unparcelled on first
    // access resolve through it.
    bundle.setClassLoader(ShelvingDetailsFragmentArgs.class.getClassLoader());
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
    if (bundle.containsKey("categoryName")) {
      String categoryName;
      categoryName = bundle.getString("categoryName");
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryName", categoryName);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isPreviousDaySession")) {
      boolean isPreviousDaySession;
      // Only presence is enforced for the flag, since a primitive cannot be null.
      isPreviousDaySession = bundle.getBoolean("isPreviousDaySession");
      __result.arguments.put("isPreviousDaySession", isPreviousDaySession);
    } else {
      throw new IllegalArgumentException("Required argument \"isPreviousDaySession\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static ShelvingDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ShelvingDetailsFragmentArgs __result = new ShelvingDetailsFragmentArgs();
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
    if (savedStateHandle.contains("categoryName")) {
      String categoryName;
      categoryName = savedStateHandle.get("categoryName");
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryName", categoryName);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isPreviousDaySession")) {
      boolean isPreviousDaySession;
      // The explicit Boolean type argument lets the value unbox into the primitive local.
      isPreviousDaySession = savedStateHandle.<Boolean>get("isPreviousDaySession");
      __result.arguments.put("isPreviousDaySession", isPreviousDaySession);
    } else {
      throw new IllegalArgumentException("Required argument \"isPreviousDaySession\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getExternalSessionId() {
    return (String) arguments.get("externalSessionId");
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
  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPreviousDaySession() {
    // Unboxes the stored Boolean. Both parsers and both Builder constructors store it, so it is
    // present in every instance.
    return (boolean) arguments.get("isPreviousDaySession");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("externalSessionId")) {
      String externalSessionId = (String) arguments.get("externalSessionId");
      __result.putString("externalSessionId", externalSessionId);
    }
    if (arguments.containsKey("storeId")) {
      String storeId = (String) arguments.get("storeId");
      __result.putString("storeId", storeId);
    }
    if (arguments.containsKey("kpiId")) {
      String kpiId = (String) arguments.get("kpiId");
      __result.putString("kpiId", kpiId);
    }
    if (arguments.containsKey("categoryName")) {
      String categoryName = (String) arguments.get("categoryName");
      __result.putString("categoryName", categoryName);
    }
    if (arguments.containsKey("isPreviousDaySession")) {
      boolean isPreviousDaySession = (boolean) arguments.get("isPreviousDaySession");
      __result.putBoolean("isPreviousDaySession", isPreviousDaySession);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("externalSessionId")) {
      String externalSessionId = (String) arguments.get("externalSessionId");
      __result.set("externalSessionId", externalSessionId);
    }
    if (arguments.containsKey("storeId")) {
      String storeId = (String) arguments.get("storeId");
      __result.set("storeId", storeId);
    }
    if (arguments.containsKey("kpiId")) {
      String kpiId = (String) arguments.get("kpiId");
      __result.set("kpiId", kpiId);
    }
    if (arguments.containsKey("categoryName")) {
      String categoryName = (String) arguments.get("categoryName");
      __result.set("categoryName", categoryName);
    }
    if (arguments.containsKey("isPreviousDaySession")) {
      boolean isPreviousDaySession = (boolean) arguments.get("isPreviousDaySession");
      __result.set("isPreviousDaySession", isPreviousDaySession);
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
    ShelvingDetailsFragmentArgs that = (ShelvingDetailsFragmentArgs) object;
    if (arguments.containsKey("externalSessionId") != that.arguments.containsKey("externalSessionId")) {
      return false;
    }
    if (getExternalSessionId() != null ? !getExternalSessionId().equals(that.getExternalSessionId()) : that.getExternalSessionId() != null) {
      return false;
    }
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
    if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
      return false;
    }
    if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
      return false;
    }
    if (arguments.containsKey("isPreviousDaySession") != that.arguments.containsKey("isPreviousDaySession")) {
      return false;
    }
    if (getIsPreviousDaySession() != that.getIsPreviousDaySession()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is built over the same five fields equals uses, with a null string counting as 0
    // and the flag as 1 or 0. With string hashes h1..h4 and the flag true, result = 31^5 + h1*31^4
    // + h2*31^3 + h3*31^2 + h4*31 + 1, wrapping on int overflow.
    int result = 1;
    result = 31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
    result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
    result = 31 * result + (getKpiId() != null ? getKpiId().hashCode() : 0);
    result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    result = 31 * result + (getIsPreviousDaySession() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShelvingDetailsFragmentArgs{"
        + "externalSessionId=" + getExternalSessionId()
        + ", storeId=" + getStoreId()
        + ", kpiId=" + getKpiId()
        + ", categoryName=" + getCategoryName()
        + ", isPreviousDaySession=" + getIsPreviousDaySession()
        + "}";
  }

  /**
   * Mutable staging map for creating or altering args. build copies the map into a new args
   * object, so one Builder can produce several instances with different values.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries so that selected values can be changed with
     * setters and rebuilt; the original instance keeps its own map.
     */
    public Builder(ShelvingDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Uses the same null checks and order as the navigation action's constructor; a builder made
     * this way holds all five keys.
     */
    public Builder(@NonNull String externalSessionId, @NonNull String storeId, @NonNull String kpiId,
        @NonNull String categoryName, boolean isPreviousDaySession) {
      if (externalSessionId == null) {
        throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("externalSessionId", externalSessionId);
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeId", storeId);
      if (kpiId == null) {
        throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("kpiId", kpiId);
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      this.arguments.put("isPreviousDaySession", isPreviousDaySession);
    }

    @NonNull
    public ShelvingDetailsFragmentArgs build() {
      ShelvingDetailsFragmentArgs result = new ShelvingDetailsFragmentArgs(arguments);
      return result;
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
    public Builder setStoreId(@NonNull String storeId) {
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeId", storeId);
      return this;
    }

    @NonNull
    public Builder setKpiId(@NonNull String kpiId) {
      if (kpiId == null) {
        throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("kpiId", kpiId);
      return this;
    }

    @NonNull
    public Builder setCategoryName(@NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @NonNull
    public Builder setIsPreviousDaySession(boolean isPreviousDaySession) {
      // No null check is needed because the flag is a primitive.
      this.arguments.put("isPreviousDaySession", isPreviousDaySession);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExternalSessionId() {
      return (String) arguments.get("externalSessionId");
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
    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPreviousDaySession() {
      return (boolean) arguments.get("isPreviousDaySession");
    }
  }
}

/*
 * Builds the navigation action that carries an external session id, store id, KPI id, category
 * name and a previous-day flag from the category screen to the details screen. The static factory
 * checks the four strings for null and stores all five values in one map keyed by argument name.
 * Setters can then replace values one at a time. When navigation needs the arguments, getArguments
 * copies that map into a Bundle under the same keys, and getActionId supplies the fixed action
 * resource. equals, hashCode and toString all read through the getters, so two actions holding the
 * same values compare equal.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

import java.util.HashMap;

/**
 * Holds only the static factory; the private constructor keeps the class from being instantiated.
 */
public class ShelvingCategoryFragmentDirections {
  private ShelvingCategoryFragmentDirections() {
  }

  /**
   * Callers create the action here; a null string argument makes the constructor throw
   * IllegalArgumentException, so no object is returned.
   */
  @NonNull
  public static ActionActionsCategoryFragmentToShelvingDetailsFragment actionActionsCategoryFragmentToShelvingDetailsFragment(
      @NonNull String externalSessionId, @NonNull String storeId, @NonNull String kpiId,
      @NonNull String categoryName, boolean isPreviousDaySession) {
    return new ActionActionsCategoryFragmentToShelvingDetailsFragment(externalSessionId, storeId, kpiId, categoryName, isPreviousDaySession);
  }

  /**
   * Navigation action whose arguments live in the raw map below. Its keys are the same names that
   * ShelvingDetailsFragmentArgs.fromBundle requires, so renaming a key here without renaming it
   * there makes that parse throw.
   */
  public static class ActionActionsCategoryFragmentToShelvingDetailsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name that holds both Strings and a boxed Boolean, which is why
     * each getter casts the value it reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionActionsCategoryFragmentToShelvingDetailsFragment(
        @NonNull String externalSessionId, @NonNull String storeId, @NonNull String kpiId,
        @NonNull String categoryName, boolean isPreviousDaySession) {
      // Checks run in parameter order, so when several arguments are null the message names the
      // first one; the earlier puts have already happened, but the half-filled object is never
      // handed out.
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
      // The primitive is autoboxed to Boolean here and unboxed again by getIsPreviousDaySession.
      this.arguments.put("isPreviousDaySession", isPreviousDaySession);
    }

    @NonNull
    public ActionActionsCategoryFragmentToShelvingDetailsFragment setExternalSessionId(@NonNull String externalSessionId) {
      if (externalSessionId == null) {
        throw new IllegalArgumentException("Argument \"externalSessionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("externalSessionId", externalSessionId);
      return this;
    }

    @NonNull
    public ActionActionsCategoryFragmentToShelvingDetailsFragment setStoreId(@NonNull String storeId) {
      if (storeId == null) {
        throw new IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("storeId", storeId);
      return this;
    }

    @NonNull
    public ActionActionsCategoryFragmentToShelvingDetailsFragment setKpiId(@NonNull String kpiId) {
      if (kpiId == null) {
        throw new IllegalArgumentException("Argument \"kpiId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("kpiId", kpiId);
      return this;
    }

    @NonNull
    public ActionActionsCategoryFragmentToShelvingDetailsFragment setCategoryName(@NonNull String categoryName) {
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @NonNull
    public ActionActionsCategoryFragmentToShelvingDetailsFragment setIsPreviousDaySession(
        boolean isPreviousDaySession) {
      // No null check is needed because the flag is a primitive.
      this.arguments.put("isPreviousDaySession", isPreviousDaySession);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
      // Unboxes the stored Boolean; the constructor always stores it, so the cast never sees a
      // missing entry.
      return (boolean) arguments.get("isPreviousDaySession");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionActionsCategoryFragmentToShelvingDetailsFragment that = (ActionActionsCategoryFragmentToShelvingDetailsFragment) object;
      // The presence check keeps an absent key distinct from a key mapped to null, although the
      // constructor and setters never allow either case.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Starts at 1; each field multiplies the running value by 31 and adds its own hash. For
      // example, the first step gives 31 + hash(externalSessionId). A null string counts as 0 and
      // the flag as 1 or 0, and the action id is folded in last, matching the fields equals uses.
      int result = 1;
      result = 31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
      result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
      result = 31 * result + (getKpiId() != null ? getKpiId().hashCode() : 0);
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + (getIsPreviousDaySession() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text that shows the action id, then each argument in constructor order.
      return "ActionActionsCategoryFragmentToShelvingDetailsFragment(actionId=" + getActionId() + "){"
          + "externalSessionId=" + getExternalSessionId()
          + ", storeId=" + getStoreId()
          + ", kpiId=" + getKpiId()
          + ", categoryName=" + getCategoryName()
          + ", isPreviousDaySession=" + getIsPreviousDaySession()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action from the category fragment to the details fragment; the
      // navigation controller uses it to find the destination.
      return R.id.action_actionsCategoryFragment_to_shelvingDetailsFragment;
    }
  }
}

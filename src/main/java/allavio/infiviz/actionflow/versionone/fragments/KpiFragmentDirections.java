/*
 * Builds navigation directions from the KPI screen to four destinations: one that carries no
 * arguments and three that carry string ids. Instances come only from the static factories,
 * because every constructor is private. Each argument object keeps its values in its own HashMap.
 * The constructors and setters reject null before storing a value. getArguments copies the map
 * into a fresh Bundle under the same keys. equals and hashCode compare those values plus the
 * action id, so two directions match only when their destination and every argument agree.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

import java.util.HashMap;

public class KpiFragmentDirections {
  /**
   * Private, so the outer class only serves as a holder of static factories and is never
   * instantiated.
   */
  private KpiFragmentDirections() {
  }

  /**
   * Returns a new object on each call; a null id makes the constructor throw
   * IllegalArgumentException, so no object is returned.
   */
  public static ActionKpiFragmentToKPIDetailFragment actionKpiFragmentToKPIDetailFragment(
      String id) {
    return new ActionKpiFragmentToKPIDetailFragment( id );
  }

  /**
   * This destination takes no arguments, so the action-only directions supply just the action id
   * and an empty argument bundle.
   */
  public static NavDirections actionKpiFragmentToEvidenceSessionFragment() {
    return new ActionOnlyNavDirections( R.id.action_kpiFragment_to_evidenceSessionFragment );
  }

  /**
   * Both ids are checked in parameter order, so when both are null the exception names
   * actionBucketId.
   */
  public static ActionKpiFragmentToEnhancedKPIDetailFragment actionKpiFragmentToEnhancedKPIDetailFragment(
      String actionBucketId, String externalSessionId) {
    return new ActionKpiFragmentToEnhancedKPIDetailFragment( actionBucketId,
        externalSessionId );
  }

  /**
   * Takes the same two arguments and checks as the enhanced variant; only the action id differs,
   * so the two objects never compare equal even with identical ids.
   */
  public static ActionKpiFragmentToKPIDetailFragmentV3 actionKpiFragmentToKPIDetailFragmentV3(
      String actionBucketId, String externalSessionId) {
    return new ActionKpiFragmentToKPIDetailFragmentV3( actionBucketId, externalSessionId );
  }

  public static class ActionKpiFragmentToKPIDetailFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the literal keys must match those read back in getArguments,
     * the getters and equals, or values would silently go missing.
     */
    private final HashMap arguments = new HashMap();

    private ActionKpiFragmentToKPIDetailFragment(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException(
            "Argument \"id\" is marked as non-null but was passed a null value." );
      }
      // Stored only after the null check, so an instance built here always holds a non-null id.
      this.arguments.put( "id", id );
    }

    @NonNull
    public ActionKpiFragmentToKPIDetailFragment setId(@NonNull String id) {
      if (id == null) {
        throw new IllegalArgumentException(
            "Argument \"id\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "id", id );
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // A new Bundle on each call, so a caller changing the returned bundle does not alter this
      // object's arguments.
      Bundle __outBundle = new Bundle();
      // Copies the key only when present; the constructor always puts it, so the id is always
      // present for instances built here.
      if (arguments.containsKey( "id" )) {
        String id = (String) arguments.get( "id" );
        __outBundle.putString( "id", id );
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Navigation resolves the target destination from this action id, not from the class.
      return R.id.action_kpiFragment_to_KPIDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getId() {
      // The cast holds because only String values are ever put under this key.
      return (String) arguments.get( "id" );
    }

    @Override
    public boolean equals(Object object) {
      if (this == object)
        return true;
      if (object == null || getClass() != object.getClass())
        return false;

      ActionKpiFragmentToKPIDetailFragment that = (ActionKpiFragmentToKPIDetailFragment) object;
      // Key presence is compared before the values, so one object lacking the key and another
      // holding it never match.
      if (arguments.containsKey( "id" ) != that.arguments.containsKey( "id" )) {
        return false;
      }
      // Null-tolerant comparison: equal when both ids are null or when equals says so.
      if (getId() != null ? !getId().equals( that.getId() ) : that.getId() != null) {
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
      // Example: id "a" has hash 97, so result becomes 31 + 97 = 128, and the next step gives 31 *
      // 128 + actionId = 3968 + actionId.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example: id "k1" prints as ActionKpiFragmentToKPIDetailFragment(actionId=<action
      // id>){id=k1}.
      return "ActionKpiFragmentToKPIDetailFragment(actionId=" + getActionId() + "){" +
          "id=" + getId() +
          "}";
    }
  }

  public static class ActionKpiFragmentToEnhancedKPIDetailFragment implements NavDirections {
    /**
     * Holds both keys from construction onward, since the constructor stores both or throws.
     */
    private final HashMap arguments = new HashMap();

    private ActionKpiFragmentToEnhancedKPIDetailFragment(@NonNull String actionBucketId,
        @NonNull String externalSessionId) {
      if (actionBucketId == null) {
        throw new IllegalArgumentException(
            "Argument \"actionBucketId\" is marked as non-null but was passed a null value." );
      }
      // actionBucketId is stored before externalSessionId is checked, but a failing check throws
      // out of the constructor, so a half-filled object never escapes.
      this.arguments.put( "actionBucketId", actionBucketId );
      if (externalSessionId == null) {
        throw new IllegalArgumentException(
            "Argument \"externalSessionId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "externalSessionId", externalSessionId );
    }

    @NonNull
    public ActionKpiFragmentToEnhancedKPIDetailFragment setActionBucketId(
        @NonNull String actionBucketId) {
      if (actionBucketId == null) {
        throw new IllegalArgumentException(
            "Argument \"actionBucketId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "actionBucketId", actionBucketId );
      return this;
    }

    @NonNull
    public ActionKpiFragmentToEnhancedKPIDetailFragment setExternalSessionId(
        @NonNull String externalSessionId) {
      if (externalSessionId == null) {
        throw new IllegalArgumentException(
            "Argument \"externalSessionId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "externalSessionId", externalSessionId );
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Both keys are copied as strings under their own names; the receiving screen must read the
      // same names.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey( "actionBucketId" )) {
        String actionBucketId = (String) arguments.get( "actionBucketId" );
        __outBundle.putString( "actionBucketId", actionBucketId );
      }
      if (arguments.containsKey( "externalSessionId" )) {
        String externalSessionId = (String) arguments.get( "externalSessionId" );
        __outBundle.putString( "externalSessionId", externalSessionId );
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_kpiFragment_to_EnhancedKPIDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getActionBucketId() {
      return (String) arguments.get( "actionBucketId" );
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExternalSessionId() {
      return (String) arguments.get( "externalSessionId" );
    }

    @Override
    public boolean equals(Object object) {
      if (this == object)
        return true;
      if (object == null || getClass() != object.getClass())
        return false;

      ActionKpiFragmentToEnhancedKPIDetailFragment that = (ActionKpiFragmentToEnhancedKPIDetailFragment) object;
      // Each key is checked for presence and then for value, actionBucketId before
      // externalSessionId; the action id is compared last.
      if (arguments.containsKey( "actionBucketId" ) != that.arguments.containsKey(
          "actionBucketId" )) {
        return false;
      }
      if (getActionBucketId() != null ? !getActionBucketId().equals(
          that.getActionBucketId() ) : that.getActionBucketId() != null) {
        return false;
      }
      if (arguments.containsKey( "externalSessionId" ) != that.arguments.containsKey(
          "externalSessionId" )) {
        return false;
      }
      if (getExternalSessionId() != null ? !getExternalSessionId().equals(
          that.getExternalSessionId() ) : that.getExternalSessionId() != null) {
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
      // Fields are folded in order: actionBucketId, then externalSessionId, then the action id,
      // each step multiplying the running result by 31.
      result = 31 * result + (getActionBucketId() != null ? getActionBucketId().hashCode() : 0);
      result =
          31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example: ids "b" and "s" print as
      // ActionKpiFragmentToEnhancedKPIDetailFragment(actionId=<action id>){actionBucketId=b,
      // externalSessionId=s}.
      return "ActionKpiFragmentToEnhancedKPIDetailFragment(actionId=" + getActionId() + "){" +
          "actionBucketId=" + getActionBucketId() +
          ", externalSessionId=" + getExternalSessionId() +
          "}";
    }
  }

  public static class ActionKpiFragmentToKPIDetailFragmentV3 implements NavDirections {
    /**
     * Same layout and keys as the enhanced variant, so a destination can read its arguments from
     * either one.
     */
    private final HashMap arguments = new HashMap();

    private ActionKpiFragmentToKPIDetailFragmentV3(@NonNull String actionBucketId,
        @NonNull String externalSessionId) {
      if (actionBucketId == null) {
        throw new IllegalArgumentException(
            "Argument \"actionBucketId\" is marked as non-null but was passed a null value." );
      }
      // Stored before the second check; a null externalSessionId throws before the object is
      // returned.
      this.arguments.put( "actionBucketId", actionBucketId );
      if (externalSessionId == null) {
        throw new IllegalArgumentException(
            "Argument \"externalSessionId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "externalSessionId", externalSessionId );
    }

    @NonNull
    public ActionKpiFragmentToKPIDetailFragmentV3 setActionBucketId(
        @NonNull String actionBucketId) {
      if (actionBucketId == null) {
        throw new IllegalArgumentException(
            "Argument \"actionBucketId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "actionBucketId", actionBucketId );
      return this;
    }

    @NonNull
    public ActionKpiFragmentToKPIDetailFragmentV3 setExternalSessionId(
        @NonNull String externalSessionId) {
      if (externalSessionId == null) {
        throw new IllegalArgumentException(
            "Argument \"externalSessionId\" is marked as non-null but was passed a null value." );
      }
      this.arguments.put( "externalSessionId", externalSessionId );
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Copies the keys under the same names as the enhanced variant.
      if (arguments.containsKey( "actionBucketId" )) {
        String actionBucketId = (String) arguments.get( "actionBucketId" );
        __outBundle.putString( "actionBucketId", actionBucketId );
      }
      if (arguments.containsKey( "externalSessionId" )) {
        String externalSessionId = (String) arguments.get( "externalSessionId" );
        __outBundle.putString( "externalSessionId", externalSessionId );
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // This action id is the only behavioural difference from the enhanced variant.
      return R.id.action_kpiFragment_to_KPIDetailFragmentV3;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getActionBucketId() {
      return (String) arguments.get( "actionBucketId" );
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExternalSessionId() {
      return (String) arguments.get( "externalSessionId" );
    }

    @Override
    public boolean equals(Object object) {
      if (this == object)
        return true;
      if (object == null || getClass() != object.getClass())
        return false;

      // Same comparison order as the enhanced variant; differing action ids make otherwise equal
      // arguments unequal.
      ActionKpiFragmentToKPIDetailFragmentV3 that = (ActionKpiFragmentToKPIDetailFragmentV3) object;
      if (arguments.containsKey( "actionBucketId" ) != that.arguments.containsKey(
          "actionBucketId" )) {
        return false;
      }
      if (getActionBucketId() != null ? !getActionBucketId().equals(
          that.getActionBucketId() ) : that.getActionBucketId() != null) {
        return false;
      }
      if (arguments.containsKey( "externalSessionId" ) != that.arguments.containsKey(
          "externalSessionId" )) {
        return false;
      }
      if (getExternalSessionId() != null ? !getExternalSessionId().equals(
          that.getExternalSessionId() ) : that.getExternalSessionId() != null) {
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
      // The 31-multiplier fold matches the enhanced variant, so identical ids differ in hash only
      // through the action id.
      result = 31 * result + (getActionBucketId() != null ? getActionBucketId().hashCode() : 0);
      result =
          31 * result + (getExternalSessionId() != null ? getExternalSessionId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionKpiFragmentToKPIDetailFragmentV3(actionId=" + getActionId() + "){" +
          "actionBucketId=" + getActionBucketId() +
          ", externalSessionId=" + getExternalSessionId() +
          "}";
    }
  }
}

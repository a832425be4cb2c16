/*
 * Wraps the action id R.id.action_accuracyFragment_to_storeLevelActionFragment in an
 * ActionOnlyNavDirections, so callers can navigate along that action without passing arguments.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class AccuracyFragmentDirections {
  private AccuracyFragmentDirections() {
  }

  public static NavDirections actionAccuracyFragmentToStoreLevelActionFragment() {
    return new ActionOnlyNavDirections(R.id.action_accuracyFragment_to_storeLevelActionFragment);
  }
}

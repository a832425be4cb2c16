/*
 * Wraps the action id R.id.action_categoryFragment_to_storeLevelActionFragment in an
 * ActionOnlyNavDirections, so callers can navigate along that action with no arguments.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class CategoryFragmentDirections {
  private CategoryFragmentDirections() {
  }

  public static NavDirections actionCategoryFragmentToStoreLevelActionFragment() {
    return new ActionOnlyNavDirections(R.id.action_categoryFragment_to_storeLevelActionFragment);
  }
}

/*
 * Holds one static factory for a navigation action from the evidence session screen to the invalid
 * image screen, returned as an action-only NavDirections with no arguments.
 */
package allavio.infiviz.actionflow.versionone.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class EvidenceSessionFragmentDirections {
  private EvidenceSessionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEvidenceSessionFragmentToInvalidImageFragment() {
    return new ActionOnlyNavDirections(R.id.action_evidenceSessionFragment_to_invalidImageFragment);
  }
}

/*
 * Static factory for a NavDirections that carries only the action id
 * R.id.action_evidenceCategoryFragment_to_evidenceSessionFragment and no arguments; the private
 * constructor prevents instances.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class EvidenceCategoryFragmentDirections {
  private EvidenceCategoryFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionEvidenceCategoryFragmentToEvidenceSessionFragment() {
    return new ActionOnlyNavDirections(R.id.action_evidenceCategoryFragment_to_evidenceSessionFragment);
  }
}

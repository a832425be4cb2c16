/*
 * Static factory for an argument-free NavDirections that wraps only the action id
 * R.id.action_pricingFragment_to_storeLevelActionFragment2; the private constructor prevents
 * instances.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import allavio.infiviz.R;

public class PricingFragmentDirections {
  private PricingFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionPricingFragmentToStoreLevelActionFragment2() {
    return new ActionOnlyNavDirections(R.id.action_pricingFragment_to_storeLevelActionFragment2);
  }
}

/*
 * Declares one method, injectPricingFragment, which takes a PricingFragment instance.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

public interface PricingFragment_GeneratedInjector {
  void injectPricingFragment(PricingFragment pricingFragment);
}

/*
 * Declares the one method that takes an AccuracyFragment instance for injection.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

public interface AccuracyFragment_GeneratedInjector {
  void injectAccuracyFragment(AccuracyFragment accuracyFragment);
}

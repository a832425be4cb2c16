/*
 * Declares one method that injects dependencies into a given StoreLevelActionFragment.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.fragments;

public interface StoreLevelActionFragment_GeneratedInjector {
  void injectStoreLevelActionFragment(StoreLevelActionFragment storeLevelActionFragment);
}

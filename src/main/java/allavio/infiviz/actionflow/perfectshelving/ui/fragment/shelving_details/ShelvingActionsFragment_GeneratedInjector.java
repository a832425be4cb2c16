/*
 * Declares the one method that takes a ShelvingActionsFragment instance for injection.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details;

public interface ShelvingActionsFragment_GeneratedInjector {
  void injectShelvingActionsFragment(ShelvingActionsFragment shelvingActionsFragment);
}

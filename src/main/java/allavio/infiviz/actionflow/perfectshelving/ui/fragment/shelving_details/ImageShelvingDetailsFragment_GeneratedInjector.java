/*
 * Declares the one method through which an ImageShelvingDetailsFragment instance is handed over
 * for injection.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment.shelving_details;

public interface ImageShelvingDetailsFragment_GeneratedInjector {
  void injectImageShelvingDetailsFragment(
      ImageShelvingDetailsFragment imageShelvingDetailsFragment);
}

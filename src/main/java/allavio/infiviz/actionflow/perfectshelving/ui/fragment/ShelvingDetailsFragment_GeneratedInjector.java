/*
 * Hilt entry point installed in the fragment component that declares how Hilt injects dependencies
 * into ShelvingDetailsFragment.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShelvingDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShelvingDetailsFragment_GeneratedInjector {
  void injectShelvingDetailsFragment(ShelvingDetailsFragment shelvingDetailsFragment);
}

/*
 * Hilt entry point installed in the fragment component that declares how Hilt injects dependencies
 * into ShelvingCategoryFragment.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShelvingCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShelvingCategoryFragment_GeneratedInjector {
  void injectShelvingCategoryFragment(ShelvingCategoryFragment shelvingCategoryFragment);
}

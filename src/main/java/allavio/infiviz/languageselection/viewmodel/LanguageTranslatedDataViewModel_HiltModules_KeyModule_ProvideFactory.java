/*
 * Exposes KeyModule.provide() as a Boolean factory that adds the LanguageTranslatedDataViewModel
 * key to the view model key set. The value is a constant true, so one shared instance serves every
 * request.
 */
package allavio.infiviz.languageselection.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageTranslatedDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LanguageTranslatedDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on first use, so the singleton is created lazily, and class
    // initialisation makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(LanguageTranslatedDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LanguageTranslatedDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageTranslatedDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

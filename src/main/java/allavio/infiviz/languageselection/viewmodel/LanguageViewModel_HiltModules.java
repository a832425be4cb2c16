/*
 * Registers LanguageViewModel through two modules. BindsModule maps the class key to the
 * LanguageViewModel instance, typed as ViewModel. KeyModule adds the same class key to the key set
 * with a constant true value, so both keys must stay identical.
 */
package allavio.infiviz.languageselection.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the fully qualified class name, which must equal the class key KeyModule contributes.
     */
    @Binds
    @IntoMap
    @LazyClassKey(allavio.infiviz.languageselection.viewmodel.LanguageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LanguageViewModel languageViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(allavio.infiviz.languageselection.viewmodel.LanguageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the set matters, because the value is always true.
      return true;
    }
  }
}

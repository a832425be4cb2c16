package allavio.infiviz.languageselection.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the fully qualified class name, which must equal the string KeyModule contributes.
     */
    @Binds
    @IntoMap
    @StringKey("allavio.infiviz.languageselection.viewmodel.LanguageViewModel")
    public abstract ViewModel binds(LanguageViewModel languageViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Change this together with the map key if LanguageViewModel is renamed or moved.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "allavio.infiviz.languageselection.viewmodel.LanguageViewModel";
    }
  }
}

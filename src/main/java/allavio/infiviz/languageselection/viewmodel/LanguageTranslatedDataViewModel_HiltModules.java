package allavio.infiviz.languageselection.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageTranslatedDataViewModel_HiltModules {
  private LanguageTranslatedDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name. It must match the string
     * KeyModule adds to the key set.
     */
    @Binds
    @IntoMap
    @StringKey("allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel")
    public abstract ViewModel binds(LanguageTranslatedDataViewModel languageTranslatedDataViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Keep this string identical to the map key above if the class is renamed or moved.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel";
    }
  }
}

package allavio.infiviz.languageselection.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class LanguageTranslatedDataViewModel_HiltModules {
  private LanguageTranslatedDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the view model's fully qualified class name. It must match the class key
     * KeyModule adds to the key set.
     */
    @Binds
    @IntoMap
    @LazyClassKey(allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LanguageTranslatedDataViewModel languageTranslatedDataViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Keep this class key identical to the map key above if the class is renamed or moved.
     */
    @Provides
    @IntoMap
    @LazyClassKey(allavio.infiviz.languageselection.viewmodel.LanguageTranslatedDataViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

package allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

/**
 * The Hilt module for instantiating {@link StoreLevelActionsViewModel} with a
 * {@code @HiltViewModel}.
 */
public final class StoreLevelActionsViewModel_HiltModules {
  private StoreLevelActionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model's full class name to this instance in the ViewModelComponent. The key
     * must equal the class key KeyModule returns.
     */
    @Binds
    @IntoMap
    @LazyClassKey(allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StoreLevelActionsViewModel vm);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key map in the activity-retained component. If one key
     * changes without the other, the two no longer match.
     */
    @Provides
    @IntoMap
    @LazyClassKey(allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels.StoreLevelActionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

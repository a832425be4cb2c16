package allavio.infiviz.actionflow.perfectshelving.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PerfectShelvingVM_HiltModules {
  private PerfectShelvingVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map keyed by its fully qualified class name. This key must match
     * the class key KeyModule returns.
     */
    @Binds
    @IntoMap
    @LazyClassKey(allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PerfectShelvingVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key map. If the class is renamed or moved, both keys
     * must change together.
     */
    @Provides
    @IntoMap
    @LazyClassKey(allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}

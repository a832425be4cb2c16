package allavio.infiviz.actionflow.perfectshelving.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PerfectShelvingVM_HiltModules {
  private PerfectShelvingVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a map keyed by its fully qualified class name. This key must match
     * the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM")
    public abstract ViewModel binds(PerfectShelvingVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of keys. If the class is renamed or moved, both strings
     * must change together.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM";
    }
  }
}

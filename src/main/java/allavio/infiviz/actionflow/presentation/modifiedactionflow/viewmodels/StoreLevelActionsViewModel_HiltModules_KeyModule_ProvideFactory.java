/*
 * Wraps KeyModule.provide as a Factory<Boolean> whose get always returns its true value after a
 * not-null check. create returns one shared instance.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreLevelActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreLevelActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return Preconditions.checkNotNullFromProvides(StoreLevelActionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the JVM builds the single
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    private static final StoreLevelActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreLevelActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Builds StoreLevelActionsViewModel instances for the dependency graph. get() asks the held
 * provider for an ActionsRepository on every call and passes it to newInstance, so each call
 * returns a new view model. create and newInstance give the same construction without holding a
 * factory instance.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.viewmodels;

import dagger.internal.Factory;

import allavio.infiviz.actionflow.domain.ActionsRepository;

import javax.inject.Provider;

public final class StoreLevelActionsViewModel_Factory implements Factory<StoreLevelActionsViewModel> {
  private final Provider<ActionsRepository> actionsRepositoryProvider;

  public StoreLevelActionsViewModel_Factory(
      Provider<ActionsRepository> actionsRepositoryProvider) {
    this.actionsRepositoryProvider = actionsRepositoryProvider;
  }

  @Override
  public StoreLevelActionsViewModel get() {
    // The provider is asked again on each call, so whether view models share one repository
    // depends on how the repository binding is scoped.
    return newInstance(actionsRepositoryProvider.get());
  }

  public static StoreLevelActionsViewModel_Factory create(
      Provider<ActionsRepository> actionsRepositoryProvider) {
    return new StoreLevelActionsViewModel_Factory(actionsRepositoryProvider);
  }

  public static StoreLevelActionsViewModel newInstance(ActionsRepository actionsRepository) {
    return new StoreLevelActionsViewModel(actionsRepository);
  }
}

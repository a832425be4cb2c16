/*
 * Fills the actionsRepository field of a StoreLeveActionsActivity. The injector keeps a
 * Provider<ActionsRepository>, and on each injectMembers call it asks for a repository and hands
 * it to the static injectActionsRepository, which writes the field directly. That write needs the
 * field to stay non-private and visible to this package. create() returns a new injector for the
 * given provider.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.activities;

import dagger.MembersInjector;

import allavio.infiviz.actionflow.domain.ActionsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreLeveActionsActivity_MembersInjector implements MembersInjector<StoreLeveActionsActivity> {
  private final Provider<ActionsRepository> actionsRepositoryProvider;

  public StoreLeveActionsActivity_MembersInjector(
      Provider<ActionsRepository> actionsRepositoryProvider) {
    this.actionsRepositoryProvider = actionsRepositoryProvider;
  }

  public static MembersInjector<StoreLeveActionsActivity> create(
      Provider<ActionsRepository> actionsRepositoryProvider) {
    return new StoreLeveActionsActivity_MembersInjector(actionsRepositoryProvider);
  }

  @Override
  public void injectMembers(StoreLeveActionsActivity instance) {
    injectActionsRepository(instance, actionsRepositoryProvider.get());
  }

  public static void injectActionsRepository(StoreLeveActionsActivity instance,
      ActionsRepository actionsRepository) {
    // A null instance throws NullPointerException here; a null repository is stored as given.
    instance.actionsRepository = actionsRepository;
  }
}

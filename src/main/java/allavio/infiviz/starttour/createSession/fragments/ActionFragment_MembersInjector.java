/*
 * Supplies an ActionFragment's ActionsRepository from a Provider: injectMembers asks the provider
 * for an instance on each call and writes it straight into the fragment's field.
 */
package allavio.infiviz.starttour.createSession.fragments;

import dagger.MembersInjector;

import allavio.infiviz.actionflow.domain.ActionsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionFragment_MembersInjector implements MembersInjector<ActionFragment> {
  private final Provider<ActionsRepository> actionsRepositoryProvider;

  public ActionFragment_MembersInjector(Provider<ActionsRepository> actionsRepositoryProvider) {
    this.actionsRepositoryProvider = actionsRepositoryProvider;
  }

  public static MembersInjector<ActionFragment> create(
      Provider<ActionsRepository> actionsRepositoryProvider) {
    return new ActionFragment_MembersInjector(actionsRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionFragment instance) {
    injectActionsRepository(instance, actionsRepositoryProvider.get());
  }

  // Assigns the field directly rather than through a setter, so the field has to be visible from
  // this package.
  public static void injectActionsRepository(ActionFragment instance,
      ActionsRepository actionsRepository) {
    instance.actionsRepository = actionsRepository;
  }
}

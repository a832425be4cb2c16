/*
 * Builds PerfectShelvingVM instances as a Dagger Factory. The factory keeps a ShelvingRepository
 * provider, and each get() pulls a repository from it and passes it to newInstance, which calls
 * the constructor. create() wraps a provider, and newInstance can be called directly when a
 * repository is already at hand.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.viewmodel;

import dagger.internal.Factory;

import allavio.infiviz.actionflow.domain.ShelvingRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerfectShelvingVM_Factory implements Factory<PerfectShelvingVM> {
  private final Provider<ShelvingRepository> repositoryProvider;

  public PerfectShelvingVM_Factory(Provider<ShelvingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PerfectShelvingVM get() {
    // Each call constructs a new view model; whether they share one repository depends on the
    // provider passed to create().
    return newInstance(repositoryProvider.get());
  }

  public static PerfectShelvingVM_Factory create(Provider<ShelvingRepository> repositoryProvider) {
    return new PerfectShelvingVM_Factory(repositoryProvider);
  }

  public static PerfectShelvingVM newInstance(ShelvingRepository repository) {
    return new PerfectShelvingVM(repository);
  }
}

/*
 * Builds an ActionsRepository for Dagger from a RepositoryModule and two providers, one for the
 * local and one for the remote action data source. get() pulls one instance from each provider and
 * passes both to the module's providesActionRepository through the static helper. The static
 * helper can also be called directly with ready-made data sources.
 */
package allavio.infiviz.actionflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource;
import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource;
import allavio.infiviz.actionflow.domain.ActionsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesActionRepositoryFactory implements Factory<ActionsRepository> {
  private final RepositoryModule module;

  /**
   * Queried on every get() call, not when the factory is built, so the provider decides whether
   * each repository gets a fresh or a shared data source.
   */
  private final Provider<ActionsLocalDataSource> actionsLocalDataSourceProvider;

  private final Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider;

  public RepositoryModule_ProvidesActionRepositoryFactory(RepositoryModule module,
      Provider<ActionsLocalDataSource> actionsLocalDataSourceProvider,
      Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider) {
    this.module = module;
    this.actionsLocalDataSourceProvider = actionsLocalDataSourceProvider;
    this.actionsRemoteDataSourceProvider = actionsRemoteDataSourceProvider;
  }

  @Override
  public ActionsRepository get() {
    // Java evaluates arguments left to right, so the local source is requested before the remote
    // one.
    return providesActionRepository(module, actionsLocalDataSourceProvider.get(), actionsRemoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidesActionRepositoryFactory create(RepositoryModule module,
      Provider<ActionsLocalDataSource> actionsLocalDataSourceProvider,
      Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider) {
    return new RepositoryModule_ProvidesActionRepositoryFactory(module, actionsLocalDataSourceProvider, actionsRemoteDataSourceProvider);
  }

  public static ActionsRepository providesActionRepository(RepositoryModule instance,
      ActionsLocalDataSource actionsLocalDataSource, ActionsRemoteDataSource actionsRemoteDataSource) {
    // Throws if the module returns null, so get() never yields a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesActionRepository(actionsLocalDataSource, actionsRemoteDataSource));
  }
}

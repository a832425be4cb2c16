/*
 * Builds a ShelvingRepository for Dagger by combining a shelving local data source with the same
 * ActionsRemoteDataSource type that the action repository uses. get() resolves both providers and
 * passes the results, with the module, to the static providesShelvingRepository. That helper calls
 * the module and rejects a null result.
 */
package allavio.infiviz.actionflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource;
import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource;
import allavio.infiviz.actionflow.domain.ShelvingRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesShelvingRepositoryFactory implements Factory<ShelvingRepository> {
  private final RepositoryModule module;

  private final Provider<ShelvingLocalDataSource> shelvingLocalDataSourceProvider;

  /**
   * Whether this yields the same remote instance that the action repository receives depends on
   * how the provider is bound, not on this class.
   */
  private final Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider;

  public RepositoryModule_ProvidesShelvingRepositoryFactory(RepositoryModule module,
      Provider<ShelvingLocalDataSource> shelvingLocalDataSourceProvider,
      Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider) {
    this.module = module;
    this.shelvingLocalDataSourceProvider = shelvingLocalDataSourceProvider;
    this.actionsRemoteDataSourceProvider = actionsRemoteDataSourceProvider;
  }

  @Override
  public ShelvingRepository get() {
    // The local shelving source is resolved before the remote source because Java evaluates
    // arguments left to right. Both providers are queried again on every call.
    return providesShelvingRepository(module, shelvingLocalDataSourceProvider.get(), actionsRemoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvidesShelvingRepositoryFactory create(
      RepositoryModule module,
      Provider<ShelvingLocalDataSource> shelvingLocalDataSourceProvider,
      Provider<ActionsRemoteDataSource> actionsRemoteDataSourceProvider) {
    return new RepositoryModule_ProvidesShelvingRepositoryFactory(module, shelvingLocalDataSourceProvider, actionsRemoteDataSourceProvider);
  }

  public static ShelvingRepository providesShelvingRepository(RepositoryModule instance,
      ShelvingLocalDataSource shelvingLocalDataSource,
      ActionsRemoteDataSource actionsRemoteDataSource) {
    // A null repository from the module method becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.providesShelvingRepository(shelvingLocalDataSource, actionsRemoteDataSource));
  }
}

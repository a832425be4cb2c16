/*
 * Dagger factory for StoreRepository, built from the Application plus the remote and local data
 * sources via RepositoryModule.provideStoreRepository. get resolves the three providers in the
 * order application, remote, local, then delegates to the static helper. The helper's null check
 * turns a null module result into a NullPointerException. The static helper also lets the same
 * construction run with values that are already resolved.
 */
package allavio.infiviz.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.data.datasource.LocalDataSource;
import allavio.infiviz.data.datasource.RemoteDataSource;
import allavio.infiviz.domain.repository.StoreRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final RepositoryModule module;

  private final Provider<Application> appProvider;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public RepositoryModule_ProvideStoreRepositoryFactory(RepositoryModule module,
      Provider<Application> appProvider,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public StoreRepository get() {
    // Each call resolves all three providers again; whether they hand back shared instances
    // depends on how those providers are scoped.
    return provideStoreRepository(module, appProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  /**
   * create stores the module and providers without calling any of them.
   */
  public static RepositoryModule_ProvideStoreRepositoryFactory create(RepositoryModule module,
      Provider<Application> appProvider, Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new RepositoryModule_ProvideStoreRepositoryFactory(module, appProvider, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static StoreRepository provideStoreRepository(RepositoryModule instance, Application app,
      RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoreRepository(app, remoteDataSource, localDataSource));
  }
}

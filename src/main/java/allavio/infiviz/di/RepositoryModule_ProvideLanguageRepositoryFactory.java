/*
 * Dagger factory for LanguageRepository that combines a remote and a local data source through
 * RepositoryModule.provideLanguageRepository. get resolves the remote provider before the local
 * one and passes both to the static helper. That helper throws if the module returns null. Each
 * get makes a fresh call to the module, so any sharing of instances comes from scoping outside
 * this class.
 */
package allavio.infiviz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.data.datasource.LocalDataSource;
import allavio.infiviz.data.datasource.RemoteDataSource;
import allavio.infiviz.languageselection.repository.LanguageRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLanguageRepositoryFactory implements Factory<LanguageRepository> {
  private final RepositoryModule module;

  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public RepositoryModule_ProvideLanguageRepositoryFactory(RepositoryModule module,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public LanguageRepository get() {
    // The remote source is resolved first, then the local one, which matters only if either
    // provider has side effects.
    return provideLanguageRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  /**
   * create only stores the arguments; none of the providers is called until get runs.
   */
  public static RepositoryModule_ProvideLanguageRepositoryFactory create(RepositoryModule module,
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new RepositoryModule_ProvideLanguageRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static LanguageRepository provideLanguageRepository(RepositoryModule instance,
      RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageRepository(remoteDataSource, localDataSource));
  }
}

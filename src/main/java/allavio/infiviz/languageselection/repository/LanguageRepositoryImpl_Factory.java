package allavio.infiviz.languageselection.repository;

import dagger.internal.Factory;

import allavio.infiviz.data.datasource.LocalDataSource;
import allavio.infiviz.data.datasource.RemoteDataSource;

import javax.inject.Provider;

/**
 * Factory for creating LanguageRepositoryImpl instances with Dagger injection.
 */
public final class LanguageRepositoryImpl_Factory implements Factory<LanguageRepositoryImpl> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * Constructor for LanguageRepositoryImpl_Factory.
   */
  public LanguageRepositoryImpl_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Creates a new instance of LanguageRepositoryImpl.
   *
   * @return a new LanguageRepositoryImpl instance.
   */
  @Override
  public LanguageRepositoryImpl get() {
    // Both providers are queried on every call, remote first, so each get() builds a fresh
    // repository. Any sharing of the data sources depends on how those providers are scoped.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static LanguageRepositoryImpl_Factory create(
      Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new LanguageRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * Static method to create a new instance of LanguageRepositoryImpl.
   *
   * @param remoteDataSource the remote data source.
   * @param localDataSource  the local data source.
   * @return a new LanguageRepositoryImpl instance.
   */
  public static LanguageRepositoryImpl newInstance(RemoteDataSource remoteDataSource,
      LocalDataSource localDataSource) {
    // For callers that already hold both sources. The arguments are passed straight through
    // unchecked, so a null reaches the constructor as given.
    return new LanguageRepositoryImpl(remoteDataSource, localDataSource);
  }
}

/*
 * Dagger factory that builds a RemoteDataSource from the Application through
 * RemoteDataModule.providesRemoteDataSource. Each get call fetches the Application from its
 * provider and delegates to the static method, which rejects a null result. No instance is cached
 * here.
 */
package allavio.infiviz.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.data.datasource.RemoteDataSource;

import javax.inject.Provider;

public final class RemoteDataModule_ProvidesRemoteDataSourceFactory implements Factory<RemoteDataSource> {
  private final RemoteDataModule module;

  private final Provider<Application> applicationProvider;

  public RemoteDataModule_ProvidesRemoteDataSourceFactory(RemoteDataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RemoteDataSource get() {
    // The provider is only queried when get runs, not at construction, so the Application need not
    // be available when the factory is created.
    return providesRemoteDataSource(module, applicationProvider.get());
  }

  public static RemoteDataModule_ProvidesRemoteDataSourceFactory create(RemoteDataModule module,
      Provider<Application> applicationProvider) {
    return new RemoteDataModule_ProvidesRemoteDataSourceFactory(module, applicationProvider);
  }

  public static RemoteDataSource providesRemoteDataSource(RemoteDataModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteDataSource(application));
  }
}

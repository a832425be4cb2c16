/*
 * Supplies ActionsRemoteDataSource objects to Dagger from a RemoteDataModule. get() hands the held
 * module to the static providesRemoteDataSource, so each get() call invokes the module method once
 * more.
 */
package allavio.infiviz.actionflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource;

public final class RemoteDataModule_ProvidesRemoteDataSourceFactory implements Factory<ActionsRemoteDataSource> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvidesRemoteDataSourceFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public ActionsRemoteDataSource get() {
    return providesRemoteDataSource(module);
  }

  public static RemoteDataModule_ProvidesRemoteDataSourceFactory create(RemoteDataModule module) {
    return new RemoteDataModule_ProvidesRemoteDataSourceFactory(module);
  }

  public static ActionsRemoteDataSource providesRemoteDataSource(RemoteDataModule instance) {
    // A null result from the module method raises an exception here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteDataSource());
  }
}

/*
 * Supplies ActionsLocalDataSource objects to Dagger from a LocalDataModule. get() passes the held
 * module to the static provideActionLocalDatasource, so each get() call invokes the module's
 * provider method again.
 */
package allavio.infiviz.actionflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.actionflow.data.datasource.ActionsLocalDataSource;

public final class LocalDataModule_ProvideActionLocalDatasourceFactory implements Factory<ActionsLocalDataSource> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideActionLocalDatasourceFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ActionsLocalDataSource get() {
    return provideActionLocalDatasource(module);
  }

  public static LocalDataModule_ProvideActionLocalDatasourceFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideActionLocalDatasourceFactory(module);
  }

  public static ActionsLocalDataSource provideActionLocalDatasource(LocalDataModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null data source.
    return Preconditions.checkNotNullFromProvides(instance.provideActionLocalDatasource());
  }
}

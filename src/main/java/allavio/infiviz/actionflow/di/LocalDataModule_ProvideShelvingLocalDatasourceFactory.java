/*
 * Supplies ShelvingLocalDataSource objects to Dagger from a LocalDataModule. get() forwards the
 * held module to the static provideShelvingLocalDatasource, so each get() call asks the module
 * again.
 */
package allavio.infiviz.actionflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.actionflow.data.datasource.ShelvingLocalDataSource;

public final class LocalDataModule_ProvideShelvingLocalDatasourceFactory implements Factory<ShelvingLocalDataSource> {
  private final LocalDataModule module;

  public LocalDataModule_ProvideShelvingLocalDatasourceFactory(LocalDataModule module) {
    this.module = module;
  }

  @Override
  public ShelvingLocalDataSource get() {
    return provideShelvingLocalDatasource(module);
  }

  public static LocalDataModule_ProvideShelvingLocalDatasourceFactory create(LocalDataModule module) {
    return new LocalDataModule_ProvideShelvingLocalDatasourceFactory(module);
  }

  public static ShelvingLocalDataSource provideShelvingLocalDatasource(LocalDataModule instance) {
    // Fails with an exception instead of passing on a null if the module's provider method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideShelvingLocalDatasource());
  }
}

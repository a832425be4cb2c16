/*
 * Dagger factory that supplies a LocalDataSource by passing a LanguageTranslationStringsDao to
 * LocalDataModule.providesLocalDataSource. get resolves the DAO from its provider on every call
 * and delegates to the static providesLocalDataSource. The generated component can also call that
 * static method directly with a resolved DAO. Nothing is cached here, so each get returns whatever
 * the module method returns for that call.
 */
package allavio.infiviz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.data.datasource.LocalDataSource;
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao;

import javax.inject.Provider;

public final class LocalDataModule_ProvidesLocalDataSourceFactory implements Factory<LocalDataSource> {
  private final LocalDataModule module;

  private final Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider;

  public LocalDataModule_ProvidesLocalDataSourceFactory(LocalDataModule module,
      Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider) {
    this.module = module;
    this.languageTranslationStringsDaoProvider = languageTranslationStringsDaoProvider;
  }

  @Override
  public LocalDataSource get() {
    return providesLocalDataSource(module, languageTranslationStringsDaoProvider.get());
  }

  public static LocalDataModule_ProvidesLocalDataSourceFactory create(LocalDataModule module,
      Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider) {
    return new LocalDataModule_ProvidesLocalDataSourceFactory(module, languageTranslationStringsDaoProvider);
  }

  public static LocalDataSource providesLocalDataSource(LocalDataModule instance,
      LanguageTranslationStringsDao languageTranslationStringsDao) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source is reported here and not later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalDataSource(languageTranslationStringsDao));
  }
}

/*
 * Supplies LanguageTranslationStringsDao by building on the database binding. get() pulls an
 * InfivizLanguageDB from its provider and passes it to DatabaseModule's provideUserDao, so the DAO
 * always comes from whatever database that provider yields.
 */
package allavio.infiviz.languageselection.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.languageselection.data.db.InfivizLanguageDB;
import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserDaoFactory implements Factory<LanguageTranslationStringsDao> {
  private final Provider<InfivizLanguageDB> databaseProvider;

  public DatabaseModule_ProvideUserDaoFactory(Provider<InfivizLanguageDB> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanguageTranslationStringsDao get() {
    // Nothing is cached here, so each call resolves the database provider and asks the module for
    // the DAO again.
    return provideUserDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserDaoFactory create(
      Provider<InfivizLanguageDB> databaseProvider) {
    return new DatabaseModule_ProvideUserDaoFactory(databaseProvider);
  }

  public static LanguageTranslationStringsDao provideUserDao(InfivizLanguageDB database) {
    // If the module returns a null DAO, a NullPointerException is raised here instead of a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDao(database));
  }
}

/*
 * Supplies the InfivizLanguageDB to the injection graph. get() asks the context provider for a
 * Context and passes it to provideMyDatabase, which delegates to the DatabaseModule singleton and
 * rejects a null result.
 */
package allavio.infiviz.languageselection.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import allavio.infiviz.languageselection.data.db.InfivizLanguageDB;

import javax.inject.Provider;

public final class DatabaseModule_ProvideMyDatabaseFactory implements Factory<InfivizLanguageDB> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideMyDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfivizLanguageDB get() {
    // This factory caches nothing, so each get() fetches the context again and calls the module
    // again.
    return provideMyDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideMyDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideMyDatabaseFactory(contextProvider);
  }

  public static InfivizLanguageDB provideMyDatabase(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null database is ever injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideMyDatabase(context));
  }
}

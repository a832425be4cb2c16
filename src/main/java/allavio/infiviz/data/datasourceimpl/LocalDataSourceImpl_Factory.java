/*
 * Dagger factory that builds LocalDataSourceImpl from a LanguageTranslationStringsDao provider.
 * get asks the provider for a DAO and constructs a new instance on every call, so this class
 * caches nothing. create wraps a provider in a factory, and newInstance builds from a DAO already
 * in hand.
 */
package allavio.infiviz.data.datasourceimpl;

import dagger.internal.Factory;

import allavio.infiviz.languageselection.data.db.dao.LanguageTranslationStringsDao;

import javax.inject.Provider;

public final class LocalDataSourceImpl_Factory implements Factory<LocalDataSourceImpl> {
  private final Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider;

  public LocalDataSourceImpl_Factory(
      Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider) {
    this.languageTranslationStringsDaoProvider = languageTranslationStringsDaoProvider;
  }

  @Override
  public LocalDataSourceImpl get() {
    return newInstance(languageTranslationStringsDaoProvider.get());
  }

  public static LocalDataSourceImpl_Factory create(
      Provider<LanguageTranslationStringsDao> languageTranslationStringsDaoProvider) {
    return new LocalDataSourceImpl_Factory(languageTranslationStringsDaoProvider);
  }

  public static LocalDataSourceImpl newInstance(
      LanguageTranslationStringsDao languageTranslationStringsDao) {
    return new LocalDataSourceImpl(languageTranslationStringsDao);
  }
}

/*
 * Builds LanguageTranslatedDataViewModel instances by taking a LanguageRepository from the
 * injected provider and passing it to the view model's constructor. create wraps a provider in a
 * new factory, and newInstance builds the view model directly from a repository the caller already
 * holds.
 */
package allavio.infiviz.languageselection.viewmodel;

import dagger.internal.Factory;

import allavio.infiviz.languageselection.repository.LanguageRepository;

import javax.inject.Provider;

public final class LanguageTranslatedDataViewModel_Factory implements Factory<LanguageTranslatedDataViewModel> {
  private final Provider<LanguageRepository> languageRepositoryProvider;

  public LanguageTranslatedDataViewModel_Factory(
      Provider<LanguageRepository> languageRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public LanguageTranslatedDataViewModel get() {
    // The repository is resolved on each get(), not at construction, so every call returns a new
    // view model built with whatever repository the provider gives at that moment.
    return newInstance(languageRepositoryProvider.get());
  }

  public static LanguageTranslatedDataViewModel_Factory create(
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new LanguageTranslatedDataViewModel_Factory(languageRepositoryProvider);
  }

  public static LanguageTranslatedDataViewModel newInstance(LanguageRepository languageRepository) {
    return new LanguageTranslatedDataViewModel(languageRepository);
  }
}

/*
 * Fills a SyncService's StoreRepository and LanguageRepository fields through Dagger's
 * MembersInjector contract. The two providers are kept from construction and asked for a value on
 * each injectMembers call, so whether an instance is new or shared depends on how each is bound.
 * The static inject methods set one field directly, which needs those fields to be visible from
 * this package.
 */
package allavio.infiviz.services;

import dagger.MembersInjector;

import allavio.infiviz.domain.repository.StoreRepository;
import allavio.infiviz.languageselection.repository.LanguageRepository;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
    private final Provider<StoreRepository> storeRepositoryProvider;
    private final Provider<LanguageRepository> languageRepositoryProvider;

    public SyncService_MembersInjector(Provider<StoreRepository> storeRepositoryProvider,
                                       Provider<LanguageRepository> languageRepositoryProvider) {
        this.storeRepositoryProvider = storeRepositoryProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
    }

    /**
     * Same as calling the constructor; callers get the interface type.
     */
    public static MembersInjector<SyncService> create(
            Provider<StoreRepository> storeRepositoryProvider,
            Provider<LanguageRepository> languageRepositoryProvider) {
        return new SyncService_MembersInjector(storeRepositoryProvider, languageRepositoryProvider);
    }

    @Override
    public void injectMembers(SyncService instance) {
        // The store repository is set before the language repository, each from its provider at
        // the time of injection.
        injectStoreRepository(instance, storeRepositoryProvider.get());
        injectLanguageRepository(instance, languageRepositoryProvider.get());
    }

    public static void injectStoreRepository(SyncService instance, StoreRepository storeRepository) {
        instance.storeRepository = storeRepository;
    }

    public static void injectLanguageRepository(SyncService instance,
                                                LanguageRepository languageRepository) {
        instance.languageRepository = languageRepository;
    }
}

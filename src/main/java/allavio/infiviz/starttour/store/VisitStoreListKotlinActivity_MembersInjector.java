/*
 * Injects a StoreRepository into a VisitStoreListKotlinActivity by assigning its storeRepository
 * field. The provider is kept from construction and asked for a value on every injectMembers call.
 * Whether activities share one repository depends on how that provider is bound.
 */
package allavio.infiviz.starttour.store;

import dagger.MembersInjector;

import allavio.infiviz.domain.repository.StoreRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VisitStoreListKotlinActivity_MembersInjector implements MembersInjector<VisitStoreListKotlinActivity> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  public VisitStoreListKotlinActivity_MembersInjector(
      Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  public static MembersInjector<VisitStoreListKotlinActivity> create(
      Provider<StoreRepository> storeRepositoryProvider) {
    return new VisitStoreListKotlinActivity_MembersInjector(storeRepositoryProvider);
  }

  @Override
  public void injectMembers(VisitStoreListKotlinActivity instance) {
    injectStoreRepository(instance, storeRepositoryProvider.get());
  }

  public static void injectStoreRepository(VisitStoreListKotlinActivity instance,
      StoreRepository storeRepository) {
    // A plain field assignment, so the field must be reachable from this package. Each call
    // overwrites whatever value the field held.
    instance.storeRepository = storeRepository;
  }
}

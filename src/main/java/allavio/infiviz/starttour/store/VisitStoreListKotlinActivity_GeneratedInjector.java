/*
 * Declares the one method through which a generated component injects a
 * VisitStoreListKotlinActivity.
 */
package allavio.infiviz.starttour.store;

public interface VisitStoreListKotlinActivity_GeneratedInjector {
  void injectVisitStoreListKotlinActivity(VisitStoreListKotlinActivity visitStoreListKotlinActivity);
}

/*
 * Declares the one method through which a StoreLeveActionsActivity instance is passed for
 * injection.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.activities;

public interface StoreLeveActionsActivity_GeneratedInjector {
  void injectStoreLeveActionsActivity(StoreLeveActionsActivity storeLeveActionsActivity);
}

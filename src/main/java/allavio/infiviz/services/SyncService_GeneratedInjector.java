/*
 * Declares the method that fills a SyncService's injected dependencies.
 */
package allavio.infiviz.services;

public interface SyncService_GeneratedInjector {
  void injectSyncService(SyncService syncService);
}

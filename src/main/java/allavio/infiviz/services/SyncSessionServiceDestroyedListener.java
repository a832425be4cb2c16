/*
 * Single callback for when a sync session service stops itself.
 */
package allavio.infiviz.services;

public interface SyncSessionServiceDestroyedListener {
    void syncSessionServiceDestroyed();
}

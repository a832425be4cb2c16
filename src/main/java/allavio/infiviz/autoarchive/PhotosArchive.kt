package allavio.infiviz.autoarchive

import android.content.Context
import android.net.Uri
import allavio.infiviz.autoarchive.utils.ArchivalStatus
import allavio.infiviz.autoarchive.utils.PeriodForArchive
import allavio.infiviz.database.DatabaseWrapper
import java.io.File

/**
 * Removes only the image files and image rows of eligible sessions and keeps their other metadata.
 * Each session is marked ARCHIVED_ONLY_PHOTO.
 */
class PhotosArchive : BehaviourBase() {

    override fun archiveSessions(context: Context) {
        archive(getSessionsValidForArchival(
            getSessionInArchivalWindow(PeriodForArchive.getTimeStamp())))
    }

    /**
     * Delete the photos of the given sessions and of their evidence
     * @param sessionsToBeArchived Sessions for which images should be deleted
     */
    private fun archive(sessionsToBeArchived: HashSet<Int>) {
        for (sessionId in sessionsToBeArchived) {
            // The session is marked before its evidence photos are deleted, so an exception there
            // leaves it marked while evidence files remain.
            deletePhotosOfThisSession(sessionId)
            val externalSessionId = DatabaseWrapper.getExternalSessionId(sessionId.toString())
            if (externalSessionId != null) {
                deletePhotosOfTheEvidence(externalSessionId)
            }
        }
    }

    /**
     * Delete image entries and images of the provided session and mark it as archived
     * @param sessionInternalId internal sessionId of session to be deleted
     */
    private fun deletePhotosOfThisSession(sessionInternalId: Int) {
        val pathList = DatabaseWrapper.fetchImagesPathForSession(sessionInternalId)
        for (p in pathList) {
            val file = File(Uri.parse(p.imageUri).path)
            if (file.exists()) {
                file.delete()
            }
            DatabaseWrapper.deleteImage(p.dbId)
        }
        // The session is marked even when it has no images.
        DatabaseWrapper.markSessionAsArchived(sessionInternalId, ArchivalStatus.ArchivalState.ARCHIVED_ONLY_PHOTO)
    }

    /**
     * Delete image files of the provided evidence
     * @param externalSessionId external sessionId of the session to be archived
     */
    private fun deletePhotosOfTheEvidence(externalSessionId: String) {
        // Evidence rows stay and only the files go. Missing files are skipped.
        val pathList = DatabaseWrapper.fetchImagesPathForEvidence(externalSessionId)
        for (p in pathList) {
            val file = File(Uri.parse(p.imageUri).path)
            if (file.exists()) {
                file.delete()
            }
        }

    }
}

package allavio.infiviz.autoarchive

import android.content.Context
import android.net.Uri
import allavio.infiviz.autoarchive.utils.ArchivalStatus
import allavio.infiviz.autoarchive.utils.PeriodForArchive
import allavio.infiviz.database.DatabaseWrapper
import java.io.File

/**
 * Removes the photos and all stored metadata of eligible sessions, then marks each one
 * ARCHIVED_PHOTO_AND_METADATA.
 */
class PhotosAndMetaDataArchive : BehaviourBase() {
    override fun archiveSessions(context: Context) {
        archive(getSessionsValidForArchival(
                getSessionInArchivalWindow(PeriodForArchive.getTimeStamp())))
    }

    private fun archive(sessionsToBeArchived: HashSet<Int>) {
        for (sessionId in sessionsToBeArchived) {
            // The session is marked only after its data is deleted. An exception during deletion
            // stops the loop and leaves this session and any later ones unmarked.
            deleteMetaDataOfTheSession(sessionId)
            markSessionAutoArchived(sessionId)

        }
    }

    private fun deleteMetaDataOfTheSession(sessionToArchive: Int) {
        deleteSurveyAnsweredTable(sessionToArchive)
        deleteAnalyticsTable(sessionToArchive)
        deleteActionsMetaData(sessionToArchive)
        deleteImageAnalyticsTable(sessionToArchive)
        deletePhotosOfThisSession(sessionToArchive)

        // Evidence photos are keyed by the external session id. A session without one has only its
        // own photos removed.
        val externalSessionId = DatabaseWrapper.getExternalSessionId(sessionToArchive.toString())
        if (externalSessionId != null) deletePhotosOfTheEvidence(externalSessionId)
    }


    /**
     * Delete answered survey data of the provided session
     * @param internalSessionId internal sessionId of session to be deleted
     */
    private fun deleteSurveyAnsweredTable(internalSessionId: Int) {
        DatabaseWrapper.clearSurveyForSession(internalSessionId)
    }

    /**
     * Delete analytics data of the provided session
     * @param internalSessionId internal sessionId of session to be deleted
     */
    private fun deleteAnalyticsTable(internalSessionId: Int) {
        DatabaseWrapper.deleteAnalyticsData(internalSessionId)
    }

    /**
     * Delete actions metadata of the provided session
     * @param internalSessionId internal sessionId of session to be deleted
     */
    private fun deleteActionsMetaData(internalSessionId: Int) {
        DatabaseWrapper.deleteActionsMetaData(DatabaseWrapper.getExternalSessionId(internalSessionId.toString()))
    }

    /**
     * Delete image analytics of the provided session
     * @param internalSessionId internal sessionId of session to be deleted
     */
    private fun deleteImageAnalyticsTable(internalSessionId: Int) {
        DatabaseWrapper.deleteImageAnalyticsTable(internalSessionId)
    }

    /**
     * Delete image info of the provided image
     * @param imagePath imagePath of the image to be deleted
     */
    private fun deleteImageInfoTable(imagePath: String) {
        DatabaseWrapper.deleteImageInfoTable(imagePath)
    }

    /**
     * Delete image files and image entries of the provided session, along with
     * realtime results and image info of all images of the session
     * @param internalSessionId internal sessionId of session to be deleted
     */
    private fun deletePhotosOfThisSession(internalSessionId: Int) {
        // For each image, the file goes first, then its row, its realtime results keyed by
        // backendId, and its image info keyed by the URI string. A missing file is skipped, but
        // its rows are still deleted.
        val pathList = DatabaseWrapper.fetchImagesPathForSession(internalSessionId)
        for (imageDetails in pathList) {
            val file = File(Uri.parse(imageDetails.imageUri).path)
            if (file.exists()) {
                // The result of delete is ignored, so a file that cannot be removed still loses
                // its database rows.
                file.delete()
            }
            DatabaseWrapper.deleteImage(imageDetails.dbId)
            deleteRealtimeResultTable(imageDetails.backendId)
            deleteImageInfoTable(imageDetails.imageUri)
        }
    }

    /**
     * Delete realtime results of an image of the provided session
     * @param imageBackendId imageBackendId of image of the provided session to be deleted
     */
    private fun deleteRealtimeResultTable(imageBackendId: Long) {
        DatabaseWrapper.deleteRealTimeResultData(imageBackendId)
    }

    /**
     * Mark session as auto archived
     * @param sessionInternalId internal sessionId of session to be marked as archived
     */
    private fun markSessionAutoArchived(sessionInternalId: Int) {
        DatabaseWrapper.markSessionAsArchived(sessionInternalId, ArchivalStatus.ArchivalState.ARCHIVED_PHOTO_AND_METADATA)
    }

    /**
     * Delete image files of the provided evidence
     * @param externalSessionId external sessionId of the session to be archived
     */
    private fun deletePhotosOfTheEvidence(externalSessionId: String) {
        // Only files are removed here, and the evidence rows in the database stay.
        val pathList = DatabaseWrapper.fetchImagesPathForEvidence(externalSessionId)
        for (imageDetails in pathList) {
            val file = File(Uri.parse(imageDetails.imageUri).path)
            if (file.exists()) {
                file.delete()
            }
        }
    }

}

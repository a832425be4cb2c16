/*
 * Reads a session's stored archival state from the database and reports whether that session
 * counts as fully archived.
 */
package allavio.infiviz.autoarchive.utils;

import allavio.infiviz.database.DatabaseWrapper;

public class ArchivalStatus {


    public static ArchivalStatus.ArchivalState getSessionArchivalStatus(int internalSessionId) {
        ArchivalStatus.ArchivalState archivalState = DatabaseWrapper.fetchSessionArchivalState(internalSessionId);
        return archivalState;
    }

    public static boolean isSessionCompletelyArchived(int internalSessionId) {
        ArchivalStatus.ArchivalState archivalState = getSessionArchivalStatus(internalSessionId);
        // Only the photo-and-metadata state counts as complete. Photo-only and not-archived both
        // give false, as would a null state.
        if ( archivalState == ArchivalState.ARCHIVED_PHOTO_AND_METADATA ) {
            return true;
        } else{
            return false;
        }
    }

    public enum ArchivalState {
        NOT_ARCHIVED, ARCHIVED_ONLY_PHOTO, ARCHIVED_PHOTO_AND_METADATA,
    }
}

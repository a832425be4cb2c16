/*
 * Provides the shared session-selection steps for archive behaviours. A subclass first fetches the
 * session ids inside the archival window, then passes that set to the validity filter. The filter
 * keeps uploaded surveys and task sessions whose status fits the mode set in app preferences, so
 * its result is a subset of the input.
 */
package allavio.infiviz.autoarchive

import allavio.infiviz.App
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.stateprogress.StepProgressStatus

abstract class BehaviourBase : ArchiveBehaviour {

    fun getSessionInArchivalWindow(archivalPeriod: Long): HashSet<Int> {
        return DatabaseWrapper.fetchSessionInArchivalWindow(archivalPeriod)
    }

    /**
     * filterSessions is a set, so a session that passes both the survey test and a status test is
     * added only once; sessions passing neither test are dropped.
     */
    fun getSessionsValidForArchival(sessionsInArchivalWindow: HashSet<Int>): HashSet<Int> {
        val filterSessions = HashSet<Int>()

        // include only surveys which are uploaded to backend
        for (sessionId in sessionsInArchivalWindow) {
            if (DatabaseWrapper.checkIfSessionIsSurvey(sessionId.toString())) {
                if (DatabaseWrapper.isSurveyUploadedForSession(sessionId.toString())) {
                    filterSessions.add(sessionId)
                }
            }
        }

        // include task sessions depending on their session status
        if (AllavioPreferences.getIsAppProcessingPref(App.appInstance)) {
            if (AllavioPreferences.getActionScreen()) {
                for (sessionId in sessionsInArchivalWindow) {
                    val statusForUi = DatabaseWrapper.getSessionStatusForUi(sessionId.toString())
                    if (statusForUi == StepProgressStatus.ACTION_UPLOADED || statusForUi == StepProgressStatus.ACTION_EMPTY) {
                        filterSessions.add(sessionId)
                    }
                }
            } else {
                for (sessionId in sessionsInArchivalWindow) {
                    if (DatabaseWrapper.getSessionStatus(sessionId.toString()) == 5) {
                        filterSessions.add(sessionId)
                    }
                }
            }
        } else {
            for (sessionId in sessionsInArchivalWindow) {
                if (DatabaseWrapper.getSessionStatus(sessionId.toString()) == 2) {
                    filterSessions.add(sessionId)
                }
            }
        }
        return filterSessions
    }
}

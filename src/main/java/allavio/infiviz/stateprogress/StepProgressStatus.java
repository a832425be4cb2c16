/*
 * Every sync, processing and action status that the progress helpers switch on to pick labels and
 * colours.
 */
package allavio.infiviz.stateprogress;

public enum StepProgressStatus {
    NOT_SYNCED,
    SYNCING,
    SYNCED,
    FAILED,
    PROCESSED,
    PROCESSING_FAILED,
    PENDING_CONFIRMATION,
    ACTION_FETCH_FAILED,
    ACTION_EMPTY,
    ACTION_UPLOAD_PENDING,
    ACTION_UPLOADING,
    ACTION_UPLOADED,
    ACTION_UPLOAD_FAILED
}

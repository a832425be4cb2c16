/*
 * Declares callbacks for each step of a session's progress: photo sync, image processing, action
 * fetch and submission, evidence upload, and completion. Two of them take a message string.
 */
package allavio.infiviz.stateprogress;

public interface StateProgressListener {
    void markSyncing(String message);

    void markImageUploadPending();

    void markImageUploaded();

    void markImageUploadFailed();

    void markImageProcessingStarted();

    void markImageProcessed();

    void markImageProcessingFailed();

    void markActionPending();

    void markActionSubmitted();

    void markActionFetchFailed();

    void markNoActionRequired();

    void markEvidenceUploading(String message);

    void markEvidenceUploadComplete();

    void markEvidenceUploadFailed();

    void evidenceUploadPending();

    void completed();

    void noEvidenceRequired();

}

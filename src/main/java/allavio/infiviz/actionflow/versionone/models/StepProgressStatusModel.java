/*
 * Carries upload counts fixed at construction, plus a status that stays null until setStatus is
 * called. getProgressPhotoCount formats uploaded over total, so 3 of 5 gives "3/5". getProgress
 * passes the counts and the caller's synced figure to Utils.
 */
package allavio.infiviz.actionflow.versionone.models;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.stateprogress.StepProgressStatus;

public class StepProgressStatusModel {
    private final int uploaded, notUploaded, total;
    StepProgressStatus status;

    public StepProgressStatusModel(int uploaded, int notUploaded, int total) {
        this.uploaded = uploaded;
        this.notUploaded = notUploaded;
        this.total = total;
    }

    public String getProgressPhotoCount() {
        return uploaded + "/" + total;
    }

    public int getProgress(int kpiImagesSynced) {
        return Utils.getProgressPercentage(uploaded, total, kpiImagesSynced);
    }

    public StepProgressStatus getStatus() {
        return status;
    }

    public void setStatus(StepProgressStatus sessionStatus) {
        this.status = sessionStatus;
    }

}

/*
 * Values for ActionAnswered's synced field; isAnswerSynced treats every value except NOT_SYNCED as
 * synced.
 */
package allavio.infiviz.database.actions;

public class ActionAnsweredSyncStatus {

    public static final int NOT_SYNCED = 0;
    public static final int SYNC_COMPLETED = 1;
    public static final int PENDING_IMAGE_UPLOAD = 2;
    public static final int IMAGE_UPLOADING = 3;

}

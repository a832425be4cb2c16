/*
 * Builds the body for submitting answered actions. The constructor stamps the session id, the
 * current date and time from Utils, and the geolocation. setActionAnswers then turns each answered
 * item into a fresh ActionsBucket and counts the performed actions across all of them.
 */
package allavio.infiviz.network.pojo.req.actions;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.database.actions.ActionAnswered;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.database.actions.Geolocation;

import java.util.ArrayList;
import java.util.List;

public class ActionAnswersRequest {

    /**
     * Holds the session id passed to the constructor and is sent as "session_id".
     */
    @SerializedName("session_id")
    String groupId;

    @SerializedName("merchandiser_task_id")
    String merchandiserTaskId;

    @SerializedName("store_id")
    String storeId;

    @SerializedName("merchandiser_id")
    String merchandiserId;

    @SerializedName("geolocation")
    Geolocation geoLocation;

    @SerializedName("current_date")
    String currentDate;

    @SerializedName("current_time")
    String currentTime;

    /**
     * Sent under "actions_recommended" despite the field's name.
     */
    @SerializedName("actions_recommended")
    ArrayList<ActionsBucket> actionsBuckets;

    /**
     * Total of performed actions across every bucket.
     */
    @SerializedName("actions_performed")
    private int actions_performed;

    public ActionAnswersRequest(String sessionId, Geolocation geolocation) {
        // Concatenation turns a null sessionId into the string "null".
        this.groupId = sessionId+"";
        // Date and time are captured when the object is constructed, not when the request is sent.
        this.currentDate = Utils.getCurrentDate();
        this.currentTime = Utils.getCurrentTime();
        this.geoLocation = geolocation;
        actionsBuckets = new ArrayList<>();
    }

    /**
     * The bucket list and the actions_performed count are both replaced on each call.
     */
    public void setActionAnswers(List<ActionAnswered> actionAnswersBuckets){
        actionsBuckets = new ArrayList<>();
        actions_performed = 0;
        // Each answered item yields exactly one new bucket, so an empty list leaves no buckets and
        // a count of 0.
        for (ActionAnswered actionAnswered : actionAnswersBuckets) {
            ActionsBucket bucket = new ActionsBucket();
            bucket.setId(actionAnswered.getActionBucket().getId());
            bucket.setCurrentCompliancePercentage(actionAnswered.getActionBucket().getCurrentCompliancePercentage());
            bucket.setDesiredCompliancePercentage(actionAnswered.getActionBucket().getDesiredCompliancePercentage());
            bucket.setNumActions(actionAnswered.getActionBucket().getNumActions());
            bucket.setComplianceMetrics(actionAnswered.getActionBucket().getComplianceMetrics());
            bucket.setActionsRecommended(actionAnswered.getActionBucket().getActionsRecommended());

            bucket.setActionsRecommended(actionAnswered.getActionBucket().getActionsRecommended());

            // updateResponse runs on each recommended item before is_performed is read; counts add
            // up across buckets, so buckets with 2 and 1 performed items give 3.
            for(ActionsRecommended item: actionAnswered.getActionBucket().getActionsRecommended()){
                item.updateResponse();
                if(item.isIs_performed()){
                    actions_performed++;
                }
            }

            actionsBuckets.add(bucket);
        }
    }

    public ArrayList<ActionsBucket> getActionsBuckets() {
        return actionsBuckets;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMerchandiserId() {
        return merchandiserId;
    }

    public String getMerchandiserTaskId() {
        return merchandiserTaskId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public Geolocation getGeoLocation() {
        return geoLocation;
    }

}

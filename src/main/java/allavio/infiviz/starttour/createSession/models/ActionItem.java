/*
 * Serializable holder for one task or survey entry in a session's action list, carrying its task
 * identity, type, survey flow and progress flags. Besides plain accessors, getColor maps the
 * numeric visitStatus to a colour resource for display.
 */
package allavio.infiviz.starttour.createSession.models;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;

import java.io.Serializable;

/**
 * Serialization covers every non-transient field, so TaskType and SurveyFlow values stored here
 * must themselves be serializable or writing the object fails.
 */
public class ActionItem implements Serializable {
    private boolean visited;
    private String category;
    private boolean skipped;
    private String photoType;
    private long sessionId;
    private String taskName;
    private String taskId;
    private TaskType taskType;
    private String taskTitle;
    private boolean isGeoStatusVerified;
    private boolean isSurvey;
    private SurveyFlow surveyFlow;
    private boolean hasGuidelines;
    private String externalSessionId;
    /**
     * Numeric visit state read by getColor; only the values 2 and 3 change the colour.
     */
    private int visitStatus;
    private int groupId;

    /**
     * sessionId, taskTitle, isGeoStatusVerified, externalSessionId, visitStatus and groupId are
     * not set here and keep their defaults (0, null or false) until their setters are called, so
     * getColor returns white for an item built this way.
     */
    public ActionItem(boolean visited, String category, boolean skipped, String photoType,
                      String taskName, boolean isSurvey, String taskId, TaskType taskType,
                      SurveyFlow surveyFlow, boolean hasGuidelines) {
        this.visited = visited;
        this.category = category;
        this.skipped = skipped;
        this.photoType = photoType;
        this.taskName = taskName;
        this.isSurvey = isSurvey;
        this.taskId = taskId;
        this.taskType = taskType;
        this.surveyFlow = surveyFlow;
        this.hasGuidelines = hasGuidelines;
    }

    /**
     * Leaves every field at its default: null references, false flags and zero numbers.
     */
    public ActionItem() {
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isSurvey() {
        return isSurvey;
    }

    /**
     * isSurvey is set independently of taskType and surveyFlow; nothing in this class keeps them
     * consistent.
     */
    public void setSurvey(boolean isSurvey) {
        this.isSurvey = isSurvey;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public boolean isGeoStatusVerified() {
        return isGeoStatusVerified;
    }

    public void setGeoStatusVerified(boolean geoStatusVerified) {
        isGeoStatusVerified = geoStatusVerified;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public SurveyFlow getSurveyFlow() {
        return surveyFlow;
    }

    public void setSurveyFlow(SurveyFlow surveyFlow) {
        this.surveyFlow = surveyFlow;
    }

    public boolean isHasGuidelines() {
        return hasGuidelines;
    }

    public void setHasGuidelines(boolean hasGuidelines) {
        this.hasGuidelines = hasGuidelines;
    }

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public void setExternalSessionId(String externalSessionId) {
        this.externalSessionId = externalSessionId;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    /**
     * Returns a colour resource id, not a resolved colour, so callers must resolve it through
     * resources. For example, visitStatus 2 gives R.color.visit_yellow, 3 gives R.color.green, and
     * 0, 1 or any other value falls to the default R.color.white.
     */
    public int getColor() {
        int color;
        switch (visitStatus) {

            case 2:
                color = R.color.visit_yellow;
                break;
            case 3:
                color =  R.color.green;
                break;
            default:
                color = R.color.white;
                break;
        }
        return color;
    }
}

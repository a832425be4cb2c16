/*
 * Parcelable row model for one session in the summary list, holding its id, date text, sync and
 * status values, task naming and archival state. Instances move between Android components by
 * writing fields to a Parcel in a fixed order and are rebuilt through CREATOR, which calls the
 * Parcel constructor.
 */
package allavio.infiviz.starttour.createSession.models;

import android.os.Parcel;
import android.os.Parcelable;

import allavio.infiviz.autoarchive.utils.ArchivalStatus;

public class ExpandableSessionItem implements Parcelable {
    private long sessionId;
    private String date;
    private boolean synced;
    private int status;
    private String category;
    private String taskName;
    private String photoType;
    private  long dateVal;
    private boolean isSurvey;
    private String taskNameToDisplay;
    /**
     * Read by ExpandableSessionHolder to show the archived status and to block opening sessions
     * whose photos and metadata are archived.
     */
    private ArchivalStatus.ArchivalState archivalState;

    /**
     * Android uses this factory to rebuild single items and typed arrays from a Parcel.
     */
    public static final Creator<ExpandableSessionItem> CREATOR = new Creator<ExpandableSessionItem>() {
        @Override
        public ExpandableSessionItem createFromParcel(Parcel in) {
            return new ExpandableSessionItem(in);
        }

        @Override
        public ExpandableSessionItem[] newArray(int size) {
            return new ExpandableSessionItem[size];
        }
    };

    /**
     * Reads must follow exactly the order writeToParcel writes: sessionId, date, synced, status,
     * dateVal, category, taskName, photoType, taskNameToDisplay; reordering or adding a field on
     * one side only shifts every later value.
     */
    protected ExpandableSessionItem(Parcel in) {
        sessionId = in.readLong();
        date = in.readString();
        // synced travels as one byte; any non-zero byte reads back as true.
        synced = in.readByte() != 0;
        status = in.readInt();
        dateVal = in.readLong();
        category = in.readString();
        taskName = in.readString();
        photoType = in.readString();
        taskNameToDisplay = in.readString();
    }

    /**
     * photoType comes before taskName here, and both are Strings, so swapped arguments still
     * compile. isSurvey and taskNameToDisplay are left at false and null.
     */
    public ExpandableSessionItem(long sessionId, String date, boolean synced, int status, String category, String photoType, String taskName, long dateVal, ArchivalStatus.ArchivalState archivalState) {
        this.sessionId = sessionId;
        this.date = date;
        this.synced = synced;
        this.status = status;
        this.category = category;
        this.photoType = photoType;
        this.taskName = taskName;
        this.dateVal = dateVal;
        this.archivalState = archivalState;
    }

    public boolean isSurvey() {
        return isSurvey;
    }

    public void setSurvey(boolean isSurvey) {
        this.isSurvey = isSurvey;
    }

    public long getDateVal() {
        return dateVal;
    }

    public void setDateVal(long dateVal) {
        this.dateVal = dateVal;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; every field is written unconditionally, and writeString
     * accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(sessionId);
        parcel.writeString(date);
        parcel.writeByte((byte) (synced ? 1 : 0));
        parcel.writeInt(status);
        parcel.writeLong(dateVal);
        parcel.writeString(category);
        parcel.writeString(taskName);
        parcel.writeString(photoType);
        parcel.writeString(taskNameToDisplay);
    }

    public String getTaskNameToDisplay() {
        return taskNameToDisplay;
    }

    public void setTaskNameToDisplay(String taskNameToDisplay) {
        this.taskNameToDisplay = taskNameToDisplay;
    }

    public ArchivalStatus.ArchivalState getArchivalState() {
        return archivalState;
    }

    public void setArchivalState(ArchivalStatus.ArchivalState archivalState) {
        this.archivalState = archivalState;
    }
}

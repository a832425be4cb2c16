/*
 * Gson body for a survey upload. It has setters only for the string fields sent to the server and
 * getter/setter pairs for two long ids.
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.SerializedName;

public class UploadSurveyReqBody {

    private long imageDbId;
    /**
     * The long groupId is sent as "groupId" next to the separate string "group_id"; nothing here
     * keeps the two in step.
     */
    @SerializedName("groupId")
    private long groupId;

    @SerializedName("sku_data")
    String sku_data;

    @SerializedName("store_id")
    String store_id;

    @SerializedName("category")
    String category;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("group_id")
    String group_id;

    @SerializedName("photo_type")
    String photo_type;


    public void setSku_data(String sku_data) {
        this.sku_data = sku_data;
    }


    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }


    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public long getImageDbId() {
        return imageDbId;
    }

    public void setImageDbId(long id) {
        this.imageDbId = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}

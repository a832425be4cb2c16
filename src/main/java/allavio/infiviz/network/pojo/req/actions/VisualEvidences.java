/*
 * Builds one visual-evidence entry from an image and its bucket. It copies the bucket id, the
 * image URI and the timestamp, and builds a Geolocation from the image's latitude and longitude.
 * The image itself is kept as well.
 */
package allavio.infiviz.network.pojo.req.actions;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.helperIntentModels.ImageDetails;

public class VisualEvidences {
    @SerializedName("img")
    String imageUri;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("geolocation")
    Geolocation geolocation;

    @SerializedName("actions_buckets_id")
    String actionsBucketsId;

    @SerializedName("actions_recommended_id")
    String actionsRecommendedId;

    @SerializedName("actions_options_id")
    String actionsOptionsId;

    @SerializedName("actions_reasons_id")
    String actionsReasonsId;

    private final ImageDetails actionImage;

    /**
     * Both arguments are dereferenced at once, so a null bucket or image throws
     * NullPointerException.
     */
    public VisualEvidences(ImageDetails actionImage, ActionsBucket actionsBucket) {
        this.actionsBucketsId = actionsBucket.getId();
        this.imageUri = actionImage.getImageUri();
        this.timestamp = actionImage.getStrTimestamp();
        this.geolocation = new Geolocation(actionImage.getLatitude(), actionImage.getLongitude());
        this.actionImage = actionImage;
    }
}

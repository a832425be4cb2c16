package allavio.infiviz.Report.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One flag the client's reports can give an image: its key and the label shown for it. Sent in
 * the login and config replies ("image_flags") and kept one row per key in flags_for_image.
 */
public class ImageFlags {
    @SerializedName("key")
    private String key;

    @SerializedName("label")
    private String label;

    public ImageFlags(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}

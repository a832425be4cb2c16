package allavio.infiviz.database.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Per-session counts of the labels on-device detection found on the photos (image_analytics_table
 * result_count), sent with the session as photo_count_analytics.
 */
public class ImageAnalytics {

    private final HashMap<String, Integer> hashMap;

    public ImageAnalytics(HashMap<String, Integer> hashMap) {
        this.hashMap = hashMap != null ? hashMap : new HashMap<>();
    }

    /**
     * Reads the stored JSON object of label counts; unreadable or empty text gives no counts.
     */
    public static ImageAnalytics fromJson(String json) {
        HashMap<String, Integer> counts = null;
        if (json != null && !json.isEmpty()) {
            try {
                Type type = new TypeToken<HashMap<String, Integer>>() {
                }.getType();
                counts = new Gson().fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ImageAnalytics(counts);
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }
}

package allavio.infiviz.selfieattendance.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.allavio.ondeviceai.network.respbody.AvailableModel;

import java.util.List;

/**
 * Face-embedding classifier: registers reference faces by name and finds the registered face
 * closest to a new one.
 */
public interface SimilarityClassifier {

    /**
     * Keeps the recognition (its embedding in extra) under this name.
     */
    void register(String name, Recognition recognition);

    /**
     * The nearest registered face, with its distance. storeExtra keeps the embedding in extra so it
     * can be registered.
     */
    List<Recognition> recognizeImage(Bitmap bitmap, boolean storeExtra);

    /**
     * The on-device model this classifier runs, with its thresholds.
     */
    AvailableModel getAvailableModelInfo();

    /**
     * One recognised face.
     */
    class Recognition {
        private final String id;
        private final String title;
        /**
         * Distance to the nearest registered face; lower is closer.
         */
        private final Float distance;
        private Object extra;
        private RectF location;
        private Integer color;
        private Bitmap crop;

        public Recognition(final String id, final String title, final Float distance, final RectF location) {
            this.id = id;
            this.title = title;
            this.distance = distance;
            this.location = location;
            this.color = null;
            this.extra = null;
            this.crop = null;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Float getDistance() {
            return distance;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }

        public RectF getLocation() {
            return new RectF(location);
        }

        public void setLocation(RectF location) {
            this.location = location;
        }

        public Integer getColor() {
            return color;
        }

        public void setColor(Integer color) {
            this.color = color;
        }

        public Bitmap getCrop() {
            return crop;
        }

        public void setCrop(Bitmap crop) {
            this.crop = crop;
        }

        @Override
        public String toString() {
            String result = "";
            if (id != null) {
                result += "[" + id + "] ";
            }
            if (title != null) {
                result += title + " ";
            }
            if (distance != null) {
                result += String.format("(%.1f%%) ", distance * 100.0f);
            }
            if (location != null) {
                result += location + " ";
            }
            return result.trim();
        }
    }
}

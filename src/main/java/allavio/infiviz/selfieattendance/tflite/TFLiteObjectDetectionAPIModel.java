/*
 * Turns a face bitmap into an embedding with the face-recognition interpreter and labels it with
 * the closest registered embedding. create takes the interpreter from OnDeviceAiUtils, sizes the
 * input buffer from inputSize and quantization, and reads the embedding length from output tensor
 * 0. recognizeImage packs the pixels into that buffer, runs the model and asks findNearest to scan
 * the map that register fills. With storeExtra the embedding is attached to the result, which is
 * the form findNearest reads back from registered entries. Every call reuses the same intValues
 * and imgData buffers.
 */
package allavio.infiviz.selfieattendance.tflite;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Pair;

import com.allavio.ondeviceai.network.respbody.AvailableModel;

import org.tensorflow.lite.Interpreter;

import allavio.infiviz.utils.OnDeviceAiUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SimilarityClassifier over the face-recognition TFLite model downloaded by the on-device AI
 * module: the model turns a square face crop into an embedding, and faces are compared by the
 * Euclidean distance between embeddings.
 */
public class TFLiteObjectDetectionAPIModel implements SimilarityClassifier {

    /**
     * Together with IMAGE_STD this maps a 0..255 channel to about -1..1 for float models: 0
     * becomes -1.0 and 255 becomes 127/128 = 0.9921875.
     */
    private static final float IMAGE_MEAN = 128.0f;
    private static final float IMAGE_STD = 128.0f;

    /**
     * Keyed by name, so registering a name a second time replaces its earlier recognition.
     */
    private final HashMap<String, Recognition> registered = new HashMap<>();
    private boolean isModelQuantized;
    private int inputSize;
    private int embeddingSize;
    private int[] intValues;
    private ByteBuffer imgData;
    private Interpreter tfLite;
    private AvailableModel availableModel;

    private TFLiteObjectDetectionAPIModel() {
    }

    /**
     * The classifier over the loaded face-recognition model, or null when that model is not
     * loaded.
     */
    public static SimilarityClassifier create(final int inputSize, final boolean isQuantized) throws IOException {
        Interpreter interpreter = OnDeviceAiUtils.getFacialRecognitionInterpreter();
        if (interpreter == null) {
            return null;
        }
        final TFLiteObjectDetectionAPIModel d = new TFLiteObjectDetectionAPIModel();
        d.tfLite = interpreter;
        d.availableModel = OnDeviceAiUtils.getFaceDetectionModelInfo();
        d.inputSize = inputSize;
        d.isModelQuantized = isQuantized;
        // The last dimension of output tensor 0 is the embedding length; a shape of [1, 192] gives
        // 192 floats per face.
        int[] outputShape = interpreter.getOutputTensor(0).shape();
        d.embeddingSize = outputShape[outputShape.length - 1];
        int numBytesPerChannel = isQuantized ? 1 : 4;
        // Three channels per pixel, with 1 byte each when quantized and 4 bytes each as floats;
        // inputSize 112 gives 37632 or 150528 bytes.
        d.imgData = ByteBuffer.allocateDirect(inputSize * inputSize * 3 * numBytesPerChannel);
        // The float values are written with putFloat, so the buffer uses native byte order.
        d.imgData.order(ByteOrder.nativeOrder());
        d.intValues = new int[inputSize * inputSize];
        return d;
    }

    @Override
    public void register(String name, Recognition recognition) {
        registered.put(name, recognition);
    }

    @Override
    public AvailableModel getAvailableModelInfo() {
        return availableModel;
    }

    /**
     * The registered name nearest to this embedding, with its distance; null when none is
     * registered.
     */
    private Pair<String, Float> findNearest(float[] emb) {
        Pair<String, Float> nearest = null;
        for (Map.Entry<String, Recognition> entry : registered.entrySet()) {
            // Each registered recognition must carry as its extra a float[][] whose row 0 is an
            // embedding at least as long as emb. This is the shape recognizeImage attaches when
            // storeExtra is set.
            final float[] knownEmb = ((float[][]) entry.getValue().getExtra())[0];
            float distance = 0;
            for (int i = 0; i < emb.length; i++) {
                float diff = emb[i] - knownEmb[i];
                distance += diff * diff;
            }
            distance = (float) Math.sqrt(distance);
            // The comparison is strict, so on equal distances the entry met first in the HashMap's
            // iteration order is kept.
            if (nearest == null || distance < nearest.second) {
                nearest = new Pair<>(entry.getKey(), distance);
            }
        }
        return nearest;
    }

    @Override
    public List<Recognition> recognizeImage(final Bitmap bitmap, boolean storeExtra) {
        // Rows are copied with the bitmap's width as stride, but the loop below indexes by
        // inputSize, so the bitmap must be exactly inputSize by inputSize for pixels to line up.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Rewinding makes each call overwrite the buffer from position 0 instead of appending
        // after the previous frame.
        imgData.rewind();
        for (int i = 0; i < inputSize; ++i) {
            for (int j = 0; j < inputSize; ++j) {
                int pixelValue = intValues[i * inputSize + j];
                if (isModelQuantized) {
                    // Red, green and blue are taken from bits 16, 8 and 0 of the ARGB int, and
                    // alpha is dropped.
                    imgData.put((byte) ((pixelValue >> 16) & 0xFF));
                    imgData.put((byte) ((pixelValue >> 8) & 0xFF));
                    imgData.put((byte) (pixelValue & 0xFF));
                } else {
                    imgData.putFloat((((pixelValue >> 16) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                    imgData.putFloat((((pixelValue >> 8) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                    imgData.putFloat(((pixelValue & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                }
            }
        }

        float[][] embeddings = new float[1][embeddingSize];
        Map<Integer, Object> outputMap = new HashMap<>();
        outputMap.put(0, embeddings);
        // The output goes to index 0, which is the tensor whose shape fixed embeddingSize in
        // create.
        tfLite.runForMultipleInputsOutputs(new Object[]{imgData}, outputMap);

        // With nothing registered, the result keeps label "?" and distance Float.MAX_VALUE. The id
        // is "0" in every case.
        float distance = Float.MAX_VALUE;
        String id = "0";
        String label = "?";
        if (registered.size() > 0) {
            final Pair<String, Float> nearest = findNearest(embeddings[0]);
            if (nearest != null) {
                label = nearest.first;
                distance = nearest.second;
            }
        }

        final ArrayList<Recognition> recognitions = new ArrayList<>(1);
        // The result has an empty RectF because only the embedding is compared and no box is
        // produced.
        Recognition rec = new Recognition(id, label, distance, new RectF());
        recognitions.add(rec);
        // Callers that intend to register this face pass storeExtra so the embedding travels with
        // the Recognition.
        if (storeExtra) {
            rec.setExtra(embeddings);
        }
        return recognitions;
    }
}

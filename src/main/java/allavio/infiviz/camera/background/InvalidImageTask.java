/*
 * Runs on-device invalid-image detection for captured images in the background and stores the
 * detections. Each image is added to a shared pending list, processed on its own single-thread
 * executor, and removed when the detection succeeds or fails. After each change, whether the list
 * is non-empty is posted as a live in-progress flag. The same list backs the synchronous
 * isInProgress check.
 */
package allavio.infiviz.camera.background;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.allavio.ondeviceai.sdkcallbacks.SDKCallbacks;
import com.allavio.ondeviceai.sdkerror.SDKException;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.utils.OnDeviceAiUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InvalidImageTask {
    private static InvalidImageTask _instance;
    /**
     * Pending images; every access is synchronized on this list, which also guards posting the
     * flag.
     */
    private final ArrayList<ImageDetails> queue = new ArrayList<>();
    private MutableLiveData<Boolean> isInProgress = new MutableLiveData<>();

    private InvalidImageTask() {

    }

    public static synchronized InvalidImageTask getInstance() {
        if (_instance == null) {
            _instance = new InvalidImageTask();
        }
        return _instance;
    }

    public void fetchAndStoreDataWithThread(ImageDetails imageDetails) {
        // Enqueued before the task starts, so isInProgress reports true straight away.
        synchronized (queue) { queue.add(imageDetails); }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> fetchAndStoreData(imageDetails));
        // shutdown lets the submitted task finish and then releases the thread.
        executor.shutdown();
    }


    private void fetchAndStoreData(ImageDetails imageDetails) {
        Bitmap bitMap = Utils.getBitmap(App.appInstance, imageDetails.getImageUri());
        // Posts true here, since the image is already queued.
        updateProgressStatus();
        OnDeviceAiUtils.checkInvalidImage(imageDetails.getImageUri(), bitMap, new SDKCallbacks<ArrayList<TensorObjectDetectionML.DetectionResult>>() {
            @Override
            public void onSuccess(ArrayList<TensorObjectDetectionML.DetectionResult> response) {
                Utils.removeNullFromList(response);
                bitMap.recycle();
                saveImageRef(imageDetails, response);
                // Removed only after the results are saved, so the flag stays true until the
                // database is updated.
                synchronized (queue) { queue.remove(imageDetails); }
                updateProgressStatus();
            }

            @Override
            public void onFailure(SDKException e) {
                synchronized (queue) { queue.remove(imageDetails); }
                updateProgressStatus();
            }
        });
    }

    private void updateProgressStatus() {
        // postValue is used because this runs on worker or callback threads; LiveData delivers the
        // latest posted value on the main thread.
        synchronized (queue) { isInProgress.postValue(queue.size() != 0); }
    }

    private void saveImageRef(ImageDetails item, ArrayList<TensorObjectDetectionML.DetectionResult> response) {
        DatabaseWrapper.updateImageAnalytics(item.getGroupId(), item.getImageUri(), response);
        DatabaseWrapper.updateImageInfoTableWithObjDetection(item, response);

    }

    public LiveData<Boolean> isRunning() {
        return isInProgress;
    }

    public boolean isInProgress() {
        synchronized (queue) {
            Utils.logi("isInProgress" + !queue.isEmpty());
            return !queue.isEmpty();
        }
    }
}

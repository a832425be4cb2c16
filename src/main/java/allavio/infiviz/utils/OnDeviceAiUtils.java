/*
 * Wraps the OnDeviceAi SDK singleton in static helpers that gate their work on stored preferences.
 * init builds the SDK only for a logged-in user, and only when on-device AI is enabled or selfie
 * attendance uses "on_device" verification. The builder's download callback feeds the shared
 * progressData LiveData. The frame, image and model helpers each call init lazily when no SDK
 * instance exists yet and then delegate to that instance, so callers need not call init first.
 */
package allavio.infiviz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.allavio.ondeviceai.OnDeviceAi;
import com.allavio.ondeviceai.datamodel.LoginResponse;
import com.allavio.ondeviceai.network.respbody.AvailableModel;
import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.sdkcallbacks.DownloadProgress;
import com.allavio.ondeviceai.sdkcallbacks.SDKCallbacks;
import com.allavio.ondeviceai.sdkerror.SDKException;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.SharedPreferences.AllavioPreferences;

import java.util.ArrayList;
import java.util.List;

import org.tensorflow.lite.Interpreter;

/*
 * On device ai lib
 */
public class OnDeviceAiUtils {

    /**
     * Holds the latest download progress posted from the SDK callback. A null value means the
     * download failed, so observers must handle null.
     */
    private static final MutableLiveData<DownloadProgress> progressData = new MutableLiveData<>();

    public static void init(Context app) {
        // Initialization goes ahead when on-device AI is enabled. Otherwise it goes ahead only if
        // selfie attendance is enabled with verification mode exactly "on_device"; any other mode
        // string returns here.
        if(!AllavioPreferences.getOnDeviceAiEnabled()){
            if (!AllavioPreferences.isSelfieAttendanceEnabled(app)){
                return;
            } else {
                if (!AllavioPreferences.getSelfieModeOfVerification(app).equals("on_device")){
                    return;
                }
            }

        }

        // The SDK is built only when the stored user name is non-empty and a token is present;
        // otherwise init does nothing.
        if (AllavioPreferences.getUserNamePref(app).length() != 0 && AllavioPreferences.getTokenPref(app) != null) // currently logged in
            new OnDeviceAi.Builder().set(app, "models.example", "/api/v1/on-device-ai/models/",
                    "token " + AllavioPreferences.getTokenPref(app), "",
                    AllavioPreferences.getClientPref(app), AllavioPreferences.getUserNamePref(app),
                    new SDKCallbacks<DownloadProgress>() {
                        @Override
                        public void onSuccess(DownloadProgress response) {
                            Utils.logi("Progress call: "+response.getProgress()+" downloadableItems: "+response.getDownloadableItems()+
                                    " downloadedITems"+response.getDownloadedItems());
                            // postValue may be called from any thread, and LiveData hands the
                            // value to observers on the main thread.
                            progressData.postValue(response);
                        }
                        @Override
                        public void onFailure(SDKException sdkException) {
                            progressData.postValue(null);
                        }
                    }).setListener(new SDKCallbacks<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    Log.i("OnDeviceAiLib", response.getMessage());
                }

                @Override
                public void onFailure(SDKException sdkException) {
                    // Login failures are only logged; progressData is left unchanged.
                    Log.i("OnDeviceAiLib", sdkException.getMessage());
                    sdkException.printStackTrace();
                }
            }).build();
    }


    public static void processCapturePreviewFrame(Bitmap imageBitmap, SDKCallbacks<List<ClassifiedItem>> listSDKCallbacks){

        // With on-device AI disabled, the method returns at once and listSDKCallbacks is never
        // invoked, so callers must not wait on it.
        if(!AllavioPreferences.getOnDeviceAiEnabled()){
            return;
        }
        // may get called before init, in that case call the init here
        if(OnDeviceAi.getInstance()==null){
            init(App.appInstance);
        }
        // Hands the bitmap and callback to the SDK unchanged; classified items come back through
        // listSDKCallbacks.
        OnDeviceAi.getInstance().processCapturePreviewFrame( imageBitmap, listSDKCallbacks);

    }


    public static void processInPreviewImagesWithThread(Bitmap imageBitmap, SDKCallbacks<List<ClassifiedItem>> listSDKCallbacks){

        if(!AllavioPreferences.getOnDeviceAiEnabled()){
            return;
        }
        // may get called before init, in that case call the init here
        if(OnDeviceAi.getInstance()==null){
            init(App.appInstance);
        }
        // Same gating and lazy init as processCapturePreviewFrame, but routes to the SDK's
        // processInPreviewImagesWithThread.
        OnDeviceAi.getInstance().processInPreviewImagesWithThread(imageBitmap, listSDKCallbacks);

    }


    public static void checkInvalidImage(String mCurrentPhotoPath, Bitmap imgBitmap, SDKCallbacks<ArrayList<TensorObjectDetectionML.DetectionResult>> result){

        if(!AllavioPreferences.getOnDeviceAiEnabled()){
            return;
        }
        // may get called before init, in that case call the init here
        if(OnDeviceAi.getInstance()==null){
            init(App.appInstance);
        }
        // Passes both the photo path and the bitmap to onCaptureProcessImages; detection results
        // come back through result.
        OnDeviceAi.getInstance().onCaptureProcessImages(mCurrentPhotoPath, imgBitmap, result);

    }


    public static void subscribeProgressData(LifecycleOwner lifecycleOwner, Observer<DownloadProgress> observer){

        // Without the enabled flag the observer is never registered, so it receives no progress
        // updates.
        if(!AllavioPreferences.getOnDeviceAiEnabled()){
            return;
        }
        // The observer is bound to the owner's lifecycle and must be registered on the main
        // thread. A newly active observer also receives the last value that was posted.
        progressData.observe(lifecycleOwner, observer);

    }

    /**
     * Unlike the processing helpers, this does not check the on-device AI flag, so the selfie path
     * can reach the interpreter. It returns null when there is no SDK instance or no face
     * recognition tensor.
     */
    public static Interpreter getFacialRecognitionInterpreter(){
        // may get called before init, in that case call the init here
        if(OnDeviceAi.getInstance()==null){
            init(App.appInstance);
        }

        // The instance is checked again because init can return without building it.
        if(OnDeviceAi.getInstance()!=null && OnDeviceAi.getInstance().getFaceRecognitionTensor()!=null){
            return OnDeviceAi.getInstance().getFaceRecognitionTensor().tfliteInterpreter;
        }
        else {
            return null;
        }
    }

    /**
     * Uses the same face recognition tensor as getFacialRecognitionInterpreter but returns its
     * model metadata, or null under the same conditions.
     */
    public static AvailableModel getFaceDetectionModelInfo(){
        // may get called before init, in that case call the init here
        if(OnDeviceAi.getInstance()==null){
            init(App.appInstance);
        }

        if(OnDeviceAi.getInstance()!=null && OnDeviceAi.getInstance().getFaceRecognitionTensor()!=null){
            return OnDeviceAi.getInstance().getFaceRecognitionTensor().getAvailableModel();
        }
        else {
            return null;
        }
    }


}

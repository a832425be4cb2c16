/*
 * Runs a back-camera CameraX preview, a per-frame analyzer and still capture bound to a lifecycle,
 * and reports events through an OwnCameraXListeners callback. getInstance builds the object and
 * starts setup, which finishes later on the main thread when the provider future resolves; until
 * then cameraProvider, imageCapture, camera and cameraControl are null, so capturePhoto,
 * setLinearZoom and getZoom need setup to have completed. One single-thread executor runs both
 * frame analysis and capture callbacks. An orientation listener keeps surfaceRotation current for
 * captures, and pinch gestures on the preview change zoom up to a limit taken from a stored
 * preference.
 */
package allavio.infiviz.camera.camerax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.widget.Toast;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CameraXBase {
    private final String TAG = getClass().getSimpleName();
    /**
     * Shared by the analyzer and the takePicture callbacks, so frame processing and capture
     * results run one at a time on the same background thread; shutDownExecutor stops it.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private ScaleGestureDetector scaleGestureDetector;
    private ScaleGestureDetector.OnScaleGestureListener listener;
    private float maxZoom;
    private ImageCapture imageCapture;
    private ProcessCameraProvider cameraProvider;
    private boolean flashEnabled;
    private Camera camera;
    private CameraControl cameraControl;
    private Context mContext;
    private OwnCameraXListeners mOwnCameraXListeners;
    private OrientationEventListener orientationEventListener;
    /**
     * Holds a Surface.ROTATION_* constant written by the orientation listener and applied as the
     * capture target rotation; it is 0 (ROTATION_0) until the first orientation event.
     */
    private int surfaceRotation;
    /**
     * Every capture writes to this same file in the app's files directory, so each new picture
     * replaces the previous one.
     */
    private File tempCapturedFile;
    private String tempName = "temp_captured_image.jpg";
    /**
     * Maps a Surface rotation constant to the degree value passed to onOrientationChanged, for
     * example ROTATION_0 to 90 and ROTATION_270 to 180.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {

        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * Private so that getInstance is the only way to create an instance, which guarantees
     * startCamera runs.
     */
    private CameraXBase() {

    }

    /**
     * Runs on the executor for each analysis frame: converts the frame to JPEG bytes, decodes them
     * into a Bitmap and hands both to the listener, passing height before width to match the
     * interface's parameter order.
     */
    private class OnPreviewImage implements ImageAnalysis.Analyzer {

        @Override
        public void analyze(ImageProxy image) {
            byte[] bytesArr = getByteArrayFromImageProxy(image);
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytesArr, 0, bytesArr.length);
            if (mOwnCameraXListeners!=null){
                mOwnCameraXListeners.onPreviewFrameAvailable(bytesArr, image.getHeight(),image.getWidth(),ImageFormat.JPEG);
                mOwnCameraXListeners.onPreviewBitmapAvailable(bitmap);
            }
            // Closing releases the frame back to CameraX; under the default analysis backpressure
            // strategy no further frames are delivered until the current one is closed.
            image.close();
        }
    }

    /**
     * Returns before the camera is ready; callers must wait for onCameraStarted, or handle
     * cameraNotAvailable or onCameraFailed.
     */
    public static CameraXBase getInstance(Context context, OwnCameraXListeners cameraXListeners, PreviewView previewView, LifecycleOwner lifecycleOwner) {
        CameraXBase cameraXBase = new CameraXBase();
        cameraXBase.startCamera(context, cameraXListeners, previewView, lifecycleOwner);
        return cameraXBase;
    }

    private void startCamera(Context context, OwnCameraXListeners cameraXListeners, PreviewView previewView, LifecycleOwner lifecycleOwner) {
        this.mContext = context;
        this.mOwnCameraXListeners = cameraXListeners;
        tempCapturedFile = new File(context.getFilesDir(), tempName);
        try {
            ListenableFuture cameraProviderFuture = ProcessCameraProvider.getInstance(context);
            // Setup runs on the main thread once the provider future resolves. The outer catch
            // only sees exceptions thrown while registering, so a failed binding is caught inside.
            cameraProviderFuture.addListener(() -> {
                // Reset first so that a failed future.get leaves it null and the check below
                // reports cameraNotAvailable instead of binding.
                cameraProvider = null;
                try {
                    cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                if (cameraProvider == null) {
                    if (mOwnCameraXListeners != null) mOwnCameraXListeners.cameraNotAvailable();
                    return;
                }

                Preview preview = new Preview.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                        .build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                // Only the back camera is ever selected.
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;


                // Built with defaults, so frames arrive in YUV_420_888, the three-plane layout
                // getByteArrayFromImageProxy reads.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .build();

                imageAnalysis.setAnalyzer(executor, new OnPreviewImage());

                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetAspectRatio(AspectRatio.RATIO_16_9)

                        .build();

                // The provider is shared across the process, so any use cases bound earlier are
                // released before the new set is bound.
                cameraProvider.unbindAll();


                // Buckets the raw angle into a Surface rotation. For example, 90 degrees falls in
                // 45 to 134, giving ROTATION_270, and ORIENTATIONS reports 180. An unknown
                // orientation (-1, when the device lies flat) falls to the else branch and gives
                // ROTATION_0.
                orientationEventListener = new OrientationEventListener(context) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int rotation = 0;
                        // Monitors orientation values to determine the target rotation value
                        if (orientation >= 45 && orientation < 135) {
                            rotation = Surface.ROTATION_270;
                        } else if (orientation >= 135 && orientation < 225) {
                            rotation = Surface.ROTATION_180;
                        } else if (orientation >= 225 && orientation < 315) {
                            rotation = Surface.ROTATION_90;
                        } else {
                            rotation = Surface.ROTATION_0;
                        }

                        int finalRotation = ORIENTATIONS.get(rotation);

                        int degree = (finalRotation + orientation + 270) % 360;

                        Log.i(TAG, "onOrientationChanged: " + orientation + " " + rotation + " -->> " + finalRotation);

                        if (mOwnCameraXListeners != null) {
                            mOwnCameraXListeners.onOrientationChanged(finalRotation);
                        }

                        // Stored only here and read by capturePhoto, so a capture uses the last
                        // bucket seen.
                        surfaceRotation = rotation;
                    }
                };

                orientationEventListener.enable();

                try {
                    // Binding ties preview, capture and analysis to the lifecycle owner, so
                    // CameraX opens and closes the camera as that owner starts and stops.
                    camera = cameraProvider.bindToLifecycle((LifecycleOwner) lifecycleOwner, cameraSelector,
                            preview, imageCapture, imageAnalysis);
                } catch (Exception e) {
                    Log.e(TAG, "Use case binding failed", e);
                    if (mOwnCameraXListeners != null) mOwnCameraXListeners.onCameraFailed();
                    return;
                }

                /**
                 * Now all the control and info is contained inside controller and info respectively.
                 */
                cameraControl = camera.getCameraControl();


                // Stores the device's maximum zoom ratio; setLinearZoom only logs its value
                // against this.
                setMaxZoom(camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio());

                setupZoom(context, camera, previewView);

                //create auto focus

                MeteringPoint autoFocusPoint = new SurfaceOrientedMeteringPointFactory(1f, 1f)
                        .createPoint(.5f, .5f);
                try {
                    // The factory spans 1 by 1, so the point (0.5, 0.5) is the frame centre; the
                    // action runs autofocus only and is cancelled after 2 seconds.
                    FocusMeteringAction autoFocusAction = new FocusMeteringAction.Builder(
                            autoFocusPoint,
                            FocusMeteringAction.FLAG_AF
                    ).setAutoCancelDuration(2, TimeUnit.SECONDS).build();

                    cameraControl.startFocusAndMetering(autoFocusAction);
                } catch (Exception e) {
                    Log.e(TAG, "Use case binding failed", e);
                }

                // Reached only after binding succeeded, so listeners can treat this as the point
                // where capture and zoom become usable.
                if (mOwnCameraXListeners != null) {
                    mOwnCameraXListeners.onCameraStarted();
                }


            }, ContextCompat.getMainExecutor(context));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            if (mOwnCameraXListeners != null) {
                mOwnCameraXListeners.onCameraFailed();
            }
        }
    }

    /**
     * Copies the whole Y plane buffer followed by the whole plane-2 buffer into one array treated
     * as NV21, then encodes the full frame as JPEG. The array length is simply the sum of the two
     * buffers' remaining bytes.
     */
    private byte[] getByteArrayFromImageProxy(ImageProxy image) {

        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer(); // Y
        ByteBuffer vuBuffer = image.getPlanes()[2].getBuffer(); // VU

        int ySize = yBuffer.remaining();
        int vuSize = vuBuffer.remaining();

        byte[] nv21 = new byte[ySize + vuSize];

        yBuffer.get(nv21, 0, ySize);
        vuBuffer.get(nv21, ySize, vuSize);

        YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 50 over the full width and height keeps the per-frame JPEG small, since this
        // runs for every analysis frame.
        yuvImage.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 50, out);
        byte[] imageBytes = out.toByteArray();

        return imageBytes;
    }


    /**
     * Returns early with cameraNotAvailable if the provider never resolved. Flash mode and the
     * latest surfaceRotation are applied just before each takePicture, so changes made between
     * captures take effect. The result is saved to tempCapturedFile, and the callbacks run on the
     * executor thread, not the main thread.
     */
    public void capturePhoto() {
        if (cameraProvider == null) {
            if (mOwnCameraXListeners != null) mOwnCameraXListeners.cameraNotAvailable();
            return;
        }

        ImageCapture.OutputFileOptions outputOtions =
                new ImageCapture.OutputFileOptions.Builder(tempCapturedFile).build();

        if (flashEnabled) {
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        } else {
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
        }

        imageCapture.setTargetRotation(surfaceRotation);

        Log.i("capture", "clicked");
        imageCapture.takePicture(
                outputOtions,
                executor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        Log.i("capture", "callback onImageSaved started");

                        try {
                            // The saved file is opened and read completely; if that throws,
                            // onPictureTaken is skipped and the error toast is shown instead.
                            try (InputStream iStream = mContext.getContentResolver().openInputStream(Uri.fromFile(tempCapturedFile))) {

                                byte[] byteArray = getBytes(iStream);
                            }

                            if (mOwnCameraXListeners != null)
                                mOwnCameraXListeners.onPictureTaken(tempCapturedFile);


                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // Posted to the main executor because this callback runs on the
                            // background executor and a Toast must be shown from the main thread.
                            ContextCompat.getMainExecutor(mContext).execute(() -> Toast
                                    .makeText(mContext, StringResourceLanguageUtils.getStringForGivenResourceId(R.string.camera_screen_image_not_captured_error), Toast.LENGTH_LONG)
                                    .show());
                        }
                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        // Called on the executor thread, like onPictureTaken.
                        if (mOwnCameraXListeners != null)
                            mOwnCameraXListeners.onPictureTakenError(e);
                    }
                }
        );
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; an empty stream yields an empty array. The
     * stream is not closed here, so the caller's try-with-resources closes it.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Listeners are notified before the field changes; the flag only takes effect at the next
     * capturePhoto call.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        if (mOwnCameraXListeners != null) {
            mOwnCameraXListeners.flashStateChanged(flashEnabled);
        }
        this.flashEnabled = flashEnabled;
    }

    public boolean getFlashEnabled() {
        return flashEnabled;
    }


    /**
     * Each pinch step multiplies the current ratio by the gesture's scale factor. The cap is the
     * stored zoom level divided by 10, plus 1; a stored level of 30 gives a cap of 4. At ratio 3.0
     * with scale 1.5, 4.5 exceeds 4, so the step is ignored, zoom stays at 3.0 and only the
     * current ratio is reported.
     */
    private void setupZoom(Context context, Camera camera, PreviewView previewView) {
        listener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float currentZoomRatio = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();

                float delta = detector.getScaleFactor();
                float z = currentZoomRatio * delta;
                if (z > Float.parseFloat("" + ((AllavioPreferences.getZoomLevel(context) / 10) + 1))) {
                    Log.i(TAG, "current zoom : MAXX EXCEED ------------>>>> " + camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                    if (mOwnCameraXListeners != null) {
                        mOwnCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                    }

                    return true;
                }
                camera.getCameraControl().setZoomRatio(z);

                if (mOwnCameraXListeners != null) {
                    mOwnCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                }

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (mOwnCameraXListeners != null) {
                    mOwnCameraXListeners.onZoomBegin();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mOwnCameraXListeners != null) {
                    mOwnCameraXListeners.onZoomEnd();
                }
            }
        };

        scaleGestureDetector = new ScaleGestureDetector(context, listener);


        // Returning true consumes every touch on the preview, so no other touch handling on this
        // view receives events; before the camera is bound, touches are swallowed without zooming.
        previewView.setOnTouchListener((v, event) -> {
            if (camera == null) {
                return true;
            }
            scaleGestureDetector.onTouchEvent(event);

            return true;
        });
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * Maps the value linearly to a ratio (value + 10) / 10, so 0 gives 1.0 and 15 gives 2.5; it is
     * the inverse of getNumberFromZoomLevel. It requires camera and cameraControl to be set, which
     * happens only after setup succeeds.
     */
    public void setLinearZoom(int value) {


        float zoom = ((float) (value + 10)) / 10;
        float coverTo = zoom / maxZoom;
        Log.i(TAG, "setLinearZoom: value = >> " + zoom + "  " + coverTo + "  " + maxZoom);

        cameraControl.setZoomRatio(zoom);

        if (mOwnCameraXListeners != null) {
            mOwnCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
        }
    }

    public int getZoom() {
        return getNumberFromZoomLevel(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
    }


    /**
     * Truncates toward zero, so ratio 1.27 gives 12 minus 10, which is 2. Ratios below 1.0 clamp
     * to 0, keeping results in the range setLinearZoom accepts.
     */
    private int getNumberFromZoomLevel(Float zoom_level) {
        int zoom_level_int = ((int) (zoom_level * 10)) - 10;
        if (zoom_level_int < 0) zoom_level_int = 0;
        return zoom_level_int;
    }

    /**
     * Does nothing if setup has not yet created the listener, so a call made right after
     * getInstance has no effect.
     */
    public void setOrientationEventListener(boolean enable) {
        if (orientationEventListener != null) {
            if (enable) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    /**
     * New tasks are rejected after this, so analysis frames and capture callbacks can no longer be
     * scheduled on this executor.
     */
    public void shutDownExecutor(){
        executor.shutdown();
    }
}

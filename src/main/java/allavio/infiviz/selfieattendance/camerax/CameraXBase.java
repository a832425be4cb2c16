/*
 * Drives the front camera through CameraX and reports everything back through one
 * OwnCameraXListeners callback. getInstance builds an object and starts an asynchronous provider
 * lookup. Once that resolves on the main thread, preview, still capture and frame analysis are
 * bound to the caller's lifecycle, and an orientation listener, pinch zoom and centre autofocus
 * are set up before onCameraStarted fires. The orientation listener stores the rotation index that
 * capturePhoto later applies, and the flash flag is likewise read on each capture. The camera,
 * control and capture objects exist only after that start, so zoom and capture calls belong after
 * onCameraStarted.
 */
package allavio.infiviz.selfieattendance.camerax;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;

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
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import allavio.infiviz.selfieattendance.utils.InfiImageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CameraXBase {

    // Maps a surface rotation index to the orientation value reported to listeners
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    private final String TAG = getClass().getSimpleName();
    private CameraControl cameraControl;
    private ScaleGestureDetector.OnScaleGestureListener listener;
    private ProcessCameraProvider cameraProvider;
    private OwnCameraXListeners ownCameraXListeners;
    private OrientationEventListener orientationEventListener;
    private ScaleGestureDetector scaleGestureDetector;
    private static PreviewView previewView;
    private Camera camera;
    private ImageCapture imageCapture;
    /**
     * Surface rotation index (0 to 3) chosen by the orientation listener and applied as the target
     * rotation on the next capture; it stays 0 until the first orientation event.
     */
    private int surfaceRotation;
    private Context context;
    private float maxZoom;
    private boolean flashEnabled;
    /**
     * Fixed file in the app's private files directory; every capture writes to it, so each new
     * photo replaces the previous one.
     */
    private File tempCapturedFile;
    private String tempName = "temp_captured_image.jpg";
    /**
     * One background thread serves both the frame analyzer and the capture callbacks, so they
     * never run concurrently with each other.
     */
    private ExecutorService executor;

    /**
     * Private so that instances come only from getInstance, which also starts the camera.
     */
    private CameraXBase() {

        executor = Executors.newSingleThreadExecutor();
    }

    public static CameraXBase getInstance(Context context, OwnCameraXListeners captureListener, PreviewView mPreviewView, LifecycleOwner lifecycleOwner) {
        CameraXBase cameraXBase = new CameraXBase();
        // startCamera only registers a provider listener and returns; binding happens later on the
        // main thread, so the returned object cannot zoom or capture yet.
        cameraXBase.startCamera(context, captureListener, mPreviewView, lifecycleOwner);
        previewView = mPreviewView;
        return cameraXBase;
    }

    private void startCamera(Context context, OwnCameraXListeners captureListener, PreviewView mPreviewView, LifecycleOwner lifecycleOwner) {

        // Precondition: context must be an Activity, because the provider callback casts it to
        // read display metrics; its files directory also holds the capture file.
        this.context = context;
        this.ownCameraXListeners = captureListener;
        tempCapturedFile = new File(context.getFilesDir(), tempName);
        try {
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
            // Runs on the main executor once the provider future completes; a failed get leaves
            // cameraProvider null, which reports cameraNotAvailable and stops setup.
            cameraProviderFuture.addListener(() -> {
                cameraProvider = null;
                try {
                    cameraProvider = cameraProviderFuture.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (cameraProvider == null) {
                    if (ownCameraXListeners != null)
                        ownCameraXListeners.cameraNotAvailable();
                    return;
                }

                Log.d(TAG, "Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}");
                Log.d(TAG, "Preview aspect ratio: $screenAspectRatio");

                // Preview and analysis both request the full display size in pixels, for example
                // 1080 x 2340 on a portrait phone, and CameraX picks the closest size it supports.
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                Preview preview = new Preview.Builder()
                        .setTargetResolution(new Size(width, height))
                        .build();


                preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

                CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;

                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setTargetResolution(new Size(width, height))
                        .build();

                // Analysis frames go to OnPreviewImage on the background executor rather than on
                // the main thread.
                imageAnalysis.setAnalyzer(executor, new CameraXBase.OnPreviewImage());


                // Still capture favours speed over quality and targets 16:9, independent of the
                // resolution the preview requests.
                imageCapture =
                        new ImageCapture.Builder()
                                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                                .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                                .build();

                // Releases use cases left bound by an earlier start, so that only the three bound
                // below stay attached.
                cameraProvider.unbindAll();

                orientationEventListener = new OrientationEventListener(context) {
                    @Override
                    public void onOrientationChanged(int rotation) {

                        int index;
                        // Buckets the device angle into quarter turns: 45 to 134 gives index 3,
                        // 135 to 224 gives 2, 225 to 314 gives 1, and anything else, including the
                        // -1 reported when the phone lies flat, gives 0. For example, 90 degrees
                        // yields index 3, listeners receive the ORIENTATIONS value 180, and
                        // captures use rotation index 3.
                        if (rotation >= 45 && rotation < 135) {
                            index = 3;
                        } else if (rotation >= 135 && rotation < 225) {
                            index = 2;
                        } else if (rotation >= 225 && rotation < 315) {
                            index = 1;
                        } else {
                            index = 0;
                        }
                        int x = ORIENTATIONS.get(index);
                        int adjustedRotation = 270 + rotation + x;
                        adjustedRotation = adjustedRotation % 360;


                        Log.i(TAG, "onOrientationChanged: " + rotation + " " + index + " -->> " + ORIENTATIONS.get(index));

                        if (ownCameraXListeners != null)
                            ownCameraXListeners.onOrientationChanged(ORIENTATIONS.get(index));

                        surfaceRotation = index;
                    }
                };

                // Enabled here; it can be toggled later through setOrientationEventListener.
                orientationEventListener.enable();

                // A variable number of use-cases can be passed here -
                // camera provides access to CameraControl & CameraInfo
                try {
                    // On failure listeners get onCameraFailed and no zoom, focus or started
                    // callback follows, which leaves camera and cameraControl null.
                    camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture, imageAnalysis);
                } catch (Exception e) {
                    Log.e(TAG, "Use case binding failed", e);
                    if (ownCameraXListeners != null)
                        ownCameraXListeners.onCameraFailed();
                    return;
                }
                cameraControl = camera.getCameraControl();

                // The device's maximum zoom ratio is read once, at bind time, and kept for
                // getMaxZoom.
                setMaxZoom(camera.getCameraInfo().getZoomState().getValue().getMaxZoomRatio());

                setupZoom(context, camera, mPreviewView);

                // This function enables the autofocus on the center Area of the screen
                MeteringPointFactory meteringPointFactory = new SurfaceOrientedMeteringPointFactory(1.0f, 1.0f);
                // With a 1 x 1 factory the point 0.5, 0.5 is the centre of the surface; the
                // focus-only request is cancelled automatically after 2 seconds.
                MeteringPoint meteringPoint = meteringPointFactory.createPoint(.5f, .5f);
                FocusMeteringAction mFocusMeteringAction;
                try {
                    mFocusMeteringAction = new FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF)
                            .setAutoCancelDuration(2, TimeUnit.SECONDS)
                            .build();
                    cameraControl.startFocusAndMetering(mFocusMeteringAction);

                } catch (Exception e) {
                    Log.e(TAG, "Use case binding failed", e);
                }

                // Reached only when binding succeeded; a failed focus request is logged but does
                // not stop the start.
                if (ownCameraXListeners != null)
                    ownCameraXListeners.onCameraStarted();

            }, ContextCompat.getMainExecutor(context));
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while requesting the provider itself, before the listener above is
            // registered.
            if (ownCameraXListeners != null)
                ownCameraXListeners.onCameraFailed();
        }

    }

    /**
     * Builds a JPEG at quality 50 from an analysis frame. The whole Y plane is copied first and
     * the remaining bytes of plane 2 directly after it, which is the layout NV21 reads as luma
     * followed by interleaved V and U samples.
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
        yuvImage.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 50, out);

        return out.toByteArray();
    }

    /**
     * Precondition: the provider must have resolved; otherwise only cameraNotAvailable is reported
     * and no picture is taken.
     */
    public void capturePhoto() {

        if (cameraProvider == null) {
            if (ownCameraXListeners != null)
                ownCameraXListeners.cameraNotAvailable();
            return;
        }

        ImageCapture.OutputFileOptions outputFileOptions;
        // create our output file reference
        outputFileOptions = new ImageCapture.OutputFileOptions.Builder(tempCapturedFile).build();

        // Flash mode and rotation are set on every call because either may have changed since the
        // last capture.
        if (flashEnabled)
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
        else
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);

        imageCapture.setTargetRotation(surfaceRotation);


        Log.i("capture", "clicked");

        // Both callbacks below run on the background executor, so listeners receive onPictureTaken
        // and onPictureTakenError off the main thread.
        imageCapture.takePicture(outputFileOptions, executor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {

                Log.i("capture", "callback onImageSaved started");

                // The saved file is read back in full before listeners are notified; if opening or
                // reading throws, the stack trace is printed and onPictureTaken is not called.
                try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.fromFile(tempCapturedFile))) {

                    byte[] bytes = getBytes(inputStream);

                    if (ownCameraXListeners != null)
                        ownCameraXListeners.onPictureTaken(tempCapturedFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ImageCaptureException exception) {
                exception.printStackTrace();

                if (ownCameraXListeners != null)
                    ownCameraXListeners.onPictureTakenError(exception);
            }
        });

    }


    /**
     * Copies the stream in 1024-byte chunks until read returns -1. An empty stream gives an empty
     * array, and the stream is left open for the caller to close.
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
     * Listeners are told before the flag changes; the new mode takes effect on the next
     * capturePhoto.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        if (ownCameraXListeners != null)
            ownCameraXListeners.flashStateChanged(flashEnabled);
        this.flashEnabled = flashEnabled;
    }

    public boolean getFlashEnabled() {
        return flashEnabled;
    }


    /**
     * Pinch zoom multiplies the current ratio by the gesture's scale factor on each step, so ratio
     * 2.0 with factor 1.1 becomes 2.2. A step that would pass 20 is not applied and only reports
     * the unchanged ratio.
     */
    private void setupZoom(Context context, Camera camera, PreviewView previewView) {

        listener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float currentZoomRatio = camera.getCameraInfo().getZoomState().getValue().getZoomRatio();
                float delta = scaleGestureDetector.getScaleFactor();

                if (currentZoomRatio * delta > (float) 20) {
                    Log.i(TAG, "current zoom : MAXX EXCEED ------------>>>> " + camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                    if (ownCameraXListeners != null)
                        ownCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                    return true;
                }
                camera.getCameraControl().setZoomRatio(currentZoomRatio * delta);

                if (ownCameraXListeners != null)
                    ownCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                if (ownCameraXListeners != null)
                    ownCameraXListeners.onZoomBegin();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                if (ownCameraXListeners != null)
                    ownCameraXListeners.onZoomEnd();
            }
        };

        scaleGestureDetector = new ScaleGestureDetector(context, listener);

        // Every touch is consumed and handed to the scale detector, so the preview view gets no
        // other touch handling.
        previewView.setOnTouchListener((view, motionEvent) -> {
            if (camera == null) {
                return true;
            }
            scaleGestureDetector.onTouchEvent(motionEvent);
            return true;
        });

    }


    /**
     * Zero until the camera has been bound.
     */
    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;

    }

    /**
     * Maps a slider step to a zoom ratio as (step + 10) / 10, so 0 gives 1.0, 10 gives 2.0 and 15
     * gives 2.5. It needs cameraControl and camera, so call it only after onCameraStarted.
     */
    public void setLinearZoom(int linearZoom) {

        float value = (float) (linearZoom + 10) / 10;
        float x = value / maxZoom;

        Log.i(TAG, "setLinearZoom: value = >> " + value + "  " + x + "  " + maxZoom);

        cameraControl.setZoomRatio(value);

        if (ownCameraXListeners != null) {
            ownCameraXListeners.onZoomStateChanged(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
        }
    }

    /**
     * Requires a bound camera; reports its current ratio on the same step scale that setLinearZoom
     * accepts.
     */
    public int getZoom() {
        return getNumberFromZoomLevel(camera.getCameraInfo().getZoomState().getValue().getZoomRatio());
    }

    /**
     * Inverse of the setLinearZoom mapping: ratio 2.5 gives 15, fractional steps are truncated
     * (1.29 gives 2), and ratios below 1.0 are clamped to 0.
     */
    private int getNumberFromZoomLevel(Float level) {
        int number = (int) (level * 10) - 10;
        return number < 0 ? 0 : number;
    }

    /**
     * Has no effect before the camera has started, because the listener is only created during
     * startup.
     */
    public void setOrientationEventListener(boolean rotation) {
        if (orientationEventListener != null) {
            if (rotation)
                orientationEventListener.enable();
            else
                orientationEventListener.disable();
        }
    }

    /**
     * Clearing the listener first means any analysis or capture callback still pending skips its
     * notification; shutdown lets queued tasks finish but accepts no new ones.
     */
    public void shutDownExecutor() {
        ownCameraXListeners = null;
        executor.shutdown();
    }

    /**
     * For each frame, converts the YUV image to a Bitmap on the executor thread, then posts
     * delivery to the main thread together with the frame's rotation in degrees.
     */
    private class OnPreviewImage implements ImageAnalysis.Analyzer {

        @Override
        public void analyze(ImageProxy image) {

            Log.i(TAG, "analyze: " + Thread.currentThread().getName());

            Bitmap previewBitmap = InfiImageUtil.Companion.convertYuv420888ImageToBitmap(image.getImage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ownCameraXListeners != null)
                        ownCameraXListeners.onPreviewBitmapAvailable(previewBitmap, image.getImageInfo().getRotationDegrees());
                }
            });
            // Closing releases the frame so that CameraX can deliver the next one to the analyzer.
            image.close();
        }
    }

}

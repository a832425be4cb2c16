/*
 * Retakes a single photo and hands it back to the caller. onViewCreated reads the arguments packed
 * by newInstance, builds the capture behaviour for the session's capture logic and starts
 * CameraXBase, which reports back through the OwnCameraXListeners methods below. A shutter tap
 * sets isCapturing and asks the camera for a photo. onPictureTaken arrives off the main thread,
 * where the file is copied and checked for poor quality, and the outcome is posted to mainHandler.
 * A clean photo is returned at once, while a poor one opens PoorQualityImageFragment, whose save
 * action returns it and whose retake action deletes the file; binding and the posted work are
 * cleared in onDestroyView.
 */
package allavio.infiviz.camera.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCaptureException;
import androidx.fragment.app.Fragment;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;

import allavio.infiviz.CameraActivity.modifiedSeekbar.RulerValuePickerListener;
import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.camera.background.InvalidImageTask;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.camera.camerax.CameraXBase;
import allavio.infiviz.camera.camerax.OwnCameraXListeners;
import allavio.infiviz.camera.capturedirectionbehaviour.CaptureBehaviour;
import allavio.infiviz.camera.capturedirectionbehaviour.NextBay.NextBayLogic;
import allavio.infiviz.camera.capturedirectionbehaviour.SnakeOrder.SnakeOrder;
import allavio.infiviz.camera.capturedirectionbehaviour.baystack.BayStack;
import allavio.infiviz.camera.capturedirectionbehaviour.nocapture_logic.NoCaptureLogic;
import allavio.infiviz.configs.InfiConfig;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.databinding.FragmentRetakeCameraBinding;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.PoorQualityImageFragment;
import allavio.infiviz.image.models.PoorQualityImageModel;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Retakes one photo of a session, hosted by RetakeCameraActivity. The photo is taken in the
 * orientation, direction, flash and zoom of the one it replaces; the capture behaviour shows that
 * direction (and, in snake order, the edge of the photo before it). The new photo goes back to the
 * caller as the activity result:
 * {@link IntentConstants#IMAGE_DETAIL_OBJECT} (the image with its new path, flash and zoom),
 * {@link IntentConstants#IMAGE_POSITION} and {@link IntentConstants#IMAGE_DETAILS} (the new path).
 */
public class RetakeCameraFragment extends Fragment implements OwnCameraXListeners {

    private static final String TAG = "RetakeCameraFragment";
    /**
     * The landscape flag is stored under the shared orientation extra key rather than a key of its
     * own, so newInstance and onViewCreated must both go through this constant.
     */
    private static final String ARG_IS_LANDSCAPE = IntentConstants.ORIENTATION;

    /**
     * Carries results from the camera executor to the main thread; onDestroyView empties its
     * queue, so a photo or failure posted after the view is gone is dropped rather than run.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in onCreateView and nulled in onDestroyView; the posted callbacks and camera callbacks
     * that can run after the view is destroyed check it for null before touching a view.
     */
    private FragmentRetakeCameraBinding binding;
    /**
     * Assigned at the end of onViewCreated; the flash click listeners read it only when tapped, by
     * which time onViewCreated has finished.
     */
    private CameraXBase cameraXBase;
    private CaptureBehaviour captureBehaviour;
    /**
     * The image being replaced; updateImageDetail writes the new path, flash and zoom into this
     * same object, which is what goes back to the caller.
     */
    private ImageDetails imageDetail;
    private String externalSessionId;
    /**
     * Direction of the replaced photo; never null after onViewCreated, where a missing argument
     * becomes the empty string.
     */
    private String imageDirection;
    /**
     * Index of the replaced photo in its list, -1 when the argument is missing; 0 or less means
     * there is no photo before it, which decides both getPreviousImage and the snake-order
     * first-image flag.
     */
    private int position;
    /**
     * Slider value of the replaced photo's zoom, applied once onCameraStarted reports the camera
     * ready.
     */
    private int zoomValue;
    /**
     * 0 for landscape and 1 for portrait, as set from the landscape argument, and passed unchanged
     * to every capture-behaviour call.
     */
    private int mCurrentOrient;
    /**
     * False until onCameraStarted and again after onDestroyView; slider changes reach the camera
     * only while it is true.
     */
    private boolean isCameraStarted;
    /**
     * True from a shutter tap until the photo is handled or the capture fails; it stops a second
     * tap from starting another capture and tells the camera failure callbacks whether a shot is
     * waiting.
     */
    private boolean isCapturing;

    /**
     * Packs every input into the argument bundle, so a fragment recreated by the system still
     * finds them; onViewCreated reads them back through requireArguments under the same keys.
     */
    public static RetakeCameraFragment newInstance(String externalSessionId, ImageDetails imageDetail, int position,
                                                   String imageUri, String imageDirections, boolean isLandscape,
                                                   boolean isFlash, int zoomVal, String fromScreen,
                                                   boolean isSurveyFlow, String captureLogic) {
        RetakeCameraFragment fragment = new RetakeCameraFragment();
        Bundle args = new Bundle();
        args.putString(IntentConstants.EXTERNAL_SESSION_ID, externalSessionId);
        args.putSerializable(IntentConstants.IMAGE_DETAIL_OBJECT, imageDetail);
        args.putInt(IntentConstants.IMAGE_POSITION, position);
        args.putString(IntentConstants.IMAGE_DETAILS, imageUri);
        args.putString(IntentConstants.IMAGE_DIRECTION, imageDirections);
        args.putBoolean(ARG_IS_LANDSCAPE, isLandscape);
        args.putBoolean(IntentConstants.ISFLASH, isFlash);
        args.putInt(IntentConstants.ZOOM_VAL, zoomVal);
        args.putString(IntentConstants.FROM_SCREEN, fromScreen);
        args.putBoolean(IntentConstants.IS_SURVEY_FLOW, isSurveyFlow);
        args.putString(IntentConstants.CAPTURE_LOGIC, captureLogic);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRetakeCameraBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        Bundle args = requireArguments();
        externalSessionId = args.getString(IntentConstants.EXTERNAL_SESSION_ID);
        imageDetail = (ImageDetails) args.getSerializable(IntentConstants.IMAGE_DETAIL_OBJECT);
        // -1 when the caller sent no position; see the position field for what values of 0 or less
        // mean.
        position = args.getInt(IntentConstants.IMAGE_POSITION, -1);
        imageDirection = args.getString(IntentConstants.IMAGE_DIRECTION);
        if (imageDirection == null) imageDirection = "";
        // When no serialized image was sent, one is built from the plain path and direction
        // extras, so the rest of the screen handles both kinds of caller the same way.
        if (imageDetail == null) {
            imageDetail = new ImageDetails();
            imageDetail.setImageUri(args.getString(IntentConstants.IMAGE_DETAILS));
            imageDetail.setDirection(imageDirection);
        }
        zoomValue = args.getInt(IntentConstants.ZOOM_VAL, 0);
        // Landscape maps to 0 and portrait to 1, the orientation code the capture behaviours take.
        mCurrentOrient = args.getBoolean(ARG_IS_LANDSCAPE, false) ? 0 : 1;

        // Every capture-behaviour view starts hidden, whichever behaviour is built below; the
        // progress spinner and the identify label start hidden too.
        hideBehaviourViews();
        binding.progress.setVisibility(View.GONE);
        binding.tvIdentify.setVisibility(View.GONE);
        // The new photo keeps the orientation of the one it replaces.
        binding.rotateLayout.setVisibility(View.GONE);
        // The flash control is offered only when the flash preference is on.
        binding.flashLayout.setVisibility(AllavioPreferences.getFlashPref(context) ? View.VISIBLE : View.GONE);
        binding.captureIv.setOnClickListener(v -> onCaptureClicked());
        // flashOn is the icon shown while flash is on (see flashStateChanged), so tapping it turns
        // flash off and tapping flashOff turns it on; flashLayout toggles from the camera's
        // current state.
        binding.flashOn.setOnClickListener(v -> cameraXBase.setFlashEnabled(false));
        binding.flashOff.setOnClickListener(v -> cameraXBase.setFlashEnabled(true));
        binding.flashLayout.setOnClickListener(v -> cameraXBase.setFlashEnabled(!cameraXBase.getFlashEnabled()));
        // Zoom is set up before the camera exists; slider moves are held back until
        // isCameraStarted is true.
        initZoomRuler(context);

        captureBehaviour = createCaptureBehaviour(context, view, parseCaptureLogic(context, args.getString(IntentConstants.CAPTURE_LOGIC)));
        ImageDetails previousImage = getPreviousImage();
        // The previous photo is decoded only when one exists; when there is none or decoding gives
        // null, the screen starts without that photo's bitmap.
        Bitmap previousBitmap = previousImage != null ? CameraFragment.decodeSampledBitmap(context, previousImage.getImageUri()) : null;
        if (previousBitmap != null) {
            captureBehaviour.onRetakeScreenInit(previousBitmap, previousBitmap.getWidth(), previousBitmap.getHeight(), mCurrentOrient, imageDirection);
        } else {
            captureBehaviour.onRetakeScreenInit(mCurrentOrient, imageDirection);
        }
        captureBehaviour.addListenersRetake(imageDirection, mCurrentOrient);

        // Without a camera CameraXBase reports cameraNotAvailable or onCameraFailed; back still
        // leaves the screen.
        cameraXBase = CameraXBase.getInstance(context, this, binding.camera, getViewLifecycleOwner());
        // Flash starts on only when the replaced photo used flash and the flash preference is on;
        // a flash photo retaken with the preference off starts with flash off.
        cameraXBase.setFlashEnabled(args.getBoolean(IntentConstants.ISFLASH, false) && AllavioPreferences.getFlashPref(context));
    }

    /**
     * valueOf needs the exact constant name, so "NEXT_BAY_LOGIC" matches while differently cased
     * or unknown text is logged; that case and a null argument both fall back to the logic saved
     * in preferences.
     */
    private CaptureLogic.LOGIC parseCaptureLogic(Context context, String captureLogic) {
        if (captureLogic != null) {
            try {
                return CaptureLogic.LOGIC.valueOf(captureLogic);
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "unknown capture logic " + captureLogic);
            }
        }
        return AllavioPreferences.getCameraCaptureLogic(context);
    }

    private void hideBehaviourViews() {
        binding.arrowLayout.setVisibility(View.GONE);
        binding.cropsLayout.setVisibility(View.GONE);
        binding.referenceLayout.setVisibility(View.GONE);
        binding.nextBayLayout.setVisibility(View.GONE);
        binding.rightBayIcon.setVisibility(View.GONE);
        binding.nextBayTextview.setVisibility(View.GONE);
        binding.bayStackLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * The checks run in order and the first match wins: next-bay logic, bay/stack logic, snake
     * order when directions are enabled in the config, and otherwise the no-capture logic; only
     * snake order gets a non-empty image list.
     */
    private CaptureBehaviour createCaptureBehaviour(Context context, View view, CaptureLogic.LOGIC logic) {
        if (logic == CaptureLogic.LOGIC.NEXT_BAY_LOGIC) {
            return new NextBayLogic.NextBayBaseBuilder(context)
                    .setParentView(view)
                    .setmImageDirectionList(new ArrayList<>())
                    .setIsFromRetakeScreen(true)
                    .build();
        }
        if (logic == CaptureLogic.LOGIC.BAY_STACK_LOGIC) {
            // Built in live mode with the retake flag set, keyed by the image's group id and the
            // external session id.
            return new BayStack(view, imageDetail.getGroupId(), externalSessionId, new ArrayList<>(),
                    true, false, CaptureMode.MODE.LIVE_MODE);
        }
        if (InfiConfig.getConfig().isDirectionsEnabled()) {
            // The direction keys only react while the list holds a photo; here it holds the one
            // being retaken.
            ArrayList<ImageDetails> images = new ArrayList<>();
            images.add(imageDetail);
            return new SnakeOrder.SnakeOrderBuilder(context)
                    .setCurrentOrient(mCurrentOrient)
                    .setParentView(view)
                    .setmImageDirectionList(images)
                    .isFirstImageAtRetakeScreen(position <= 0)
                    .build();
        }
        return new NoCaptureLogic(view, new ArrayList<>(), true);
    }

    /**
     * The photo taken just before the one being retaken, from the session (or the KPI evidence).
     */
    private ImageDetails getPreviousImage() {
        // Position 0 has no photo before it, and -1 means the position is unknown.
        if (position <= 0) {
            return null;
        }
        // A non-null external session id means an evidence photo is being retaken, so the list
        // comes from the KPI images; otherwise it is the session's photos by group id, in capture
        // order.
        ArrayList<ImageDetails> images = externalSessionId != null
                ? DatabaseWrapper.getKpiImages(externalSessionId)
                : DatabaseWrapper.fetchImages(String.valueOf(imageDetail.getGroupId()));
        // Index position - 1 must exist: with 3 images, position 3 reads index 2 while position 4
        // gives null.
        if (images == null || position - 1 >= images.size()) {
            return null;
        }
        return images.get(position - 1);
    }

    private void initZoomRuler(Context context) {
        // Zoom is offered only when the preference is on and the stored maximum is above 0;
        // otherwise the whole zoom control stays hidden and no listener is set.
        int maxZoom = AllavioPreferences.getZoomLevel(context);
        boolean isZoomAllowed = AllavioPreferences.getZoomPref(context) && maxZoom > 0;
        binding.zoomLayout.setVisibility(isZoomAllowed ? View.VISIBLE : View.GONE);
        // The slider and its label start hidden and are shown and hidden together by the zoom
        // button below.
        binding.zoomLevelSlider.setVisibility(View.GONE);
        binding.zoomLevel.setVisibility(View.GONE);
        binding.zoomLevelTextview.setVisibility(View.GONE);
        if (!isZoomAllowed) {
            return;
        }
        // Slider values run from 0 to the stored maximum; 0 is shown as 1.0x.
        binding.zoomLevelSlider.setMinMaxValue(0, maxZoom);
        binding.zoomLayout.setOnClickListener(v -> {
            int visibility = binding.zoomLevelSlider.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            binding.zoomLevelSlider.setVisibility(visibility);
            binding.zoomLevelTextview.setVisibility(visibility);
        });
        binding.zoomLevelSlider.setValuePickerListener(new RulerValuePickerListener() {
            @Override
            public void onValueChange(int selectedValue) {
                // The label shows (value + 10) / 10, so a slider value of 5 reads 1.5x and 0 reads
                // 1.0x.
                showZoomRatio((selectedValue + 10) / 10f);
                // Nothing reaches the camera before it has started, and a value equal to the
                // camera's current zoom is skipped, which is the case when onZoomEnd moved the
                // slider to match a pinch.
                if (isCameraStarted && selectedValue != cameraXBase.getZoom()) {
                    cameraXBase.setLinearZoom(selectedValue);
                }
            }

            @Override
            public void onIntermediateValueChange(int selectedValue) {
                // While the slider is still moving only the label changes; the camera zoom follows
                // in onValueChange.
                showZoomRatio((selectedValue + 10) / 10f);
            }
        });
    }

    private void showZoomRatio(float ratio) {
        // Zoom callbacks can arrive after the view is destroyed, hence the null check;
        // Locale.ENGLISH keeps the decimal point a dot whatever the device language.
        if (binding == null) return;
        binding.zoomLevelTextview.setText(String.format(Locale.ENGLISH, "%.1fx", ratio));
    }

    private void onCaptureClicked() {
        // A capture already running, or a capture behaviour that refuses this shot in the current
        // orientation, leaves the tap without effect.
        if (isCapturing || !captureBehaviour.onImageCapture(mCurrentOrient)) {
            return;
        }
        // Set before capturePhoto so a tap during the capture is ignored until onImageSaved or
        // onCaptureFailed clears it.
        isCapturing = true;
        binding.progress.setVisibility(View.VISIBLE);
        cameraXBase.capturePhoto();
    }

    /**
     * Camera executor: keeps the photo and checks its quality.
     */
    private void handleCapturedFile(File tempFile) {
        Context context = getContext();
        // A detached fragment has no context; the photo is then dropped.
        if (context == null) {
            return;
        }
        File imageFile;
        try {
            // The temporary camera file is copied to the app's image file; if that throws, the
            // failure is posted to the main thread and nothing else runs.
            imageFile = CameraFragment.copyToImageFile(context, tempFile);
        } catch (Exception e) {
            e.printStackTrace();
            mainHandler.post(this::onCaptureFailed);
            return;
        }
        // Decoding and the poor-quality check run here on the camera executor, keeping that work
        // off the main thread.
        Bitmap bitmap = CameraFragment.decodeSampledBitmap(context, Uri.fromFile(imageFile).toString());
        List<ClassifiedItem> poorQualityItems = CameraFragment.checkPoorQuality(bitmap);
        // Only the finished result is posted; onImageSaved runs on the main thread and checks
        // binding again.
        mainHandler.post(() -> onImageSaved(imageFile, poorQualityItems));
    }

    private void onImageSaved(File imageFile, List<ClassifiedItem> poorQualityItems) {
        // The view may have been destroyed while the photo was handled; then the result is
        // dropped.
        if (binding == null) {
            return;
        }
        // The flag and controls are reset before either outcome, so after choosing to retake on
        // the quality screen the shutter works again.
        isCapturing = false;
        binding.progress.setVisibility(View.GONE);
        enableCaptureControls();

        // This changes imageDetail itself; the same object is what the quality screen and the
        // result carry.
        ImageDetails newImage = updateImageDetail(Uri.fromFile(imageFile).toString());
        // A null or empty list means no quality problem was found, and the photo goes back to the
        // caller at once.
        if (poorQualityItems == null || poorQualityItems.isEmpty()) {
            returnImage(newImage);
            return;
        }
        PoorQualityImageFragment fragment = PoorQualityImageFragment.newInstance(new PoorQualityImageModel(newImage, poorQualityItems),
                new PoorQualityImageFragment.OnPoorImageAction() {
                    @Override
                    public void onSaveImage(PoorQualityImageModel item) {
                        // Keeping the photo despite its quality returns it exactly like a clean
                        // one.
                        returnImage(item.getItem());
                    }

                    @Override
                    public void onRetakeImage(PoorQualityImageModel item) {
                        // Retaking from the quality screen only deletes the new file; this screen
                        // stays open for another shot.
                        if (!imageFile.delete()) {
                            Log.i(TAG, "onRetakeImage: not deleted " + imageFile);
                        }
                    }
                });
        // The quality screen is added on top in the activity's container; commitAllowingStateLoss
        // lets the transaction go through even when the activity state is already saved.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, PoorQualityImageFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The image being retaken, now with the new path and the flash and zoom it was taken with.
     */
    private ImageDetails updateImageDetail(String newImageUri) {
        imageDetail.setImageUri(newImageUri);
        // Flash is read from the camera and zoom from the slider's current value, so both record
        // what was in effect for the new shot.
        imageDetail.setFLASH(cameraXBase.getFlashEnabled());
        imageDetail.setZOOM(binding.zoomLevelSlider.getCurrentValue());
        // A direction already on the image is kept; the argument direction fills it only when
        // missing.
        if (imageDetail.getDirection() == null) {
            imageDetail.setDirection(imageDirection);
        }
        return imageDetail;
    }

    private void returnImage(ImageDetails newImage) {
        // With on-device AI enabled, the new photo is also handed to InvalidImageTask, which runs
        // its check on its own thread.
        if (AllavioPreferences.getOnDeviceAiEnabled()) {
            InvalidImageTask.getInstance().fetchAndStoreDataWithThread(newImage);
        }
        Activity activity = requireActivity();
        Intent data = new Intent()
                .putExtra(IntentConstants.IMAGE_DETAIL_OBJECT, newImage)
                .putExtra(IntentConstants.IMAGE_POSITION, position)
                .putExtra(IntentConstants.IMAGE_DETAILS, newImage.getImageUri());
        // RESULT_OK carries the image, its position and its new path; finishing the activity ends
        // this screen.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private void onCaptureFailed() {
        // Cleared before the binding check so a later capture is not blocked even when the view is
        // gone.
        isCapturing = false;
        if (binding == null) {
            return;
        }
        binding.progress.setVisibility(View.GONE);
        enableCaptureControls();
        // The message is looked up through StringResourceLanguageUtils, so it follows the app's
        // chosen language.
        Toast.makeText(requireContext(), StringResourceLanguageUtils.getStringForGivenResourceId(R.string.camera_screen_image_not_captured_error), Toast.LENGTH_LONG).show();
    }

    /**
     * SnakeOrder disables the shutter and flash while a capture is handled.
     */
    private void enableCaptureControls() {
        // Both enabled and clickable are restored on each control, after a saved photo and after a
        // failure alike.
        binding.captureIv.setEnabled(true);
        binding.captureIv.setClickable(true);
        binding.flashOn.setEnabled(true);
        binding.flashOn.setClickable(true);
        binding.flashOff.setEnabled(true);
        binding.flashOff.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The orientation listener runs only between onResume and onPause.
        if (cameraXBase != null) cameraXBase.setOrientationEventListener(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraXBase != null) cameraXBase.setOrientationEventListener(false);
    }

    @Override
    public void onDestroyView() {
        if (cameraXBase != null) {
            // The camera listener and executor are stopped before the binding is cleared, and
            // pending main-thread posts are removed, so no photo or failure callback works on a
            // destroyed view.
            cameraXBase.setOrientationEventListener(false);
            cameraXBase.shutDownExecutor();
        }
        // A null token removes every queued callback and message of this handler.
        mainHandler.removeCallbacksAndMessages(null);
        isCameraStarted = false;
        binding = null;
        super.onDestroyView();
    }

    // --- OwnCameraXListeners -------------------------------------------------------------------

    @Override
    public void onCameraStarted() {
        // Set before the slider moves, so that if selectValue reports the value through
        // onValueChange, the replaced photo's zoom is passed on to the camera.
        isCameraStarted = true;
        if (binding != null && binding.zoomLayout.getVisibility() == View.VISIBLE) {
            binding.zoomLevelSlider.selectValue(zoomValue);
        }
    }

    @Override
    public void onCameraFailed() {
        Log.i(TAG, "onCameraFailed");
        // A failure needs handling here only when a shot was waiting; otherwise it is just logged.
        if (isCapturing) onCaptureFailed();
    }

    @Override
    public void cameraNotAvailable() {
        Log.i(TAG, "cameraNotAvailable");
        if (isCapturing) onCaptureFailed();
    }

    @Override
    public void onZoomBegin() {
    }

    @Override
    public void onZoomStateChanged(float zoomRatio) {
        // Pinch zoom updates only the label; the slider follows in onZoomEnd.
        showZoomRatio(zoomRatio);
    }

    @Override
    public void onZoomEnd() {
        // After a pinch the slider is moved to the camera's zoom; onValueChange then sees an equal
        // value and does not set it again.
        if (binding != null && isCameraStarted && binding.zoomLayout.getVisibility() == View.VISIBLE) {
            binding.zoomLevelSlider.selectValue(cameraXBase.getZoom());
        }
    }

    @Override
    public void onPictureTaken(File image) {
        handleCapturedFile(image);
    }

    @Override
    public void onPictureTakenError(ImageCaptureException exception) {
        // Capture errors arrive off the main thread, so the failure handling is posted.
        mainHandler.post(this::onCaptureFailed);
    }

    @Override
    public void flashStateChanged(boolean enabled) {
        // Flash changes are posted to the main thread: with flash on, flashOn shows and flashOff
        // hides, and the other way round.
        mainHandler.post(() -> {
            if (binding == null) return;
            binding.flashOn.setVisibility(enabled ? View.VISIBLE : View.GONE);
            binding.flashOff.setVisibility(enabled ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public void onPreviewFrameAvailable(byte[] bytesArr, int height, int width, int imageFormat) {
    }

    @Override
    public void onPreviewBitmapAvailable(Bitmap bitmap) {
    }
}

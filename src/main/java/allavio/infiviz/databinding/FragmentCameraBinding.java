/*
 * Binds the views of the fragment_camera layout to typed final fields so callers reach each view
 * without repeated lookups. A caller either calls one of the inflate overloads, which hand the
 * inflated root to bind, or passes an already inflated root straight to bind. bind finds every
 * child ID this class declares under that root and wraps the bay-stack view in its own
 * LayoutBayStackBinding. It then passes every result to the private constructor, which only stores
 * them. If any ID is absent, no binding is built and a NullPointerException naming that ID is
 * thrown. getRoot returns the root the views were found under.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.CameraActivity.modifiedSeekbar.RulerValuePicker;
import allavio.infiviz.R;

/**
 * Every public field is final and set once in the constructor, so a binding always points at the
 * one view tree it was built from; a re-inflated layout needs a new instance from inflate or bind.
 */
public final class FragmentCameraBinding implements ViewBinding {
    /**
     * Private root of the bound tree, exposed only through getRoot. bind casts the incoming root
     * to RelativeLayout, so the layout's top element must be that class or a subclass.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final TextView bayCountTvNextbay;

    /**
     * Holds a nested binding rather than a view. bind finds the included view by bay_stack_layout
     * and hands it to LayoutBayStackBinding.bind, so that sub-tree's children are reached through
     * this object's fields, not through fields here.
     */
    @NonNull
    public final LayoutBayStackBinding bayStackLayout;

    @NonNull
    public final LinearLayout bottomResultLayout;

    @NonNull
    public final ImageView bottomView;

    @NonNull
    public final LinearLayout camFeatureLayout;

    /**
     * A CameraX PreviewView found under the camera ID; this class only stores the reference and
     * configures nothing on it.
     */
    @NonNull
    public final PreviewView camera;

    @NonNull
    public final ImageView cameraIcon;

    @NonNull
    public final LinearLayout cameraToolsView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final ImageView captureImage;

    @NonNull
    public final ImageView captureIv;

    @NonNull
    public final ImageView captureStartIv;

    @NonNull
    public final RelativeLayout cropsLayout;

    @NonNull
    public final TextView devicePhotosLabelTxt;

    @NonNull
    public final LinearLayout devicePhotosLayout;

    @NonNull
    public final ImageView downIv;

    /**
     * Material CircularProgressIndicator, a separate view from the framework ProgressBar held in
     * progressBar; the two are found by different IDs.
     */
    @NonNull
    public final CircularProgressIndicator downloadProgress;

    @NonNull
    public final LinearLayout downloadingLayout;

    @NonNull
    public final TextView downloadingModelsTxt;

    @NonNull
    public final TextView flashLabelTxt;

    @NonNull
    public final LinearLayout flashLayout;

    @NonNull
    public final ImageView flashOff;

    @NonNull
    public final ImageView flashOn;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final ImageView leftView;

    @NonNull
    public final TextView magnifyLabelTxt;

    @NonNull
    public final LinearLayout nextBayLayout;

    @NonNull
    public final TextView nextBayTextview;

    @NonNull
    public final TextView photoCountTv;

    @NonNull
    public final TextView photoTakenLabelTxt;

    @NonNull
    public final ImageView previewImage;

    /**
     * Typed as a FrameLayout container, not a progress widget; the ProgressBar itself is the
     * progressBar field.
     */
    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView referenceLabelTxt;

    @NonNull
    public final LinearLayout referenceLayout;

    @NonNull
    public final ImageView rightBayIcon;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final ImageView rightView;

    @NonNull
    public final ImageView rotateIv;

    @NonNull
    public final TextView rotateLabelTxt;

    @NonNull
    public final LinearLayout rotateLayout;

    @NonNull
    public final ImageView scaleImage;

    @NonNull
    public final LinearLayout scaleLevelLayout;

    @NonNull
    public final ImageView settingsIv;

    @NonNull
    public final ImageView stopIv;

    @NonNull
    public final TextView stopLabelTxt;

    @NonNull
    public final LinearLayout stopLayout;

    @NonNull
    public final TextView storeLabelTv;

    @NonNull
    public final LinearLayout storeNameLayout;

    @NonNull
    public final TextView storeNameTv;

    @NonNull
    public final ImageView topView;

    @NonNull
    public final TextView tvIdentify;

    @NonNull
    public final TextView typeLabelTxt;

    @NonNull
    public final TextView typeTv;

    @NonNull
    public final ImageView undoIv;

    @NonNull
    public final TextView undoLabelTxt;

    @NonNull
    public final LinearLayout undoLayout;

    @NonNull
    public final ImageView upIv;

    @NonNull
    public final ImageView zoomIcon;

    @NonNull
    public final LinearLayout zoomLayout;

    @NonNull
    public final TextView zoomLevel;

    /**
     * Typed as the app's RulerValuePicker, so the view declared under zoom_level_slider must be
     * that class or a subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final RulerValuePicker zoomLevelSlider;

    @NonNull
    public final TextView zoomLevelTextview;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling. The constructor does no checks or work of its own; it stores each reference
     * in the field of the same name.
     */
    private FragmentCameraBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout arrowLayout, @NonNull TextView bayCountTvNextbay,
            @NonNull LayoutBayStackBinding bayStackLayout,
            @NonNull LinearLayout bottomResultLayout, @NonNull ImageView bottomView,
            @NonNull LinearLayout camFeatureLayout, @NonNull PreviewView camera,
            @NonNull ImageView cameraIcon, @NonNull LinearLayout cameraToolsView,
            @NonNull TextView cancelTv, @NonNull ImageView captureImage, @NonNull ImageView captureIv,
            @NonNull ImageView captureStartIv, @NonNull RelativeLayout cropsLayout,
            @NonNull TextView devicePhotosLabelTxt, @NonNull LinearLayout devicePhotosLayout,
            @NonNull ImageView downIv, @NonNull CircularProgressIndicator downloadProgress,
            @NonNull LinearLayout downloadingLayout, @NonNull TextView downloadingModelsTxt,
            @NonNull TextView flashLabelTxt, @NonNull LinearLayout flashLayout,
            @NonNull ImageView flashOff, @NonNull ImageView flashOn, @NonNull FrameLayout frameLayout,
            @NonNull ImageView leftIv, @NonNull ImageView leftView, @NonNull TextView magnifyLabelTxt,
            @NonNull LinearLayout nextBayLayout, @NonNull TextView nextBayTextview,
            @NonNull TextView photoCountTv, @NonNull TextView photoTakenLabelTxt,
            @NonNull ImageView previewImage, @NonNull FrameLayout progress,
            @NonNull ProgressBar progressBar, @NonNull TextView referenceLabelTxt,
            @NonNull LinearLayout referenceLayout, @NonNull ImageView rightBayIcon,
            @NonNull ImageView rightIv, @NonNull ImageView rightView, @NonNull ImageView rotateIv,
            @NonNull TextView rotateLabelTxt, @NonNull LinearLayout rotateLayout,
            @NonNull ImageView scaleImage, @NonNull LinearLayout scaleLevelLayout,
            @NonNull ImageView settingsIv, @NonNull ImageView stopIv, @NonNull TextView stopLabelTxt,
            @NonNull LinearLayout stopLayout, @NonNull TextView storeLabelTv,
            @NonNull LinearLayout storeNameLayout, @NonNull TextView storeNameTv,
            @NonNull ImageView topView, @NonNull TextView tvIdentify,
            @NonNull TextView typeLabelTxt, @NonNull TextView typeTv, @NonNull ImageView undoIv,
            @NonNull TextView undoLabelTxt, @NonNull LinearLayout undoLayout, @NonNull ImageView upIv,
            @NonNull ImageView zoomIcon, @NonNull LinearLayout zoomLayout,
            @NonNull TextView zoomLevel, @NonNull RulerValuePicker zoomLevelSlider,
            @NonNull TextView zoomLevelTextview) {
        // These are plain reference assignments, so the fields share the live views in the tree;
        // any change made through a field shows on screen.
        this.rootView = rootView;
        this.arrowLayout = arrowLayout;
        this.bayCountTvNextbay = bayCountTvNextbay;
        this.bayStackLayout = bayStackLayout;
        this.bottomResultLayout = bottomResultLayout;
        this.bottomView = bottomView;
        this.camFeatureLayout = camFeatureLayout;
        this.camera = camera;
        this.cameraIcon = cameraIcon;
        this.cameraToolsView = cameraToolsView;
        this.cancelTv = cancelTv;
        this.captureImage = captureImage;
        this.captureIv = captureIv;
        this.captureStartIv = captureStartIv;
        this.cropsLayout = cropsLayout;
        this.devicePhotosLabelTxt = devicePhotosLabelTxt;
        this.devicePhotosLayout = devicePhotosLayout;
        this.downIv = downIv;
        this.downloadProgress = downloadProgress;
        this.downloadingLayout = downloadingLayout;
        this.downloadingModelsTxt = downloadingModelsTxt;
        this.flashLabelTxt = flashLabelTxt;
        this.flashLayout = flashLayout;
        this.flashOff = flashOff;
        this.flashOn = flashOn;
        this.frameLayout = frameLayout;
        this.leftIv = leftIv;
        this.leftView = leftView;
        this.magnifyLabelTxt = magnifyLabelTxt;
        this.nextBayLayout = nextBayLayout;
        this.nextBayTextview = nextBayTextview;
        this.photoCountTv = photoCountTv;
        this.photoTakenLabelTxt = photoTakenLabelTxt;
        this.previewImage = previewImage;
        this.progress = progress;
        this.progressBar = progressBar;
        this.referenceLabelTxt = referenceLabelTxt;
        this.referenceLayout = referenceLayout;
        this.rightBayIcon = rightBayIcon;
        this.rightIv = rightIv;
        this.rightView = rightView;
        this.rotateIv = rotateIv;
        this.rotateLabelTxt = rotateLabelTxt;
        this.rotateLayout = rotateLayout;
        this.scaleImage = scaleImage;
        this.scaleLevelLayout = scaleLevelLayout;
        this.settingsIv = settingsIv;
        this.stopIv = stopIv;
        this.stopLabelTxt = stopLabelTxt;
        this.stopLayout = stopLayout;
        this.storeLabelTv = storeLabelTv;
        this.storeNameLayout = storeNameLayout;
        this.storeNameTv = storeNameTv;
        this.topView = topView;
        this.tvIdentify = tvIdentify;
        this.typeLabelTxt = typeLabelTxt;
        this.typeTv = typeTv;
        this.undoIv = undoIv;
        this.undoLabelTxt = undoLabelTxt;
        this.undoLayout = undoLayout;
        this.upIv = upIv;
        this.zoomIcon = zoomIcon;
        this.zoomLayout = zoomLayout;
        this.zoomLevel = zoomLevel;
        this.zoomLevelSlider = zoomLevelSlider;
        this.zoomLevelTextview = zoomLevelTextview;
    }

    /**
     * Narrows ViewBinding.getRoot to RelativeLayout through a covariant return, so callers get the
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no
     * container to build layout params for the root element's layout attributes, so the caller
     * that adds the root later supplies them.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView directly.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With attachToRoot true,
        // LayoutInflater.inflate returns the parent instead of the new root, and bind needs the
        // layout's own root. The parent is still passed so the root gets layout params generated
        // by that parent.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child. If attachToParent is true and
            // parent is null, this line throws NullPointerException before any binding is made.
            parent.addView(root);
        }
        // bind runs after attaching. If a required view is missing, the exception leaves the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Entry point for a tree that is already inflated. rootView must be a RelativeLayout, since
     * the final step casts it. A different root type fails with ClassCastException only after
     * every lookup has passed. If rootView is not a ViewGroup at all, the first lookup returns
     * null and the error names arrow_layout.
     */
    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its ID.
        int id;
        // The labelled block gives failures a single exit. Each null check breaks out of it and
        // skips the constructor call. A full run returns from inside the block and never reaches
        // the throw below it.
        missingId: {
            // Lookups run in the same order as the fields. For example, if a layout lacks both
            // camera and zoom_icon, the break at camera fires first and the message names camera;
            // zoom_icon is never checked.
            id = R.id.arrow_layout;
            // ViewBindings.findChildViewById searches the children of rootView in child order, not
            // rootView itself, and returns the first match or null. With duplicate IDs the
            // earliest child sub-tree wins. The result is assigned to the declared type through a
            // generic return, so a view of another class under this ID raises ClassCastException
            // instead of a null break.
            LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }

            id = R.id.bay_count_tv_nextbay;
            TextView bayCountTvNextbay = ViewBindings.findChildViewById(rootView, id);
            if (bayCountTvNextbay == null) {
                break missingId;
            }

            // Looked up as a plain View because it is not stored directly; it only feeds the
            // nested binding below.
            id = R.id.bay_stack_layout;
            View bayStackLayout = ViewBindings.findChildViewById(rootView, id);
            if (bayStackLayout == null) {
                break missingId;
            }
            // Any exception from LayoutBayStackBinding.bind is not caught here. It propagates out
            // of this method, and the lookups after this one are skipped.
            LayoutBayStackBinding binding_bayStackLayout = LayoutBayStackBinding.bind(bayStackLayout);

            id = R.id.bottomResultLayout;
            LinearLayout bottomResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomResultLayout == null) {
                break missingId;
            }

            id = R.id.bottom_view;
            ImageView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cam_feature_layout;
            LinearLayout camFeatureLayout = ViewBindings.findChildViewById(rootView, id);
            if (camFeatureLayout == null) {
                break missingId;
            }

            id = R.id.camera;
            // Assigned to PreviewView, so the layout must declare a CameraX PreviewView, or a
            // subclass, under this ID.
            PreviewView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.camera_icon;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.camera_tools_view;
            LinearLayout cameraToolsView = ViewBindings.findChildViewById(rootView, id);
            if (cameraToolsView == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.captureImage;
            ImageView captureImage = ViewBindings.findChildViewById(rootView, id);
            if (captureImage == null) {
                break missingId;
            }

            id = R.id.capture_iv;
            ImageView captureIv = ViewBindings.findChildViewById(rootView, id);
            if (captureIv == null) {
                break missingId;
            }

            id = R.id.capture_start_iv;
            ImageView captureStartIv = ViewBindings.findChildViewById(rootView, id);
            if (captureStartIv == null) {
                break missingId;
            }

            id = R.id.crops_layout;
            RelativeLayout cropsLayout = ViewBindings.findChildViewById(rootView, id);
            if (cropsLayout == null) {
                break missingId;
            }

            id = R.id.device_photos_label_txt;
            TextView devicePhotosLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (devicePhotosLabelTxt == null) {
                break missingId;
            }

            id = R.id.device_photos_layout;
            LinearLayout devicePhotosLayout = ViewBindings.findChildViewById(rootView, id);
            if (devicePhotosLayout == null) {
                break missingId;
            }

            id = R.id.down_iv;
            ImageView downIv = ViewBindings.findChildViewById(rootView, id);
            if (downIv == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            // Assigned to the Material indicator type, so the layout must use
            // CircularProgressIndicator, not a framework ProgressBar, under downloadProgress.
            CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.downloadingLayout;
            LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadingLayout == null) {
                break missingId;
            }

            id = R.id.downloading_models_txt;
            TextView downloadingModelsTxt = ViewBindings.findChildViewById(rootView, id);
            if (downloadingModelsTxt == null) {
                break missingId;
            }

            id = R.id.flash_label_txt;
            TextView flashLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (flashLabelTxt == null) {
                break missingId;
            }

            id = R.id.flash_layout;
            LinearLayout flashLayout = ViewBindings.findChildViewById(rootView, id);
            if (flashLayout == null) {
                break missingId;
            }

            id = R.id.flash_off;
            ImageView flashOff = ViewBindings.findChildViewById(rootView, id);
            if (flashOff == null) {
                break missingId;
            }

            id = R.id.flash_on;
            ImageView flashOn = ViewBindings.findChildViewById(rootView, id);
            if (flashOn == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.left_iv;
            ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.left_view;
            ImageView leftView = ViewBindings.findChildViewById(rootView, id);
            if (leftView == null) {
                break missingId;
            }

            id = R.id.magnify_label_txt;
            TextView magnifyLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (magnifyLabelTxt == null) {
                break missingId;
            }

            id = R.id.next_bay_layout;
            LinearLayout nextBayLayout = ViewBindings.findChildViewById(rootView, id);
            if (nextBayLayout == null) {
                break missingId;
            }

            id = R.id.next_bay_textview;
            TextView nextBayTextview = ViewBindings.findChildViewById(rootView, id);
            if (nextBayTextview == null) {
                break missingId;
            }

            id = R.id.photo_count_tv;
            TextView photoCountTv = ViewBindings.findChildViewById(rootView, id);
            if (photoCountTv == null) {
                break missingId;
            }

            id = R.id.photo_taken_label_txt;
            TextView photoTakenLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (photoTakenLabelTxt == null) {
                break missingId;
            }

            id = R.id.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.progress;
            // progress and progressBar are separate IDs with different types: a FrameLayout here
            // and a ProgressBar next. Swapping them in the layout would fail the type check, not
            // the null check.
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.reference_label_txt;
            TextView referenceLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (referenceLabelTxt == null) {
                break missingId;
            }

            id = R.id.reference_layout;
            LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
            if (referenceLayout == null) {
                break missingId;
            }

            id = R.id.right_bay_icon;
            ImageView rightBayIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightBayIcon == null) {
                break missingId;
            }

            id = R.id.right_iv;
            ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
            if (rightIv == null) {
                break missingId;
            }

            id = R.id.right_view;
            ImageView rightView = ViewBindings.findChildViewById(rootView, id);
            if (rightView == null) {
                break missingId;
            }

            id = R.id.rotate_iv;
            ImageView rotateIv = ViewBindings.findChildViewById(rootView, id);
            if (rotateIv == null) {
                break missingId;
            }

            id = R.id.rotate_label_txt;
            TextView rotateLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (rotateLabelTxt == null) {
                break missingId;
            }

            id = R.id.rotate_layout;
            LinearLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotateLayout == null) {
                break missingId;
            }

            id = R.id.scale_image;
            ImageView scaleImage = ViewBindings.findChildViewById(rootView, id);
            if (scaleImage == null) {
                break missingId;
            }

            id = R.id.scale_level_layout;
            LinearLayout scaleLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (scaleLevelLayout == null) {
                break missingId;
            }

            id = R.id.settings_iv;
            ImageView settingsIv = ViewBindings.findChildViewById(rootView, id);
            if (settingsIv == null) {
                break missingId;
            }

            id = R.id.stop_iv;
            ImageView stopIv = ViewBindings.findChildViewById(rootView, id);
            if (stopIv == null) {
                break missingId;
            }

            id = R.id.stop_label_txt;
            TextView stopLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (stopLabelTxt == null) {
                break missingId;
            }

            id = R.id.stop_layout;
            LinearLayout stopLayout = ViewBindings.findChildViewById(rootView, id);
            if (stopLayout == null) {
                break missingId;
            }

            id = R.id.store_label_tv;
            TextView storeLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (storeLabelTv == null) {
                break missingId;
            }

            id = R.id.store_name_layout;
            LinearLayout storeNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (storeNameLayout == null) {
                break missingId;
            }

            id = R.id.store_name_tv;
            TextView storeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (storeNameTv == null) {
                break missingId;
            }

            id = R.id.top_view;
            ImageView topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvIdentify;
            TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentify == null) {
                break missingId;
            }

            id = R.id.type_label_txt;
            TextView typeLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (typeLabelTxt == null) {
                break missingId;
            }

            id = R.id.type_tv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            id = R.id.undo_iv;
            ImageView undoIv = ViewBindings.findChildViewById(rootView, id);
            if (undoIv == null) {
                break missingId;
            }

            id = R.id.undo_label_txt;
            TextView undoLabelTxt = ViewBindings.findChildViewById(rootView, id);
            if (undoLabelTxt == null) {
                break missingId;
            }

            id = R.id.undo_layout;
            LinearLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
            if (undoLayout == null) {
                break missingId;
            }

            id = R.id.up_iv;
            ImageView upIv = ViewBindings.findChildViewById(rootView, id);
            if (upIv == null) {
                break missingId;
            }

            id = R.id.zoom_icon;
            ImageView zoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (zoomIcon == null) {
                break missingId;
            }

            id = R.id.zoom_layout;
            LinearLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (zoomLayout == null) {
                break missingId;
            }

            id = R.id.zoom_level;
            TextView zoomLevel = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevel == null) {
                break missingId;
            }

            id = R.id.zoom_level_slider;
            // Uses the app's own view class. If the layout declares a different widget under this
            // ID, the failure is a ClassCastException rather than a missing-view message.
            RulerValuePicker zoomLevelSlider = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevelSlider == null) {
                break missingId;
            }

            id = R.id.zoom_level_textview;
            TextView zoomLevelTextview = ViewBindings.findChildViewById(rootView, id);
            if (zoomLevelTextview == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every constructor argument is non-null.
            // The arguments must stay in the constructor's parameter order. Many share a type,
            // such as ImageView and TextView, so swapping two would still compile but bind the
            // wrong views to the wrong fields.
            return new FragmentCameraBinding((RelativeLayout) rootView, arrowLayout,
                    bayCountTvNextbay, binding_bayStackLayout, bottomResultLayout, bottomView,
                    camFeatureLayout, camera, cameraIcon, cameraToolsView, cancelTv, captureImage,
                    captureIv, captureStartIv, cropsLayout, devicePhotosLabelTxt,
                    devicePhotosLayout, downIv, downloadProgress, downloadingLayout,
                    downloadingModelsTxt, flashLabelTxt, flashLayout, flashOff, flashOn,
                    frameLayout, leftIv, leftView, magnifyLabelTxt, nextBayLayout, nextBayTextview,
                    photoCountTv, photoTakenLabelTxt, previewImage, progress, progressBar,
                    referenceLabelTxt, referenceLayout, rightBayIcon, rightIv, rightView, rotateIv,
                    rotateLabelTxt, rotateLayout, scaleImage, scaleLevelLayout, settingsIv, stopIv,
                    stopLabelTxt, stopLayout, storeLabelTv, storeNameLayout, storeNameTv, topView,
                    tvIdentify, typeLabelTxt, typeTv, undoIv, undoLabelTxt, undoLayout, upIv,
                    zoomIcon, zoomLayout, zoomLevel, zoomLevelSlider, zoomLevelTextview);
        }
        // getResourceName turns the numeric ID into its full resource name, package, type and
        // entry, so the message names the view instead of a raw integer. Resources.getResourceName
        // throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object exists at this point and the found views are discarded. The only side
        // effect left is a root that the inflate overload may already have attached to its parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

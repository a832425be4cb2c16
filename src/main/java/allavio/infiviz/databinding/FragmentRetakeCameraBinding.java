/*
 * Holds direct references to the views of the fragment_retake_camera layout, so callers can reach
 * them without repeated lookups. An instance is only ever built by bind, which is reached either
 * directly with an existing view tree or through the inflate overloads after they inflate the
 * layout. bind searches the tree for each ID in a fixed order and throws at the first one it
 * cannot find, so a returned binding has every field set. The bay stack view is stored as its own
 * LayoutBayStackBinding rather than as a raw view. All fields are final and are set once in the
 * private constructor.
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

import allavio.infiviz.CameraActivity.modifiedSeekbar.RulerValuePicker;
import allavio.infiviz.R;

/**
 * Implements ViewBinding so that getRoot exposes the RelativeLayout at the top of the inflated
 * tree, which is what a fragment hands back as its content view.
 */
public final class FragmentRetakeCameraBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so the layout's top element must be a
   * RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowLayout;

  /**
   * A nested binding for an included layout, built by LayoutBayStackBinding.bind from the view
   * found under R.id.bay_stack_layout; its children are reached through this object, not through
   * this class.
   */
  @NonNull
  public final LayoutBayStackBinding bayStackLayout;

  @NonNull
  public final LinearLayout bottomResultLayout;

  @NonNull
  public final ImageView bottomView;

  /**
   * CameraX preview surface; it is located like any other child, and nothing here attaches a
   * camera to it.
   */
  @NonNull
  public final PreviewView camera;

  @NonNull
  public final LinearLayout cameraFeatureLayout;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final LinearLayout cameraToolsView;

  @NonNull
  public final ImageView captureIv;

  @NonNull
  public final ImageView captureStartIv;

  @NonNull
  public final RelativeLayout cropsLayout;

  @NonNull
  public final ImageView downIv;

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

  /**
   * A FrameLayout under R.id.progress, distinct from the ProgressBar below under R.id.progressBar;
   * the two IDs differ only in case style, so pick the intended one when changing visibility.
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
  public final ImageView topView;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final ImageView upIv;

  @NonNull
  public final ImageView zoomIcon;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final TextView zoomLevel;

  /**
   * Typed as the app's RulerValuePicker, so the view under R.id.zoom_level_slider must be that
   * class; any other view type fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final RulerValuePicker zoomLevelSlider;

  @NonNull
  public final TextView zoomLevelTextview;

  /**
   * Private, so bind is the only way in; it performs no null checks and relies on bind having
   * verified every argument first.
   */
  private FragmentRetakeCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowLayout, @NonNull LayoutBayStackBinding bayStackLayout,
      @NonNull LinearLayout bottomResultLayout, @NonNull ImageView bottomView,
      @NonNull PreviewView camera, @NonNull LinearLayout cameraFeatureLayout,
      @NonNull ImageView cameraIcon, @NonNull LinearLayout cameraToolsView,
      @NonNull ImageView captureIv, @NonNull ImageView captureStartIv,
      @NonNull RelativeLayout cropsLayout, @NonNull ImageView downIv,
      @NonNull TextView flashLabelTxt, @NonNull LinearLayout flashLayout,
      @NonNull ImageView flashOff, @NonNull ImageView flashOn,
      @NonNull FrameLayout frameLayout, @NonNull ImageView leftIv,
      @NonNull ImageView leftView, @NonNull TextView magnifyLabelTxt,
      @NonNull LinearLayout nextBayLayout, @NonNull TextView nextBayTextview,
      @NonNull FrameLayout progress, @NonNull ProgressBar progressBar,
      @NonNull TextView referenceLabelTxt, @NonNull LinearLayout referenceLayout,
      @NonNull ImageView rightBayIcon, @NonNull ImageView rightIv, @NonNull ImageView rightView,
      @NonNull ImageView rotateIv, @NonNull TextView rotateLabelTxt,
      @NonNull LinearLayout rotateLayout, @NonNull ImageView scaleImage,
      @NonNull LinearLayout scaleLevelLayout, @NonNull ImageView settingsIv,
      @NonNull ImageView topView, @NonNull TextView tvIdentify, @NonNull ImageView upIv,
      @NonNull ImageView zoomIcon, @NonNull LinearLayout zoomLayout,
      @NonNull TextView zoomLevel, @NonNull RulerValuePicker zoomLevelSlider,
      @NonNull TextView zoomLevelTextview) {
    // Assignments follow parameter order one to one; a new view needs a field, a parameter here
    // and a matching argument in bind's constructor call, in the same position.
    this.rootView = rootView;
    this.arrowLayout = arrowLayout;
    this.bayStackLayout = bayStackLayout;
    this.bottomResultLayout = bottomResultLayout;
    this.bottomView = bottomView;
    this.camera = camera;
    this.cameraFeatureLayout = cameraFeatureLayout;
    this.cameraIcon = cameraIcon;
    this.cameraToolsView = cameraToolsView;
    this.captureIv = captureIv;
    this.captureStartIv = captureStartIv;
    this.cropsLayout = cropsLayout;
    this.downIv = downIv;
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
    this.topView = topView;
    this.tvIdentify = tvIdentify;
    this.upIv = upIv;
    this.zoomIcon = zoomIcon;
    this.zoomLayout = zoomLayout;
    this.zoomLevel = zoomLevel;
    this.zoomLevelSlider = zoomLevelSlider;
    this.zoomLevelTextview = zoomLevelTextview;
  }

  /**
   * Returns the same view object that was passed to bind, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Never null, because bind throws rather than building a binding without a root.
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is inflated detached and gets no layout parameters
   * from any container.
   */
  @NonNull
  public static FragmentRetakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflate with true would return the parent
    // rather than the layout's own root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_retake_camera, parent, false);
    // With attachToParent true and a null parent, addView below throws a NullPointerException, so
    // callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a failed lookup still leaves the inflated tree added to
    // the parent.
    return bind(root);
  }

  /**
   * Worked case: if arrow_layout is found but bay_stack_layout is not, id still holds
   * R.id.bay_stack_layout at the break, and the exception names that ID.
   */
  @NonNull
  public static FragmentRetakeCameraBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block used as a jump target: any break skips the return and lands on the throw
    // below, while id keeps the last ID that was tried.
    missingId: {
      id = R.id.arrow_layout;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.bay_stack_layout;
      // Fetched as a plain View because only the nested binding is stored, not the view itself.
      View bayStackLayout = ViewBindings.findChildViewById(rootView, id);
      if (bayStackLayout == null) {
        break missingId;
      }
      // The included layout is bound before the remaining lookups run, so any failure inside
      // LayoutBayStackBinding.bind surfaces ahead of a missing ID further down.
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

      id = R.id.camera;
      PreviewView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_feature_layout;
      LinearLayout cameraFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraFeatureLayout == null) {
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

      id = R.id.down_iv;
      ImageView downIv = ViewBindings.findChildViewById(rootView, id);
      if (downIv == null) {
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

      id = R.id.progress;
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

      // The generic lookup casts to the declared local type, so a view of another class here fails
      // at this assignment rather than at the null check.
      id = R.id.zoom_level_slider;
      RulerValuePicker zoomLevelSlider = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevelSlider == null) {
        break missingId;
      }

      id = R.id.zoom_level_textview;
      TextView zoomLevelTextview = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevelTextview == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the argument order must match the
      // constructor's parameter order exactly.
      return new FragmentRetakeCameraBinding((RelativeLayout) rootView, arrowLayout,
          binding_bayStackLayout, bottomResultLayout, bottomView, camera, cameraFeatureLayout,
          cameraIcon, cameraToolsView, captureIv, captureStartIv, cropsLayout, downIv,
          flashLabelTxt, flashLayout, flashOff, flashOn, frameLayout, leftIv, leftView,
          magnifyLabelTxt, nextBayLayout, nextBayTextview, progress, progressBar, referenceLabelTxt,
          referenceLayout, rightBayIcon, rightIv, rightView, rotateIv, rotateLabelTxt, rotateLayout,
          scaleImage, scaleLevelLayout, settingsIv, topView, tvIdentify, upIv, zoomIcon, zoomLayout,
          zoomLevel, zoomLevelSlider, zoomLevelTextview);
    }
    // getResourceName gives the full package:type/entry form of the ID, so the message names the
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with only some
    // views filled in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

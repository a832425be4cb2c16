/*
 * Binds the selfie camera screen's view tree to typed fields without data binding or variables.
 * The root must be a FrameLayout. bind looks up seven child views by id: the camera preview, two
 * overlays, two containers and a title pair. It returns a holder only when all of them exist,
 * otherwise it throws. The inflate overloads always inflate without attaching and then call bind,
 * so every path goes through the same lookup.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;
import allavio.infiviz.selfieattendance.customui.customview.OverlayView;
import allavio.infiviz.selfieattendance.customui.scanview.CustomCameraOverlay;

public final class FragmentOncloudSelfieCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView camera;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final CustomCameraOverlay customCameraOverlay;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final OverlayView trackingOverlay;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private FragmentOncloudSelfieCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView camera, @NonNull RelativeLayout cameraLayout,
      @NonNull CustomCameraOverlay customCameraOverlay, @NonNull FrameLayout frameLayout,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull OverlayView trackingOverlay) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraLayout = cameraLayout;
    this.customCameraOverlay = customCameraOverlay;
    this.frameLayout = frameLayout;
    this.subTitle = subTitle;
    this.title = title;
    this.trackingOverlay = trackingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOncloudSelfieCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached and its root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOncloudSelfieCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachment is always false here and is done by
    // the explicit addView, so bind always receives the inflated layout's own root.
    View root = inflater.inflate(R.layout.fragment_oncloud_selfie_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOncloudSelfieCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.camera;
      // findChildViewById searches beneath rootView for this id.
      PreviewView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.custom_camera_overlay;
      CustomCameraOverlay customCameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (customCameraOverlay == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tracking_overlay;
      OverlayView trackingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (trackingOverlay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentOncloudSelfieCameraBinding((FrameLayout) rootView, camera, cameraLayout,
          customCameraOverlay, frameLayout, subTitle, title, trackingOverlay);
    }
    // Reached only by a break, with id still holding the lookup that failed, so the message names
    // the resource of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

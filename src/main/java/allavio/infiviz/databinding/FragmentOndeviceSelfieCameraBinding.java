/*
 * Gives typed access to the views of the on-device selfie camera layout. Callers either inflate
 * the layout through an inflate overload or hand an existing root view to bind, and both paths end
 * in bind. bind looks up each required child by id and builds an instance holding the root
 * FrameLayout plus seven child views. If any child is missing it throws instead of returning a
 * partly filled object, so every public field is set once an instance exists.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.R;
import allavio.infiviz.selfieattendance.customui.customview.OverlayView;

public final class FragmentOndeviceSelfieCameraBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; bind casts the view it receives to
   * FrameLayout, so a layout or caller-supplied view with another root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView camera;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final TextView downloadingModelsTxt;

  @NonNull
  public final TextView subTitleOnDeviceSelfie;

  @NonNull
  public final TextView title;

  /**
   * The assignment from the generic child lookup casts to OverlayView, so a view of another type
   * carrying the tracking_overlay id throws ClassCastException inside bind.
   */
  @NonNull
  public final OverlayView trackingOverlay;

  private FragmentOndeviceSelfieCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView camera, @NonNull CircularProgressIndicator downloadProgress,
      @NonNull LinearLayout downloadingLayout, @NonNull TextView downloadingModelsTxt,
      @NonNull TextView subTitleOnDeviceSelfie, @NonNull TextView title,
      @NonNull OverlayView trackingOverlay) {
    this.rootView = rootView;
    this.camera = camera;
    this.downloadProgress = downloadProgress;
    this.downloadingLayout = downloadingLayout;
    this.downloadingModelsTxt = downloadingModelsTxt;
    this.subTitleOnDeviceSelfie = subTitleOnDeviceSelfie;
    this.title = title;
    this.trackingOverlay = trackingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOndeviceSelfieCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOndeviceSelfieCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflate time so the returned view is the layout root rather
    // than the parent; the parent is still passed so the inflater can build matching layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_ondevice_selfie_camera, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOndeviceSelfieCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path with id still
    // holding the id that failed; the success path returns from inside the block.
    missingId: {
      id = R.id.camera;
      // Lookups run in the order shown and stop at the first miss, so if both camera and title are
      // absent the message names only camera.
      PreviewView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      CircularProgressIndicator downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadingLayout;
      LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.downloadingModelsTxt;
      TextView downloadingModelsTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadingModelsTxt == null) {
        break missingId;
      }

      id = R.id.sub_title_on_device_selfie;
      TextView subTitleOnDeviceSelfie = ViewBindings.findChildViewById(rootView, id);
      if (subTitleOnDeviceSelfie == null) {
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

      return new FragmentOndeviceSelfieCameraBinding((FrameLayout) rootView, camera,
          downloadProgress, downloadingLayout, downloadingModelsTxt, subTitleOnDeviceSelfie, title,
          trackingOverlay);
    }
    // Reaching this line means one lookup failed. The error names the resource, for example
    // "allavio.infiviz:id/camera", not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

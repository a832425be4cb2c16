/*
 * Binds the sync_status_dialog layout: a linear-layout root holding two text views and an OK
 * button. inflate builds the view tree and hands its root to bind. bind looks up not_uploaded_tv,
 * ok_btn and uploaded_tv in that order and throws on the first one that is absent.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SyncStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notUploadedTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView uploadedTv;

  /**
   * Private. bind is the only caller and passes only non-null views.
   */
  private SyncStatusDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView notUploadedTv,
      @NonNull Button okBtn, @NonNull TextView uploadedTv) {
    this.rootView = rootView;
    this.notUploadedTv = notUploadedTv;
    this.okBtn = okBtn;
    this.uploadedTv = uploadedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens separately so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.sync_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncStatusDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // If ok_btn is missing, the break leaves id at R.id.ok_btn and the message names that view.
    // uploaded_tv is then not searched.
    missingId: {
      id = R.id.not_uploaded_tv;
      TextView notUploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (notUploadedTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.uploaded_tv;
      TextView uploadedTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadedTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a LinearLayout.
      return new SyncStatusDialogBinding((LinearLayout) rootView, notUploadedTv, okBtn, uploadedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

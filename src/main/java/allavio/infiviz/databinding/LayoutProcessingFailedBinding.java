/*
 * Holds typed references to the root RelativeLayout, the two buttons and the message TextView of
 * layout_processing_failed. Both inflate methods build the view tree and then pass its root to
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException naming
 * the first one that is absent.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutProcessingFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView processingFailedMessage;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * every view first.
   */
  private LayoutProcessingFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeBtn, @NonNull Button okBtn,
      @NonNull TextView processingFailedMessage) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.okBtn = okBtn;
    this.processingFailedMessage = processingFailedMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation so that inflate returns the layout's own root,
    // which bind needs; with attach set to true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_processing_failed, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessingFailedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.processing_failed_message;
      TextView processingFailedMessage = ViewBindings.findChildViewById(rootView, id);
      if (processingFailedMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a RelativeLayout.
      return new LayoutProcessingFailedBinding((RelativeLayout) rootView, closeBtn, okBtn,
          processingFailedMessage);
    }
    // getResourceName gives the full package:type/name form of the id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

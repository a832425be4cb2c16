/*
 * Gives typed access to the views of the session step status layout, whose root is a LinearLayout
 * holding five TextViews and one StateProgressBar. The inflate overloads inflate the layout and
 * pass its root to bind. bind can also take a view that already exists. bind looks up every child
 * by id and builds an instance only when all six are found; otherwise it throws. Every field is
 * set once in the private constructor, so one binding always points at the views of a single root.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;
import allavio.infiviz.stateprogress.StateProgressBar;

public final class SessionStepProgressStatusUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView capturedOnTv;

  @NonNull
  public final TextView capturedOnTxtLbl;

  @NonNull
  public final StateProgressBar stateProgressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView storeTitleTv;

  @NonNull
  public final TextView storeTxtLbl;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private SessionStepProgressStatusUiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView capturedOnTv, @NonNull TextView capturedOnTxtLbl,
      @NonNull StateProgressBar stateProgressBar, @NonNull TextView statusText,
      @NonNull TextView storeTitleTv, @NonNull TextView storeTxtLbl) {
    this.rootView = rootView;
    this.capturedOnTv = capturedOnTv;
    this.capturedOnTxtLbl = capturedOnTxtLbl;
    this.stateProgressBar = stateProgressBar;
    this.statusText = statusText;
    this.storeTitleTv = storeTitleTv;
    this.storeTxtLbl = storeTxtLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionStepProgressStatusUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the parent's layout params are not applied and the root is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionStepProgressStatusUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and then added by hand, so the call
    // returns the layout root rather than the parent, which bind needs. If attachToParent is true
    // and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.session_step_progress_status_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionStepProgressStatusUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order, and the first one that fails breaks out of this block with id still
    // holding that view's id. Only the first missing view is reported.
    missingId: {
      id = R.id.captured_on_tv;
      TextView capturedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (capturedOnTv == null) {
        break missingId;
      }

      id = R.id.captured_on_txt_lbl;
      TextView capturedOnTxtLbl = ViewBindings.findChildViewById(rootView, id);
      if (capturedOnTxtLbl == null) {
        break missingId;
      }

      id = R.id.state_progress_bar;
      StateProgressBar stateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (stateProgressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.store_title_tv;
      TextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTv == null) {
        break missingId;
      }

      id = R.id.store_txt_lbl;
      TextView storeTxtLbl = ViewBindings.findChildViewById(rootView, id);
      if (storeTxtLbl == null) {
        break missingId;
      }

      // If the view passed to bind is not a LinearLayout, this cast throws ClassCastException.
      return new SessionStepProgressStatusUiBinding((LinearLayout) rootView, capturedOnTv,
          capturedOnTxtLbl, stateProgressBar, statusText, storeTitleTv, storeTxtLbl);
    }
    // getResourceName gives the full resource name in the form package:id/entry, for example
    // ending in id/store_txt_lbl, so the message names the layout entry rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

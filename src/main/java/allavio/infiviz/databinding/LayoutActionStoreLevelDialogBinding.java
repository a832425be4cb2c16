/*
 * Holds typed references to the views of a dialog layout that has a message text and two tappable
 * rows, each with its own label. Callers get an instance from inflate, which inflates the layout
 * without attaching it, optionally adds it to the parent, and passes the new root to bind, or they
 * call bind directly on a view that is already inflated. bind looks up every child by id and
 * throws as soon as one is absent, so a constructed instance never has a null field. getRoot
 * returns the outer RelativeLayout.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutActionStoreLevelDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlDiscard;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final AppCompatTextView tvDiscard;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOk;

  private LayoutActionStoreLevelDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDiscard, @NonNull RelativeLayout rlOk,
      @NonNull AppCompatTextView tvDiscard, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.rlDiscard = rlDiscard;
    this.rlOk = rlOk;
    this.tvDiscard = tvDiscard;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionStoreLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionStoreLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means bind receives the layout's
    // own root; inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_action_store_level_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException, so callers
      // must supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionStoreLevelDialogBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the return and jumps to the error path with id still holding the id that
    // failed; for example, if tv_discard is missing, id equals R.id.tv_discard and the message
    // names that resource.
    missingId: {
      id = R.id.rl_discard;
      RelativeLayout rlDiscard = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscard == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = ViewBindings.findChildViewById(rootView, id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.tv_discard;
      AppCompatTextView tvDiscard = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscard == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutActionStoreLevelDialogBinding((RelativeLayout) rootView, rlDiscard, rlOk,
          tvDiscard, tvMessage, tvOk);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

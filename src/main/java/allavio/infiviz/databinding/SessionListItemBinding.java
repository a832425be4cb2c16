/*
 * View binding for the session_list_item layout, exposing eleven child views under a
 * RelativeLayout root as public final fields. inflate builds the view tree without attaching it,
 * adds it to the parent when asked, and then calls bind. bind checks the ids one after another in
 * a labelled block. The first missing view stops the chain and raises a NullPointerException
 * naming that id, so the private constructor only ever receives non-null views.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SessionListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root view to RelativeLayout before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView capturedOnTv;

  @NonNull
  public final ImageView notSyncIv;

  @NonNull
  public final RelativeLayout notSyncLayout;

  @NonNull
  public final TextView notSyncedLblTxt;

  @NonNull
  public final TextView sessionTitleTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView syncIv;

  @NonNull
  public final RelativeLayout syncLayout;

  @NonNull
  public final TextView syncedLblTxt;

  /**
   * Private so that bind is the only entry point, and it calls this only after every lookup has
   * passed.
   */
  private SessionListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView capturedOnTv,
      @NonNull ImageView notSyncIv, @NonNull RelativeLayout notSyncLayout,
      @NonNull TextView notSyncedLblTxt, @NonNull TextView sessionTitleTv,
      @NonNull ImageView statusIv, @NonNull RelativeLayout statusLayout,
      @NonNull TextView statusTv, @NonNull ImageView syncIv, @NonNull RelativeLayout syncLayout,
      @NonNull TextView syncedLblTxt) {
    this.rootView = rootView;
    this.capturedOnTv = capturedOnTv;
    this.notSyncIv = notSyncIv;
    this.notSyncLayout = notSyncLayout;
    this.notSyncedLblTxt = notSyncedLblTxt;
    this.sessionTitleTv = sessionTitleTv;
    this.statusIv = statusIv;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.syncIv = syncIv;
    this.syncLayout = syncLayout;
    this.syncedLblTxt = syncedLblTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor an attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.session_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // Every break jumps past the constructor call straight to the error at the end of the method.
    missingId: {
      id = R.id.captured_on_tv;
      // A null result means no view under rootView has this id; bind then stops and does not check
      // the remaining ten.
      TextView capturedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (capturedOnTv == null) {
        break missingId;
      }

      id = R.id.not_sync_iv;
      ImageView notSyncIv = ViewBindings.findChildViewById(rootView, id);
      if (notSyncIv == null) {
        break missingId;
      }

      id = R.id.not_sync_layout;
      // A view with this id that is not a RelativeLayout throws ClassCastException here rather
      // than being reported as missing.
      RelativeLayout notSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSyncLayout == null) {
        break missingId;
      }

      id = R.id.not_synced_lbl_txt;
      TextView notSyncedLblTxt = ViewBindings.findChildViewById(rootView, id);
      if (notSyncedLblTxt == null) {
        break missingId;
      }

      id = R.id.session_title_tv;
      TextView sessionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleTv == null) {
        break missingId;
      }

      id = R.id.status_iv;
      ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
      if (statusIv == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.sync_iv;
      ImageView syncIv = ViewBindings.findChildViewById(rootView, id);
      if (syncIv == null) {
        break missingId;
      }

      id = R.id.sync_layout;
      RelativeLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.synced_lbl_txt;
      TextView syncedLblTxt = ViewBindings.findChildViewById(rootView, id);
      if (syncedLblTxt == null) {
        break missingId;
      }

      // The cast to RelativeLayout holds only if the layout's top view is that class.
      return new SessionListItemBinding((RelativeLayout) rootView, capturedOnTv, notSyncIv,
          notSyncLayout, notSyncedLblTxt, sessionTitleTv, statusIv, statusLayout, statusTv, syncIv,
          syncLayout, syncedLblTxt);
    }
    // For example, if sync_iv were absent the message would end in ":id/sync_iv", since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the session_status_ui layout. It holds ten child views under a LinearLayout
 * root: eight TextViews or RelativeLayouts plus a ProgressBar, as public final fields. inflate
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each id in order and either returns a fully populated instance or throws on the first
 * missing view.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SessionStatusUiBinding implements ViewBinding {
  /**
   * Exposed through getRoot; stored as a LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView capturedOnTv;

  @NonNull
  public final TextView notSyncedTv;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ProgressBar storeProgressBar;

  @NonNull
  public final TextView storeProgressCountTv;

  @NonNull
  public final RelativeLayout storeProgressLayout;

  @NonNull
  public final TextView storeTitleTv;

  @NonNull
  public final TextView syncedTv;

  /**
   * Private so that only bind can construct it, and only with all ten views found.
   */
  private SessionStatusUiBinding(@NonNull LinearLayout rootView, @NonNull TextView capturedOnTv,
      @NonNull TextView notSyncedTv, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressTv, @NonNull TextView statusTv,
      @NonNull ProgressBar storeProgressBar, @NonNull TextView storeProgressCountTv,
      @NonNull RelativeLayout storeProgressLayout, @NonNull TextView storeTitleTv,
      @NonNull TextView syncedTv) {
    this.rootView = rootView;
    this.capturedOnTv = capturedOnTv;
    this.notSyncedTv = notSyncedTv;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.statusTv = statusTv;
    this.storeProgressBar = storeProgressBar;
    this.storeProgressCountTv = storeProgressCountTv;
    this.storeProgressLayout = storeProgressLayout;
    this.storeTitleTv = storeTitleTv;
    this.syncedTv = syncedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionStatusUiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionStatusUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns this layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.session_status_ui, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionStatusUiBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the thrown message can name it.
    int id;
    missingId: {
      id = R.id.captured_on_tv;
      // Lookups are scoped to rootView, so ids such as captured_on_tv that other layouts also use
      // still resolve to this layout's views.
      TextView capturedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (capturedOnTv == null) {
        break missingId;
      }

      id = R.id.not_synced_tv;
      TextView notSyncedTv = ViewBindings.findChildViewById(rootView, id);
      if (notSyncedTv == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.store_progress_bar;
      // A view with this id that is not a ProgressBar throws ClassCastException on assignment
      // rather than taking the missing-view path.
      ProgressBar storeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storeProgressBar == null) {
        break missingId;
      }

      id = R.id.store_progress_count_tv;
      TextView storeProgressCountTv = ViewBindings.findChildViewById(rootView, id);
      if (storeProgressCountTv == null) {
        break missingId;
      }

      id = R.id.store_progress_layout;
      RelativeLayout storeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeProgressLayout == null) {
        break missingId;
      }

      id = R.id.store_title_tv;
      TextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTv == null) {
        break missingId;
      }

      id = R.id.synced_tv;
      TextView syncedTv = ViewBindings.findChildViewById(rootView, id);
      if (syncedTv == null) {
        break missingId;
      }

      // Reached only if no lookup broke out; the root must be a LinearLayout for the cast to
      // succeed.
      return new SessionStatusUiBinding((LinearLayout) rootView, capturedOnTv, notSyncedTv,
          progressLayout, progressTv, statusTv, storeProgressBar, storeProgressCountTv,
          storeProgressLayout, storeTitleTv, syncedTv);
    }
    // A failed store_title_tv lookup, for instance, yields a message ending in
    // ":id/store_title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

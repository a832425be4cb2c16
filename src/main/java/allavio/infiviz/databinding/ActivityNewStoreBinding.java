/*
 * Gives typed access to the views of the activity_new_store layout: header icons, a
 * swipe-to-refresh store list, a floating action button, sync controls and two progress areas.
 * inflate loads the layout and passes its root to bind. bind searches for fifteen required
 * children by id in a fixed order. It either throws naming the first absent one or builds an
 * instance holding all of them. After that, callers use the public final fields and getRoot with
 * no further lookups.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import allavio.infiviz.R;

/**
 * Instances come only from bind, so every public field refers to a view that was present when
 * binding succeeded.
 */
public final class ActivityNewStoreBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FloatingActionButton createSessionFab;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ImageView settingsIv;

  @NonNull
  public final TextView storeHeaderText;

  @NonNull
  public final RecyclerView storeListRv;

  @NonNull
  public final ProgressBar storeProgressBar;

  @NonNull
  public final TextView storeProgressCountTv;

  @NonNull
  public final RelativeLayout storeProgressLayout;

  /**
   * Found by id like the other fields, so the binding does not check whether it actually encloses
   * storeListRv.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ImageView syncIv;

  @NonNull
  public final TextView syncLabelTxt;

  @NonNull
  public final LinearLayout syncLayout;

  /**
   * Private so every instance passes through the lookups in bind first.
   */
  private ActivityNewStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull FloatingActionButton createSessionFab, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressTv,
      @NonNull ImageView settingsIv, @NonNull TextView storeHeaderText,
      @NonNull RecyclerView storeListRv, @NonNull ProgressBar storeProgressBar,
      @NonNull TextView storeProgressCountTv, @NonNull RelativeLayout storeProgressLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ImageView syncIv,
      @NonNull TextView syncLabelTxt, @NonNull LinearLayout syncLayout) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.createSessionFab = createSessionFab;
    this.headerLayout = headerLayout;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.settingsIv = settingsIv;
    this.storeHeaderText = storeHeaderText;
    this.storeListRv = storeListRv;
    this.storeProgressBar = storeProgressBar;
    this.storeProgressCountTv = storeProgressCountTv;
    this.storeProgressLayout = storeProgressLayout;
    this.swipeContainer = swipeContainer;
    this.syncIv = syncIv;
    this.syncLabelTxt = syncLabelTxt;
    this.syncLayout = syncLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityNewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and
    // attaching is done by the addView below. Passing attachToParent true with a null parent calls
    // addView on null.
    View root = inflater.inflate(R.layout.activity_new_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a RelativeLayout; any other root passes the lookups and then fails at
   * the cast with ClassCastException.
   */
  @NonNull
  public static ActivityNewStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On the first null the break leaves id pointing at that lookup. For example, if store_list_rv
    // is absent, id stays R.id.store_list_rv, the six later views are never searched, and the
    // message names store_list_rv even if others are also missing.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.create_session_fab;
      // The generic lookup is cast through the local variable's type, so a view of a different
      // class under this id fails with ClassCastException instead of being reported as missing.
      FloatingActionButton createSessionFab = ViewBindings.findChildViewById(rootView, id);
      if (createSessionFab == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      id = R.id.settings_iv;
      ImageView settingsIv = ViewBindings.findChildViewById(rootView, id);
      if (settingsIv == null) {
        break missingId;
      }

      id = R.id.store_header_text;
      TextView storeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderText == null) {
        break missingId;
      }

      id = R.id.store_list_rv;
      RecyclerView storeListRv = ViewBindings.findChildViewById(rootView, id);
      if (storeListRv == null) {
        break missingId;
      }

      id = R.id.store_progress_bar;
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

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.sync_iv;
      ImageView syncIv = ViewBindings.findChildViewById(rootView, id);
      if (syncIv == null) {
        break missingId;
      }

      id = R.id.sync_label_txt;
      TextView syncLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (syncLabelTxt == null) {
        break missingId;
      }

      id = R.id.sync_layout;
      LinearLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null.
      return new ActivityNewStoreBinding((RelativeLayout) rootView, backIv, createSessionFab,
          headerLayout, progressLayout, progressTv, settingsIv, storeHeaderText, storeListRv,
          storeProgressBar, storeProgressCountTv, storeProgressLayout, swipeContainer, syncIv,
          syncLabelTxt, syncLayout);
    }
    // Converts the numeric id into a readable name such as allavio.infiviz:id/sync_layout for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child surfaces as this NullPointerException, whose message carries the readable
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

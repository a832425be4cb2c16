/*
 * Binds the summary_fragment layout and gives typed access to its relative-layout root and its
 * children: two progress containers, a progress bar with its text views, a store title, a recycler
 * view and a swipe-refresh container. Callers get an instance from either inflate overload, and
 * both route through bind. bind resolves all eight children in field order and stops at the first
 * missing one with an exception that names it. Field values are fixed at construction.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final RecyclerView sessionListRv;

  @NonNull
  public final ProgressBar sessionProgressBar;

  @NonNull
  public final TextView sessionProgressCountTv;

  @NonNull
  public final RelativeLayout storeProgressLayout;

  @NonNull
  public final TextView storeTitleTv;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Only reachable through bind, so each field is known to be non-null.
   */
  private SummaryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressTv,
      @NonNull RecyclerView sessionListRv, @NonNull ProgressBar sessionProgressBar,
      @NonNull TextView sessionProgressCountTv, @NonNull RelativeLayout storeProgressLayout,
      @NonNull TextView storeTitleTv, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.progressTv = progressTv;
    this.sessionListRv = sessionListRv;
    this.sessionProgressBar = sessionProgressBar;
    this.sessionProgressCountTv = sessionProgressCountTv;
    this.storeProgressLayout = storeProgressLayout;
    this.storeTitleTv = storeTitleTv;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so the value passed to bind is the
    // layout root, not parent. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.summary_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // In this labelled block, each failed lookup breaks out with id already set to the ID just
    // tried, so the code after the block reports exactly that view. Lookups run in field order, so
    // when two views are missing only the earlier one is reported. For example, progress_layout is
    // reported before progress_tv.
    missingId: {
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

      id = R.id.session_list_rv;
      RecyclerView sessionListRv = ViewBindings.findChildViewById(rootView, id);
      if (sessionListRv == null) {
        break missingId;
      }

      id = R.id.session_progress_bar;
      ProgressBar sessionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sessionProgressBar == null) {
        break missingId;
      }

      id = R.id.session_progress_count_tv;
      TextView sessionProgressCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sessionProgressCountTv == null) {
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

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout.
      return new SummaryFragmentBinding((RelativeLayout) rootView, progressLayout, progressTv,
          sessionListRv, sessionProgressBar, sessionProgressCountTv, storeProgressLayout,
          storeTitleTv, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a partly filled binding, so callers never see a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

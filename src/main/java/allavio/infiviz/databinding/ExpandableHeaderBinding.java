/*
 * Holds typed references to the views of the expandable_header layout: a FrameLayout root and two
 * TextViews. Both inflate overloads end in bind, and bind can also be called on a view that was
 * inflated elsewhere. bind looks up each child by id in a fixed order and fails at once, naming
 * the resource of the first view it cannot find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sessionHeaderTv;

  @NonNull
  public final TextView sessionHeaderTvLocked;

  private ExpandableHeaderBinding(@NonNull final FrameLayout rootView,
      @NonNull final TextView sessionHeaderTv, @NonNull final TextView sessionHeaderTvLocked) {
    this.rootView = rootView;
    this.sessionHeaderTv = sessionHeaderTv;
    this.sessionHeaderTvLocked = sessionHeaderTvLocked;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the returned root
    // is the layout's own root and not the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    final View root = inflater.inflate(R.layout.expandable_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableHeaderBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. The throw is
    // therefore reached only with id set to the first missing view. If both views are missing, the
    // message names session_header_tv.
    missingId: {
      id = R.id.session_header_tv;
      final TextView sessionHeaderTv = ViewBindings.findChildViewById(rootView, R.id.session_header_tv);
      if (sessionHeaderTv == null) {
        break missingId;
      }

      id = R.id.session_header_tv_locked;
      final TextView sessionHeaderTvLocked = ViewBindings.findChildViewById(rootView, R.id.session_header_tv_locked);
      if (sessionHeaderTvLocked == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type
      // throws ClassCastException here.
      return new ExpandableHeaderBinding((FrameLayout) rootView, sessionHeaderTv,
          sessionHeaderTvLocked);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the last_visit_rv layout: a LinearLayout holding a RecyclerView for cumulative cards and a
 * text view for the last visit. The inflate methods build the tree and call bind. bind checks both
 * ids in order and either returns the binding or throws an exception naming the first missing id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LastVisitRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cumulativeCards;

  @NonNull
  public final TextView lastVisitTextview;

  private LastVisitRvBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cumulativeCards, @NonNull TextView lastVisitTextview) {
    this.rootView = rootView;
    this.cumulativeCards = cumulativeCards;
    this.lastVisitTextview = lastVisitTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastVisitRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastVisitRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.last_visit_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastVisitRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception names the view that was missing.
      id = R.id.cumulativeCards;
      RecyclerView cumulativeCards = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeCards == null) {
        break missingId;
      }

      id = R.id.last_visit_textview;
      TextView lastVisitTextview = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LastVisitRvBinding((LinearLayout) rootView, cumulativeCards, lastVisitTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

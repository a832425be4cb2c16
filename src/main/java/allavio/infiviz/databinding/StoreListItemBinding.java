/*
 * Inflates or wraps the store_list_item layout and keeps direct references to its card root and
 * five text views, so callers do not repeat lookups. Both inflate overloads end in bind. bind
 * finds each child by ID in a fixed order and stops with an exception at the first one that is
 * missing.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class StoreListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView routeNo;

  @NonNull
  public final TextView routeNoTv;

  @NonNull
  public final TextView storeId;

  @NonNull
  public final TextView storeIdTv;

  @NonNull
  public final TextView storeTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that no view is null.
   */
  private StoreListItemBinding(@NonNull CardView rootView, @NonNull TextView routeNo,
      @NonNull TextView routeNoTv, @NonNull TextView storeId, @NonNull TextView storeIdTv,
      @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.routeNo = routeNo;
    this.routeNoTv = routeNoTv;
    this.storeId = storeId;
    this.storeIdTv = storeIdTv;
    this.storeTitle = storeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach false, so it builds layout params from parent and still
    // returns the inflated root. Attaching through inflate would return parent instead, which bind
    // cannot use. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.route_no;
      TextView routeNo = ViewBindings.findChildViewById(rootView, id);
      if (routeNo == null) {
        break missingId;
      }

      id = R.id.route_no_tv;
      TextView routeNoTv = ViewBindings.findChildViewById(rootView, id);
      if (routeNoTv == null) {
        break missingId;
      }

      id = R.id.store_id;
      TextView storeId = ViewBindings.findChildViewById(rootView, id);
      if (storeId == null) {
        break missingId;
      }

      id = R.id.store_id_tv;
      TextView storeIdTv = ViewBindings.findChildViewById(rootView, id);
      if (storeIdTv == null) {
        break missingId;
      }

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new StoreListItemBinding((CardView) rootView, routeNo, routeNoTv, storeId, storeIdTv,
          storeTitle);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message. For
    // example, if route_no is found but route_no_tv is not, the message names route_no_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

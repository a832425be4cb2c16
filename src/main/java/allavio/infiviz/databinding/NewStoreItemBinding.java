/*
 * Holds typed references to the views of the new_store_item layout, whose root is a CardView. Both
 * inflate overloads inflate that layout and pass the root to bind. bind looks up ten child views
 * by id and builds an instance only when every one of them is found. Callers then read the public
 * fields directly and use getRoot to place the card. Instances share no state.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class NewStoreItemBinding implements ViewBinding {
  /**
   * The card is private and reached only through getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView completedTv;

  @NonNull
  public final TextView incompleteTv;

  @NonNull
  public final TextView lastUpdatedTv;

  @NonNull
  public final TextView lockedIcon;

  @NonNull
  public final ImageView notSyncIv;

  @NonNull
  public final RelativeLayout notSyncLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView storeTitleTv;

  @NonNull
  public final ImageView syncIv;

  @NonNull
  public final RelativeLayout syncLayout;

  private NewStoreItemBinding(@NonNull CardView rootView, @NonNull TextView completedTv,
      @NonNull TextView incompleteTv, @NonNull TextView lastUpdatedTv,
      @NonNull TextView lockedIcon, @NonNull ImageView notSyncIv,
      @NonNull RelativeLayout notSyncLayout, @NonNull LinearLayout statusLayout,
      @NonNull TextView storeTitleTv, @NonNull ImageView syncIv,
      @NonNull RelativeLayout syncLayout) {
    this.rootView = rootView;
    this.completedTv = completedTv;
    this.incompleteTv = incompleteTv;
    this.lastUpdatedTv = lastUpdatedTv;
    this.lockedIcon = lockedIcon;
    this.notSyncIv = notSyncIv;
    this.notSyncLayout = notSyncLayout;
    this.statusLayout = statusLayout;
    this.storeTitleTv = storeTitleTv;
    this.syncIv = syncIv;
    this.syncLayout = syncLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static NewStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching is wanted, so the
    // inflater returns the layout root rather than the parent. That root is then added by hand.
    // Passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.new_store_item, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStoreItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // Each step sets id before searching, so on failure id holds the first view that was not
    // found. The order of the lookups decides which id is reported when several views are missing,
    // for example completed_tv ahead of sync_layout.
    missingId: {
      id = R.id.completed_tv;
      TextView completedTv = ViewBindings.findChildViewById(rootView, id);
      if (completedTv == null) {
        break missingId;
      }

      id = R.id.incomplete_tv;
      TextView incompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (incompleteTv == null) {
        break missingId;
      }

      id = R.id.last_updated_tv;
      TextView lastUpdatedTv = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedTv == null) {
        break missingId;
      }

      id = R.id.lockedIcon;
      TextView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.not_sync_iv;
      ImageView notSyncIv = ViewBindings.findChildViewById(rootView, id);
      if (notSyncIv == null) {
        break missingId;
      }

      id = R.id.not_sync_layout;
      RelativeLayout notSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (notSyncLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.store_title_tv;
      TextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTv == null) {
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

      // The cast assumes rootView is a CardView. A root of any other type throws
      // ClassCastException even when all ten children were found.
      return new NewStoreItemBinding((CardView) rootView, completedTv, incompleteTv, lastUpdatedTv,
          lockedIcon, notSyncIv, notSyncLayout, statusLayout, storeTitleTv, syncIv, syncLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

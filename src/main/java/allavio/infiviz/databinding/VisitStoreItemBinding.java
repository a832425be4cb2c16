/*
 * Binds visit_store_item: a card root holding route and store text views, a linear layout, a
 * vertical divider view, a success icon, time-spent texts and a visit button. Either inflate
 * overload ends in bind. bind looks up eleven children by ID in field order, takes the card itself
 * from the root, and throws naming the first child not found. All twelve public view references
 * are fixed after construction.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class VisitStoreItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView routeNo;

  @NonNull
  public final TextView routeNoTv;

  /**
   * Refers to the same CardView that getRoot returns, not to a separate child.
   */
  @NonNull
  public final CardView storeCard;

  @NonNull
  public final LinearLayout storeCardLinearLayout;

  @NonNull
  public final TextView storeId;

  @NonNull
  public final TextView storeIdTv;

  @NonNull
  public final TextView storeTitle;

  /**
   * Typed as plain View, so any widget carrying this ID passes the lookup.
   */
  @NonNull
  public final View storeVerticalLine;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView timeSpentInMin;

  @NonNull
  public final TextView timeSpentTitle;

  @NonNull
  public final Button visitBtn;

  /**
   * Private. bind is the only caller and has verified every child first.
   */
  private VisitStoreItemBinding(@NonNull CardView rootView, @NonNull TextView routeNo,
      @NonNull TextView routeNoTv, @NonNull CardView storeCard,
      @NonNull LinearLayout storeCardLinearLayout, @NonNull TextView storeId,
      @NonNull TextView storeIdTv, @NonNull TextView storeTitle, @NonNull View storeVerticalLine,
      @NonNull ImageView successIcon, @NonNull TextView timeSpentInMin,
      @NonNull TextView timeSpentTitle, @NonNull Button visitBtn) {
    this.rootView = rootView;
    this.routeNo = routeNo;
    this.routeNoTv = routeNoTv;
    this.storeCard = storeCard;
    this.storeCardLinearLayout = storeCardLinearLayout;
    this.storeId = storeId;
    this.storeIdTv = storeIdTv;
    this.storeTitle = storeTitle;
    this.storeVerticalLine = storeVerticalLine;
    this.successIcon = successIcon;
    this.timeSpentInMin = timeSpentInMin;
    this.timeSpentTitle = timeSpentTitle;
    this.visitBtn = visitBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind receives the root rather than
    // parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.visit_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitStoreItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each break leaves id set to the lookup that failed. For example, a missing success_icon
    // stops the search there, and timeSpentInMin, time_spent_title and visit_btn are never tried.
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

      // No lookup here: the card is the root itself. A root that is not a CardView throws
      // ClassCastException at this step, after route_no and route_no_tv were already found.
      CardView storeCard = (CardView) rootView;

      id = R.id.store_card_linear_layout;
      LinearLayout storeCardLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeCardLinearLayout == null) {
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

      id = R.id.store_vertical_line;
      View storeVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (storeVerticalLine == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      // This ID is spelled in camel case, unlike the IDs around it, and the layout must keep that
      // exact spelling for the lookup to succeed.
      id = R.id.timeSpentInMin;
      TextView timeSpentInMin = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentInMin == null) {
        break missingId;
      }

      id = R.id.time_spent_title;
      TextView timeSpentTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentTitle == null) {
        break missingId;
      }

      id = R.id.visit_btn;
      Button visitBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitBtn == null) {
        break missingId;
      }

      // rootView and storeCard are the same object passed twice, once as the root and once as a
      // field.
      return new VisitStoreItemBinding((CardView) rootView, routeNo, routeNoTv, storeCard,
          storeCardLinearLayout, storeId, storeIdTv, storeTitle, storeVerticalLine, successIcon,
          timeSpentInMin, timeSpentTitle, visitBtn);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

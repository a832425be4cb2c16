/*
 * Holds direct references to the views of the accuracy_row layout, whose root is a LinearLayout.
 * inflate creates the layout without attaching, adds it to the parent itself when asked, and
 * passes the root to bind. bind looks up each required child by id in a fixed order and builds the
 * holder only if all of them are found. The first missing id is turned into its resource name and
 * reported in a NullPointerException.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

/**
 * A view binding class for the layout file {@code accuracy_row.xml}.
 */
public final class AccuracyRowBinding implements ViewBinding {
  /**
   * This is the same object as llMain; it is kept separately as the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constrainMain;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatTextView lblSku;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final AppCompatImageView viewLine1;

  @NonNull
  public final View viewLine2;

  private AccuracyRowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constrainMain, @NonNull AppCompatImageView ivRightArrow,
      @NonNull AppCompatTextView lblSku, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView txtHeader,
      @NonNull AppCompatImageView viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.constrainMain = constrainMain;
    this.ivRightArrow = ivRightArrow;
    this.lblSku = lblSku;
    this.llMain = llMain;
    this.rlHeader = rlHeader;
    this.txtHeader = txtHeader;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccuracyRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccuracyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the layout root rather than the
    // parent; attaching is then done by addView.
    View root = inflater.inflate(R.layout.accuracy_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccuracyRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block on null, skipping the constructor and falling
    // through to the error below.
    missingId: {
      id = R.id.constrain_main;
      // findChildViewById searches the children of rootView, not rootView itself.
      ConstraintLayout constrainMain = ViewBindings.findChildViewById(rootView, id);
      if (constrainMain == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.lbl_sku;
      AppCompatTextView lblSku = ViewBindings.findChildViewById(rootView, id);
      if (lblSku == null) {
        break missingId;
      }

      // The root serves as llMain, so no lookup is done; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txt_header;
      AppCompatTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.view_line1;
      AppCompatImageView viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new AccuracyRowBinding((LinearLayout) rootView, constrainMain, ivRightArrow, lblSku,
          llMain, rlHeader, txtHeader, viewLine1, viewLine2);
    }
    // getResourceName gives the form package:type/entry, for example allavio.infiviz:id/lbl_sku.
    // It throws if the id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the missing one are discarded; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

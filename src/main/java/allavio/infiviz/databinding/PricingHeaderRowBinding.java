/*
 * Wraps the pricing header row so callers get typed references to its inner constraint layout,
 * right-arrow image, header container, header text and divider line without repeated lookups.
 * Either inflate overload creates the view tree and passes its root to bind, which finds every
 * child by id and builds the holder. bind can also be called directly on a tree inflated
 * elsewhere. All fields are final and set once in the private constructor, so the holder keeps the
 * views that existed at bind time.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class PricingHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constrainMain;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final View viewLine1;

  private PricingHeaderRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constrainMain, @NonNull AppCompatImageView ivRightArrow,
      @NonNull LinearLayoutCompat llMain, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView txtHeader, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.constrainMain = constrainMain;
    this.ivRightArrow = ivRightArrow;
    this.llMain = llMain;
    this.rlHeader = rlHeader;
    this.txtHeader = txtHeader;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is false so the returned view is the row's own root, not the parent. Attaching
    // is done separately below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pricing_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found in this order. For example, if constrain_main is present but iv_right_arrow is not,
    // the error names iv_right_arrow and the later ids are never checked.
    missingId: {
      id = R.id.constrain_main;
      ConstraintLayout constrainMain = ViewBindings.findChildViewById(rootView, id);
      if (constrainMain == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root itself is llMain, so it is cast instead of looked up; a root of another type
      // fails here with ClassCastException.
      LinearLayoutCompat llMain = (LinearLayoutCompat) rootView;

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
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new PricingHeaderRowBinding((LinearLayoutCompat) rootView, constrainMain, ivRightArrow,
          llMain, rlHeader, txtHeader, viewLine1);
    }
    // Turns the numeric id left by the failed step into its resource name, so the exception names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

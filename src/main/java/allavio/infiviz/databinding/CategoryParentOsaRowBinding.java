/*
 * Holds direct references to the views of the category_parent_osa_row layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads inflate the layout and then go through bind. bind
 * looks up each required child by id and fails fast if any is absent, so a successfully built
 * instance has every field non-null. No data is bound here; callers set text, visibility and
 * listeners on the public fields themselves.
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

public final class CategoryParentOsaRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout constrainMain;

  @NonNull
  public final AppCompatImageView ivRightArrow;

  @NonNull
  public final AppCompatTextView lblNodata;

  @NonNull
  public final AppCompatTextView lblRow2;

  @NonNull
  public final AppCompatTextView lblRow3;

  @NonNull
  public final AppCompatTextView lblSku;

  @NonNull
  public final LinearLayoutCompat llLabelRow;

  /**
   * Same view as rootView, not a child: bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView txtHeader;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private CategoryParentOsaRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constrainMain, @NonNull AppCompatImageView ivRightArrow,
      @NonNull AppCompatTextView lblNodata, @NonNull AppCompatTextView lblRow2,
      @NonNull AppCompatTextView lblRow3, @NonNull AppCompatTextView lblSku,
      @NonNull LinearLayoutCompat llLabelRow, @NonNull LinearLayoutCompat llMain,
      @NonNull RelativeLayout rlHeader, @NonNull AppCompatTextView txtHeader,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.constrainMain = constrainMain;
    this.ivRightArrow = ivRightArrow;
    this.lblNodata = lblNodata;
    this.lblRow2 = lblRow2;
    this.lblRow3 = lblRow3;
    this.lblSku = lblSku;
    this.llLabelRow = llLabelRow;
    this.llMain = llMain;
    this.rlHeader = rlHeader;
    this.txtHeader = txtHeader;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryParentOsaRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so layout params from the XML root are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryParentOsaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand: inflating with true would return the parent
    // instead of the row, and bind would then search the wrong view. Passing parent still gives
    // the row layout params from it.
    View root = inflater.inflate(R.layout.category_parent_osa_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryParentOsaRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on failure the message names the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block at the first missing child; only when all are
    // found does the block return, otherwise control falls to the throw below. Example: if
    // lbl_row_3 is missing, id is R.id.lbl_row_3 and the lookups after it never run.
    missingId: {
      id = R.id.constrain_main;
      // findChildViewById searches the children of rootView, not rootView itself, which is why
      // llMain is handled apart.
      ConstraintLayout constrainMain = ViewBindings.findChildViewById(rootView, id);
      if (constrainMain == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      AppCompatImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.lbl_nodata;
      AppCompatTextView lblNodata = ViewBindings.findChildViewById(rootView, id);
      if (lblNodata == null) {
        break missingId;
      }

      id = R.id.lbl_row_2;
      AppCompatTextView lblRow2 = ViewBindings.findChildViewById(rootView, id);
      if (lblRow2 == null) {
        break missingId;
      }

      id = R.id.lbl_row_3;
      AppCompatTextView lblRow3 = ViewBindings.findChildViewById(rootView, id);
      if (lblRow3 == null) {
        break missingId;
      }

      id = R.id.lbl_sku;
      AppCompatTextView lblSku = ViewBindings.findChildViewById(rootView, id);
      if (lblSku == null) {
        break missingId;
      }

      id = R.id.ll_label_row;
      LinearLayoutCompat llLabelRow = ViewBindings.findChildViewById(rootView, id);
      if (llLabelRow == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as llMain, so a root of another type fails this
      // cast with ClassCastException rather than the missing-view error.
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

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new CategoryParentOsaRowBinding((LinearLayoutCompat) rootView, constrainMain,
          ivRightArrow, lblNodata, lblRow2, lblRow3, lblSku, llLabelRow, llMain, rlHeader,
          txtHeader, viewLine1, viewLine2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

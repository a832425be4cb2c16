/*
 * Wraps the modified KPI row layout, a CardView holding an action button, a left ConstraintLayout,
 * an image, four text views and an included circular progress bar layout. inflate builds the card
 * and passes it to bind. bind checks the eight child ids in a fixed order and wraps the include in
 * its own CircularProgressBarLayoutBinding. A binding is returned only when every lookup succeeds;
 * the first failure stops the sequence and throws a NullPointerException naming that id, so no
 * partly filled binding is returned. Callers read the public fields and attach getRoot to their
 * hierarchy.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ModifiedKpiRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnTakeActions;

  /**
   * Holds the nested binding rather than the raw included view, so the progress bar views are
   * reached through it.
   */
  @NonNull
  public final CircularProgressBarLayoutBinding circularLayout;

  @NonNull
  public final ConstraintLayout constraintLeft;

  @NonNull
  public final AppCompatImageView ivKpi;

  @NonNull
  public final AppCompatTextView lblCheckAccuracy;

  @NonNull
  public final AppCompatTextView lblPerformance;

  @NonNull
  public final AppCompatTextView lblTarget;

  @NonNull
  public final AppCompatTextView txtKpiName;

  private ModifiedKpiRowBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnTakeActions,
      @NonNull CircularProgressBarLayoutBinding circularLayout,
      @NonNull ConstraintLayout constraintLeft, @NonNull AppCompatImageView ivKpi,
      @NonNull AppCompatTextView lblCheckAccuracy, @NonNull AppCompatTextView lblPerformance,
      @NonNull AppCompatTextView lblTarget, @NonNull AppCompatTextView txtKpiName) {
    this.rootView = rootView;
    this.btnTakeActions = btnTakeActions;
    this.circularLayout = circularLayout;
    this.constraintLeft = constraintLeft;
    this.ivKpi = ivKpi;
    this.lblCheckAccuracy = lblCheckAccuracy;
    this.lblPerformance = lblPerformance;
    this.lblTarget = lblTarget;
    this.txtKpiName = txtKpiName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifiedKpiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifiedKpiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added only after inflation, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modified_kpi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifiedKpiRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_take_actions;
      AppCompatButton btnTakeActions = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeActions == null) {
        break missingId;
      }

      id = R.id.circularLayout;
      // The include is found as a plain View because its type comes from the included layout; the
      // nested binding receives it below.
      View circularLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularLayout == null) {
        break missingId;
      }
      // The nested bind call runs before constraint_left is checked, even if a later id of this
      // row turns out to be missing.
      CircularProgressBarLayoutBinding binding_circularLayout = CircularProgressBarLayoutBinding.bind(circularLayout);

      id = R.id.constraint_left;
      ConstraintLayout constraintLeft = ViewBindings.findChildViewById(rootView, id);
      if (constraintLeft == null) {
        break missingId;
      }

      id = R.id.iv_kpi;
      AppCompatImageView ivKpi = ViewBindings.findChildViewById(rootView, id);
      if (ivKpi == null) {
        break missingId;
      }

      id = R.id.lbl_check_accuracy;
      AppCompatTextView lblCheckAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (lblCheckAccuracy == null) {
        break missingId;
      }

      id = R.id.lbl_performance;
      AppCompatTextView lblPerformance = ViewBindings.findChildViewById(rootView, id);
      if (lblPerformance == null) {
        break missingId;
      }

      id = R.id.lbl_target;
      AppCompatTextView lblTarget = ViewBindings.findChildViewById(rootView, id);
      if (lblTarget == null) {
        break missingId;
      }

      id = R.id.txt_kpi_name;
      AppCompatTextView txtKpiName = ViewBindings.findChildViewById(rootView, id);
      if (txtKpiName == null) {
        break missingId;
      }

      // The lookup order decides which id is reported. For example, with both lbl_target and
      // txt_kpi_name absent, the message names lbl_target, because the block exits at the first
      // null.
      return new ModifiedKpiRowBinding((CardView) rootView, btnTakeActions, binding_circularLayout,
          constraintLeft, ivKpi, lblCheckAccuracy, lblPerformance, lblTarget, txtKpiName);
    }
    // id still holds the id whose lookup returned null, which getResourceName turns into its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

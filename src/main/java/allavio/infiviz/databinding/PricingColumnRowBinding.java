/*
 * Holds typed references to the two text views of the pricing_column_row layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads go through bind, which finds both children by id and
 * throws if either one is missing.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class PricingColumnRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView lblColumnSku;

  @NonNull
  public final AppCompatTextView txtColumnSku;

  private PricingColumnRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView lblColumnSku, @NonNull AppCompatTextView txtColumnSku) {
    this.rootView = rootView;
    this.lblColumnSku = lblColumnSku;
    this.txtColumnSku = txtColumnSku;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PricingColumnRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricingColumnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pricing_column_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricingColumnRowBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    // lbl_column_sku is checked before txt_column_sku, so when both are missing the error names
    // lbl_column_sku.
    missingId: {
      id = R.id.lbl_column_sku;
      AppCompatTextView lblColumnSku = ViewBindings.findChildViewById(rootView, id);
      if (lblColumnSku == null) {
        break missingId;
      }

      id = R.id.txt_column_sku;
      AppCompatTextView txtColumnSku = ViewBindings.findChildViewById(rootView, id);
      if (txtColumnSku == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat and throws ClassCastException otherwise.
      return new PricingColumnRowBinding((LinearLayoutCompat) rootView, lblColumnSku, txtColumnSku);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

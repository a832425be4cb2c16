/*
 * Binds total_product_count_dialog: a linear-layout root with an OK button and a text view for the
 * total count. Either inflate overload ends in bind. bind finds ok_btn, then total_counts_tv, and
 * throws on the first one absent.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class TotalProductCountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView totalCountsTv;

  /**
   * Private. bind passes only views it has checked for null.
   */
  private TotalProductCountDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn,
      @NonNull TextView totalCountsTv) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.totalCountsTv = totalCountsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalProductCountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalProductCountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.total_product_count_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalProductCountDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // If total_counts_tv is absent, id still holds R.id.total_counts_tv at the break, and the
    // message names it.
    missingId: {
      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.total_counts_tv;
      TextView totalCountsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountsTv == null) {
        break missingId;
      }

      return new TotalProductCountDialogBinding((LinearLayout) rootView, okBtn, totalCountsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

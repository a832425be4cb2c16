/*
 * Holds the LinearLayout root of layout_retake_proceed_btn together with the retake and proceed
 * containers and their text views. inflate produces the tree and passes it to bind, adding it to a
 * parent first only when requested. bind resolves the four children in order and either returns a
 * complete instance or throws a NullPointerException naming the first id it could not find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutRetakeProceedBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView proceedBtnTxt;

  @NonNull
  public final RelativeLayout proceedLayout;

  @NonNull
  public final TextView retakeBtnTxt;

  @NonNull
  public final RelativeLayout retakeLayout;

  /**
   * Only bind calls this, and only after each of the four views has been found.
   */
  private LayoutRetakeProceedBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView proceedBtnTxt, @NonNull RelativeLayout proceedLayout,
      @NonNull TextView retakeBtnTxt, @NonNull RelativeLayout retakeLayout) {
    this.rootView = rootView;
    this.proceedBtnTxt = proceedBtnTxt;
    this.proceedLayout = proceedLayout;
    this.retakeBtnTxt = retakeBtnTxt;
    this.retakeLayout = retakeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetakeProceedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetakeProceedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that it stays the LinearLayout that bind expects;
    // attachment happens afterwards by hand.
    View root = inflater.inflate(R.layout.layout_retake_proceed_btn, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetakeProceedBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id identifies the view that was
    // missing; for example, if only retake_layout is absent, the first three checks pass and the
    // message names retake_layout.
    missingId: {
      id = R.id.proceed_btn_txt;
      TextView proceedBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtnTxt == null) {
        break missingId;
      }

      id = R.id.proceed_layout;
      RelativeLayout proceedLayout = ViewBindings.findChildViewById(rootView, id);
      if (proceedLayout == null) {
        break missingId;
      }

      id = R.id.retake_btn_txt;
      TextView retakeBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (retakeBtnTxt == null) {
        break missingId;
      }

      id = R.id.retake_layout;
      RelativeLayout retakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (retakeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutRetakeProceedBtnBinding((LinearLayout) rootView, proceedBtnTxt,
          proceedLayout, retakeBtnTxt, retakeLayout);
    }
    // getResourceName turns the missing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

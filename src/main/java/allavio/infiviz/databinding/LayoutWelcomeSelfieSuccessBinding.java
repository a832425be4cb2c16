/*
 * Wraps the welcome selfie success layout, whose RelativeLayout root holds three TextViews.
 * inflate creates the view tree and passes it to bind. bind finds the three text views by id in a
 * fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first id not found.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutWelcomeSelfieSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView greatToHearTxt;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView welcomeTxt;

  private LayoutWelcomeSelfieSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView greatToHearTxt, @NonNull TextView usernameTv, @NonNull TextView welcomeTxt) {
    this.rootView = rootView;
    this.greatToHearTxt = greatToHearTxt;
    this.usernameTv = usernameTv;
    this.welcomeTxt = welcomeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomeSelfieSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomeSelfieSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout params. attachToParent adds the root after
    // inflation, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_welcome_selfie_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomeSelfieSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order great_to_hear_txt, username_tv, welcome_txt. If username_tv is
    // absent, id still holds R.id.username_tv when the block is left, and that name goes into the
    // exception message.
    missingId: {
      id = R.id.great_to_hear_txt;
      TextView greatToHearTxt = ViewBindings.findChildViewById(rootView, id);
      if (greatToHearTxt == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.welcome_txt;
      TextView welcomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTxt == null) {
        break missingId;
      }

      return new LayoutWelcomeSelfieSuccessBinding((RelativeLayout) rootView, greatToHearTxt,
          usernameTv, welcomeTxt);
    }
    // getResourceName turns the int id back into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

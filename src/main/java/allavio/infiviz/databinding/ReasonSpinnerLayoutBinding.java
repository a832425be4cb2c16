/*
 * Wraps a relative-layout row holding one checkbox and exposes both as typed fields. inflate
 * builds the tree, adds it to the parent itself only when asked, and passes the root to bind. bind
 * finds the checkbox by id among the root's descendants before building the holder. If the
 * checkbox is absent, bind fails with an exception naming its id instead of returning a holder
 * with a null field.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ReasonSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox actionCheck;

  private ReasonSpinnerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox actionCheck) {
    this.rootView = rootView;
    this.actionCheck = actionCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reason_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonSpinnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionCheck;
      // Searches the root's descendants; a null result means the inflated tree has no view with
      // this id.
      CheckBox actionCheck = ViewBindings.findChildViewById(rootView, id);
      if (actionCheck == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ReasonSpinnerLayoutBinding((RelativeLayout) rootView, actionCheck);
    }
    // Converts the stored id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

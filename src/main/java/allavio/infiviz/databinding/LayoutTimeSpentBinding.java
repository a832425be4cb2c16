/*
 * Wraps the layout_time_spent view tree in typed fields: an OK button and three text views under a
 * RelativeLayout root. inflate builds the tree and then calls bind. bind looks up each child by id
 * and either returns a filled binding or throws, naming the first id it could not find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutTimeSpentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView timeSpentDate;

  @NonNull
  public final TextView timeSpentTextview;

  @NonNull
  public final TextView timeSpentWithMessage;

  private LayoutTimeSpentBinding(@NonNull RelativeLayout rootView, @NonNull Button okBtn,
      @NonNull TextView timeSpentDate, @NonNull TextView timeSpentTextview,
      @NonNull TextView timeSpentWithMessage) {
    this.rootView = rootView;
    this.okBtn = okBtn;
    this.timeSpentDate = timeSpentDate;
    this.timeSpentTextview = timeSpentTextview;
    this.timeSpentWithMessage = timeSpentWithMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeSpentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and its root layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeSpentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterward means root is always the layout's own
    // RelativeLayout, never the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_time_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeSpentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ok_btn;
      // findChildViewById searches below rootView; a null result means the layout has no view with
      // this id.
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        // Leaving the labeled block skips the constructor call, and id still holds the id that
        // failed.
        break missingId;
      }

      id = R.id.time_spent_date;
      TextView timeSpentDate = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentDate == null) {
        break missingId;
      }

      id = R.id.time_spent_textview;
      TextView timeSpentTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentTextview == null) {
        break missingId;
      }

      id = R.id.time_spent_with_message;
      TextView timeSpentWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentWithMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups found their views.
      return new LayoutTimeSpentBinding((RelativeLayout) rootView, okBtn, timeSpentDate,
          timeSpentTextview, timeSpentWithMessage);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout that holds label and count text views for bays and for stacks. inflate
 * inflates the layout unattached, optionally adds it to the parent and hands the root to bind.
 * bind finds the four text views by id in a fixed order and throws, naming the first one missing,
 * if any lookup returns null. bayStackContainerLayout is the root view itself, not a separate
 * child.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutBayStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bayCountTv;

  @NonNull
  public final TextView bayLabelTxt;

  @NonNull
  public final LinearLayout bayStackContainerLayout;

  @NonNull
  public final TextView stackCountTv;

  @NonNull
  public final TextView stackLabelTxt;

  private LayoutBayStackBinding(@NonNull LinearLayout rootView, @NonNull TextView bayCountTv,
      @NonNull TextView bayLabelTxt, @NonNull LinearLayout bayStackContainerLayout,
      @NonNull TextView stackCountTv, @NonNull TextView stackLabelTxt) {
    this.rootView = rootView;
    this.bayCountTv = bayCountTv;
    this.bayLabelTxt = bayLabelTxt;
    this.bayStackContainerLayout = bayStackContainerLayout;
    this.stackCountTv = stackCountTv;
    this.stackLabelTxt = stackLabelTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBayStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBayStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind receive this layout's root; with attachToRoot true, inflate
    // would return the parent.
    View root = inflater.inflate(R.layout.layout_bay_stack, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBayStackBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id naming that view; for example, a missing
    // stack_count_tv reports R.id.stack_count_tv, even though the two bay views were found.
    missingId: {
      id = R.id.bay_count_tv;
      TextView bayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bayCountTv == null) {
        break missingId;
      }

      id = R.id.bay_label_txt;
      TextView bayLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (bayLabelTxt == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the previous value; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout bayStackContainerLayout = (LinearLayout) rootView;

      id = R.id.stack_count_tv;
      TextView stackCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stackCountTv == null) {
        break missingId;
      }

      id = R.id.stack_label_txt;
      TextView stackLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (stackLabelTxt == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed, so every field is non-null.
      return new LayoutBayStackBinding((LinearLayout) rootView, bayCountTv, bayLabelTxt,
          bayStackContainerLayout, stackCountTv, stackLabelTxt);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

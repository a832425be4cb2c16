/*
 * Wraps the inflated two-button layout so callers reach its six child views through final fields
 * instead of repeated lookups. Both inflate overloads inflate the layout unattached, add it to the
 * parent only when asked, and pass the root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout, because bind
 * casts it to one.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutGenericTwoBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView primaryButtonIcon;

  @NonNull
  public final RelativeLayout primaryButtonLayout;

  @NonNull
  public final TextView primaryButtonText;

  @NonNull
  public final ImageView secondaryButtonIcon;

  @NonNull
  public final RelativeLayout secondaryButtonLayout;

  @NonNull
  public final TextView secondaryButtonTextview;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutGenericTwoBtnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView primaryButtonIcon, @NonNull RelativeLayout primaryButtonLayout,
      @NonNull TextView primaryButtonText, @NonNull ImageView secondaryButtonIcon,
      @NonNull RelativeLayout secondaryButtonLayout, @NonNull TextView secondaryButtonTextview) {
    this.rootView = rootView;
    this.primaryButtonIcon = primaryButtonIcon;
    this.primaryButtonLayout = primaryButtonLayout;
    this.primaryButtonText = primaryButtonText;
    this.secondaryButtonIcon = secondaryButtonIcon;
    this.secondaryButtonLayout = secondaryButtonLayout;
    this.secondaryButtonTextview = secondaryButtonTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenericTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters and the
    // addView below does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_generic_two_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericTwoBtnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break out of this labeled block leaves id holding the
    // view that was not found. For example, if primary_button_text is absent, the first two
    // lookups pass and id ends as R.id.primary_button_text.
    missingId: {
      id = R.id.primary_button_icon;
      ImageView primaryButtonIcon = ViewBindings.findChildViewById(rootView, R.id.primary_button_icon);
      if (primaryButtonIcon == null) {
        break missingId;
      }

      id = R.id.primary_button_layout;
      RelativeLayout primaryButtonLayout = ViewBindings.findChildViewById(rootView, R.id.primary_button_layout);
      if (primaryButtonLayout == null) {
        break missingId;
      }

      id = R.id.primary_button_text;
      TextView primaryButtonText = ViewBindings.findChildViewById(rootView, R.id.primary_button_text);
      if (primaryButtonText == null) {
        break missingId;
      }

      id = R.id.secondary_button_icon;
      ImageView secondaryButtonIcon = ViewBindings.findChildViewById(rootView, R.id.secondary_button_icon);
      if (secondaryButtonIcon == null) {
        break missingId;
      }

      id = R.id.secondary_button_layout;
      RelativeLayout secondaryButtonLayout = ViewBindings.findChildViewById(rootView, R.id.secondary_button_layout);
      if (secondaryButtonLayout == null) {
        break missingId;
      }

      id = R.id.secondary_button_textview;
      TextView secondaryButtonTextview = ViewBindings.findChildViewById(rootView, R.id.secondary_button_textview);
      if (secondaryButtonTextview == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutGenericTwoBtnBinding((LinearLayout) rootView, primaryButtonIcon,
          primaryButtonLayout, primaryButtonText, secondaryButtonIcon, secondaryButtonLayout,
          secondaryButtonTextview);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

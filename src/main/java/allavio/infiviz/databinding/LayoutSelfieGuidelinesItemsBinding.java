/*
 * Wraps one inflated selfie-guideline row so callers get its LinearLayout root and three TextViews
 * (number, title, description) as typed fields. Both inflate overloads inflate the layout,
 * optionally attach it, and then hand the root to bind. Callers holding an existing row view can
 * call bind directly. bind looks up every child once and either returns a fully populated instance
 * or throws, so a returned binding never holds a null field.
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

public final class LayoutSelfieGuidelinesItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guidelineNumber;

  @NonNull
  public final TextView selfieGuidelineDesc;

  @NonNull
  public final TextView selfieGuidelineTitle;

  private LayoutSelfieGuidelinesItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guidelineNumber, @NonNull TextView selfieGuidelineDesc,
      @NonNull TextView selfieGuidelineTitle) {
    this.rootView = rootView;
    this.guidelineNumber = guidelineNumber;
    this.selfieGuidelineDesc = selfieGuidelineDesc;
    this.selfieGuidelineTitle = selfieGuidelineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfieGuidelinesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfieGuidelinesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent but leaves adding it to the explicit addView below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_selfie_guidelines_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfieGuidelinesItemsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID that was not
    // found; falling through to the return means all three views were present.
    missingId: {
      id = R.id.guideline_number;
      TextView guidelineNumber = ViewBindings.findChildViewById(rootView, id);
      if (guidelineNumber == null) {
        break missingId;
      }

      id = R.id.selfie_guideline_desc;
      TextView selfieGuidelineDesc = ViewBindings.findChildViewById(rootView, id);
      if (selfieGuidelineDesc == null) {
        break missingId;
      }

      id = R.id.selfie_guideline_title;
      TextView selfieGuidelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfieGuidelineTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LayoutSelfieGuidelinesItemsBinding((LinearLayout) rootView, guidelineNumber,
          selfieGuidelineDesc, selfieGuidelineTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

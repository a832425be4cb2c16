/*
 * Typed holder for the shimmer row layout, exposing the same three TextView fields under a
 * LinearLayout root as the plain guideline row but inflating a different layout resource. The
 * no-parent inflate delegates to the three-argument form, which inflates, optionally attaches, and
 * passes the root to bind. bind resolves each child by ID in a fixed order and builds the instance
 * only when every lookup succeeds. Otherwise it throws, naming the first ID it could not find.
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

public final class LayoutSelfieGuidelinesItemsShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guidelineNumber;

  @NonNull
  public final TextView selfieGuidelineDesc;

  @NonNull
  public final TextView selfieGuidelineTitle;

  private LayoutSelfieGuidelinesItemsShimmerBinding(@NonNull LinearLayout rootView,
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
  public static LayoutSelfieGuidelinesItemsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfieGuidelinesItemsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below rather than done by the inflater; a true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.layout_selfie_guidelines_items_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfieGuidelinesItemsShimmerBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run number, description, then title, so when several are absent the error reports
    // only the first in that order.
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

      // Requires the passed root to be a LinearLayout; any other root type fails the cast.
      return new LayoutSelfieGuidelinesItemsShimmerBinding((LinearLayout) rootView, guidelineNumber,
          selfieGuidelineDesc, selfieGuidelineTitle);
    }
    // Resolves the numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

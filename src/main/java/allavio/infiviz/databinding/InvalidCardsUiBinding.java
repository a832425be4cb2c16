/*
 * Binds the invalid_cards_ui layout, a LinearLayout holding two copies of the invalid card layout
 * under the ids invlidImage and poorQualityImage. bind finds each copy's root by id and wraps it
 * with InvalidCardUiBinding.bind. Callers then reach inner views through the wrappers, as
 * invlidImage.tvCount. A missing id stops binding and throws an exception naming that id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class InvalidCardsUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InvalidCardUiBinding invlidImage;

  @NonNull
  public final InvalidCardUiBinding poorQualityImage;

  private InvalidCardsUiBinding(@NonNull LinearLayout rootView,
      @NonNull InvalidCardUiBinding invlidImage, @NonNull InvalidCardUiBinding poorQualityImage) {
    this.rootView = rootView;
    this.invlidImage = invlidImage;
    this.poorQualityImage = poorQualityImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvalidCardsUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvalidCardsUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.invalid_cards_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvalidCardsUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the exception below name exactly the view that was
      // missing.
      id = R.id.invlidImage;
      View invlidImage = ViewBindings.findChildViewById(rootView, id);
      if (invlidImage == null) {
        break missingId;
      }
      // This wrapper is built before the second lookup, so if poorQualityImage is absent it is
      // dropped along with the exception.
      InvalidCardUiBinding binding_invlidImage = InvalidCardUiBinding.bind(invlidImage);

      id = R.id.poorQualityImage;
      View poorQualityImage = ViewBindings.findChildViewById(rootView, id);
      if (poorQualityImage == null) {
        break missingId;
      }
      InvalidCardUiBinding binding_poorQualityImage = InvalidCardUiBinding.bind(poorQualityImage);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InvalidCardsUiBinding((LinearLayout) rootView, binding_invlidImage,
          binding_poorQualityImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

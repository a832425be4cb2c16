/*
 * Wraps a layout whose root is itself the like button ImageView, so bind does no child lookups. It
 * checks the root for null, casts it, and stores that one view as both rootView and likeBtn.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;

public final class LikeBtnViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView likeBtn;

  private LikeBtnViewBinding(@NonNull ImageView rootView, @NonNull ImageView likeBtn) {
    this.rootView = rootView;
    this.likeBtn = likeBtn;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeBtnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeBtnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards with addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.like_btn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeBtnViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same ImageView object backs both fields; a root of another type fails here with
    // ClassCastException.
    ImageView likeBtn = (ImageView) rootView;

    return new LikeBtnViewBinding((ImageView) rootView, likeBtn);
  }
}

/*
 * Wraps a small button layout whose root is a linear layout containing a text view, giving typed
 * access to both. inflate creates the tree, attaches it to the parent itself when requested, and
 * calls bind. bind finds the text by id and reuses the root as the button. If the text view is
 * absent, bind throws an NPE that names its id.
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

public final class ReplaceBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView replaceImageTxt;

  /**
   * Same object as the root, so a listener set on this field is set on the whole button layout.
   */
  @NonNull
  public final LinearLayout replaceImagesBtn;

  private ReplaceBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView replaceImageTxt,
      @NonNull LinearLayout replaceImagesBtn) {
    this.rootView = rootView;
    this.replaceImageTxt = replaceImageTxt;
    this.replaceImagesBtn = replaceImagesBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below so bind receives the
    // button's own root.
    View root = inflater.inflate(R.layout.replace_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.replaceImageTxt;
      // Searches the root's descendants for the text; if it is absent, the block breaks with id
      // still set to replaceImageTxt.
      TextView replaceImageTxt = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageTxt == null) {
        break missingId;
      }

      // The button is the root itself, so it is cast rather than searched; a root of another type
      // fails with ClassCastException.
      LinearLayout replaceImagesBtn = (LinearLayout) rootView;

      return new ReplaceBtnBinding((LinearLayout) rootView, replaceImageTxt, replaceImagesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

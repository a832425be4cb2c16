/*
 * Wraps the user-not-matched layout, whose root is a RelativeLayout. inflate builds the view tree
 * and passes it to bind. bind looks up five required children by id, including a nested
 * retake/proceed button layout that it wraps in its own binding, and stores them in final fields.
 * The first id that is not found stops the lookups and is reported by resource name in a
 * NullPointerException, so a returned binding has every field filled. Callers reach the views
 * through the fields and attach getRoot to their own hierarchy.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutUserNotMatchedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutRetakeProceedBtnBinding btnLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageIcon2;

  @NonNull
  public final TextView messageTv;

  private LayoutUserNotMatchedBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutRetakeProceedBtnBinding btnLayout, @NonNull TextView descTv,
      @NonNull ImageView imageIcon, @NonNull ImageView imageIcon2, @NonNull TextView messageTv) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.descTv = descTv;
    this.imageIcon = imageIcon;
    this.imageIcon2 = imageIcon2;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserNotMatchedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserNotMatchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are resolved against it. Attaching happens
    // separately below, so the same root view is returned either way, and attachToParent true
    // needs a non-null parent or addView has nothing to call on.
    View root = inflater.inflate(R.layout.layout_user_not_matched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserNotMatchedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // For example, a missing desc_tv leaves id at R.id.desc_tv for the message below.
    missingId: {
      id = R.id.btn_layout;
      View btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }
      // The included view is found by its id and handed to its own binding class, and the
      // remaining lookups continue only after that call returns.
      LayoutRetakeProceedBtnBinding binding_btnLayout = LayoutRetakeProceedBtnBinding.bind(btnLayout);

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_icon2;
      ImageView imageIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon2 == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-id error.
      return new LayoutUserNotMatchedBinding((RelativeLayout) rootView, binding_btnLayout, descTv,
          imageIcon, imageIcon2, messageTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

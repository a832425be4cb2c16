/*
 * Holds typed references to the views of the preference layout: a LinearLayoutCompat root, two
 * image views, the app-language row and two text views. inflate builds the view tree and hands it
 * to bind, which finds each child by id and fails with a NullPointerException naming the first
 * missing id, so a returned instance has every field set.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class FragmentPreferenceBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayoutCompat, so the layout root or any view a caller
   * passes must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlAppLanguage;

  @NonNull
  public final TextView tvLabelLanguage;

  @NonNull
  public final TextView tvLanguage;

  private FragmentPreferenceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull RelativeLayout rlAppLanguage,
      @NonNull TextView tvLabelLanguage, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rlAppLanguage = rlAppLanguage;
    this.tvLabelLanguage = tvLabelLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the layout root itself comes back for bind; adding it to
    // the parent is done by hand when asked.
    View root = inflater.inflate(R.layout.fragment_preference, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each break carries the failed id out of the block; with iv_icon and tv_language both absent,
    // the lookups stop at iv_icon and the message names it.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_app_language;
      RelativeLayout rlAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlAppLanguage == null) {
        break missingId;
      }

      id = R.id.tv_label_language;
      TextView tvLabelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new FragmentPreferenceBinding((LinearLayoutCompat) rootView, ivArrow, ivIcon,
          rlAppLanguage, tvLabelLanguage, tvLanguage);
    }
    // getResourceName turns the integer id into its package:type/name form, for example
    // allavio.infiviz:id/iv_arrow, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout that shows an image and a description text for an archived state. inflate
 * inflates the layout unattached, optionally adds it to the parent and passes the root to bind.
 * bind looks up the two children by id and throws, naming the missing id, if either is absent.
 * archivedLayout and getRoot() refer to the same LinearLayout object.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutArchivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView archivedDescTxt;

  @NonNull
  public final ImageView archivedImage;

  @NonNull
  public final LinearLayout archivedLayout;

  private LayoutArchivedBinding(@NonNull LinearLayout rootView, @NonNull TextView archivedDescTxt,
      @NonNull ImageView archivedImage, @NonNull LinearLayout archivedLayout) {
    this.rootView = rootView;
    this.archivedDescTxt = archivedDescTxt;
    this.archivedImage = archivedImage;
    this.archivedLayout = archivedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArchivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArchivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.layout_archived, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArchivedBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the id of the lookup that failed; the code after the block reports
    // it.
    missingId: {
      id = R.id.archived_desc_txt;
      TextView archivedDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (archivedDescTxt == null) {
        break missingId;
      }

      id = R.id.archived_image;
      ImageView archivedImage = ViewBindings.findChildViewById(rootView, id);
      if (archivedImage == null) {
        break missingId;
      }

      // archivedLayout is the root view itself, so no lookup is needed, but the cast throws if the
      // root is not a LinearLayout.
      LinearLayout archivedLayout = (LinearLayout) rootView;

      return new LayoutArchivedBinding((LinearLayout) rootView, archivedDescTxt, archivedImage,
          archivedLayout);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

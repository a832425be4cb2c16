/*
 * Binds the activity_image_polygon layout. inflate creates the tree, and bind looks up eight
 * required children by ID: the back, new-polygon, save and undo images, the heading and body
 * texts, the header layout and a DrawableImageView. These are kept in final fields beside the
 * RelativeLayout root. Building a binding either yields all eight views or throws, naming the
 * first one missing.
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
import allavio.infiviz.uiUtils.DrawableImageView;

public final class ActivityImagePolygonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bodyMainTxt;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final DrawableImageView imageIv;

  @NonNull
  public final ImageView newPolygonIv;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final ImageView undoIv;

  /**
   * Only bind calls this constructor, so every argument has already passed a null check.
   */
  private ActivityImagePolygonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView bodyMainTxt, @NonNull RelativeLayout headerLayout,
      @NonNull TextView headingTxt, @NonNull DrawableImageView imageIv,
      @NonNull ImageView newPolygonIv, @NonNull ImageView saveIv, @NonNull ImageView undoIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bodyMainTxt = bodyMainTxt;
    this.headerLayout = headerLayout;
    this.headingTxt = headingTxt;
    this.imageIv = imageIv;
    this.newPolygonIv = newPolygonIv;
    this.saveIv = saveIv;
    this.undoIv = undoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePolygonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePolygonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_image_polygon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePolygonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break reports the view that failed. For example, with
    // undo_iv the only one missing, all seven earlier lookups run and the message names undo_iv.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.body_main_txt;
      TextView bodyMainTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyMainTxt == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.heading_txt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.image_iv;
      // image_iv must be a DrawableImageView in the layout; for a plain ImageView, the typed
      // assignment from the generic lookup throws a ClassCastException instead of giving null.
      DrawableImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.new_polygon_iv;
      ImageView newPolygonIv = ViewBindings.findChildViewById(rootView, id);
      if (newPolygonIv == null) {
        break missingId;
      }

      id = R.id.save_iv;
      ImageView saveIv = ViewBindings.findChildViewById(rootView, id);
      if (saveIv == null) {
        break missingId;
      }

      id = R.id.undo_iv;
      ImageView undoIv = ViewBindings.findChildViewById(rootView, id);
      if (undoIv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new ActivityImagePolygonBinding((RelativeLayout) rootView, backIv, bodyMainTxt,
          headerLayout, headingTxt, imageIv, newPolygonIv, saveIv, undoIv);
    }
    // The message carries the resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_image_gallery layout to fourteen typed view fields plus its RelativeLayout
 * root. inflate builds the tree from that layout and passes the root to bind, which finds each
 * child by ID and creates the binding only once all of them are present. The fields cover a back
 * image, a title, a view pager, left and right images, delete and retake layouts, their icons and
 * label texts, a fragment container, a progress frame and a progress bar. Every field is final and
 * is set in the private constructor.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

public final class ActivityImageGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView deleteBtnTitleTxt;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView left;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView retakeBtnTitleTxt;

  @NonNull
  public final ImageView retakeIv;

  @NonNull
  public final LinearLayout retakeLayout;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, after checking every argument against null.
   */
  private ActivityImageGalleryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView deleteBtnTitleTxt, @NonNull ImageView deleteIv,
      @NonNull LinearLayout deleteLayout, @NonNull FrameLayout fragmentLayout,
      @NonNull ImageView left, @NonNull FrameLayout progress, @NonNull ProgressBar progressBar,
      @NonNull TextView retakeBtnTitleTxt, @NonNull ImageView retakeIv,
      @NonNull LinearLayout retakeLayout, @NonNull ImageView right, @NonNull TextView titleTv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.deleteBtnTitleTxt = deleteBtnTitleTxt;
    this.deleteIv = deleteIv;
    this.deleteLayout = deleteLayout;
    this.fragmentLayout = fragmentLayout;
    this.left = left;
    this.progress = progress;
    this.progressBar = progressBar;
    this.retakeBtnTitleTxt = retakeBtnTitleTxt;
    this.retakeIv = retakeIv;
    this.retakeLayout = retakeLayout;
    this.right = right;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the layout params written on the root in the XML are not applied, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since the inflater never attaches here; the explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in field order, and each stores its ID in id before searching; the
    // first null breaks out with id still set. Example: if only progress is absent, the six
    // lookups before it succeed, id is R.id.progress at the break, and the seven after it are
    // skipped.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.delete_btn_title_txt;
      TextView deleteBtnTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnTitleTxt == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      // The IDs mix naming styles, such as deleteLayout and progressBar next to retake_layout, and
      // each must match the layout's ID exactly as written.
      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retake_btn_title_txt;
      TextView retakeBtnTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (retakeBtnTitleTxt == null) {
        break missingId;
      }

      id = R.id.retake_iv;
      ImageView retakeIv = ViewBindings.findChildViewById(rootView, id);
      if (retakeIv == null) {
        break missingId;
      }

      id = R.id.retake_layout;
      LinearLayout retakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (retakeLayout == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById returns the view typed as the variable, so a view_pager of some other
      // class fails with a ClassCastException here rather than yielding null.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new ActivityImageGalleryBinding((RelativeLayout) rootView, backIv, deleteBtnTitleTxt,
          deleteIv, deleteLayout, fragmentLayout, left, progress, progressBar, retakeBtnTitleTxt,
          retakeIv, retakeLayout, right, titleTv, viewPager);
    }
    // The resource name of the missing ID makes the failure readable, e.g.
    // "allavio.infiviz:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

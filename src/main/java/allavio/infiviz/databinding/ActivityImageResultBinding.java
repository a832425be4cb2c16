/*
 * Gives typed access to the views of activity_image_result without data binding. inflate builds
 * the layout and bind looks up eight required child views by id. The lookup stops at the first
 * view that is absent and throws. A successful bind holds the root RelativeLayout and each child
 * as a final field, so callers read views directly instead of searching by id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

public final class ActivityImageResultBinding implements ViewBinding {
  /**
   * The root is kept private; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final ImageView left;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private ActivityImageResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView infoIv, @NonNull ImageView left,
      @NonNull FrameLayout progress, @NonNull ProgressBar progressBar, @NonNull ImageView right,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headerLayout = headerLayout;
    this.infoIv = infoIv;
    this.left = left;
    this.progress = progress;
    this.progressBar = progressBar;
    this.right = right;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false and then added by hand, so bind
    // receives the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageResultBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Any break leaves the block before the constructor call, with id still set to the lookup that
    // failed. Reaching the return means all eight lookups found their view.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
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

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, which is the type getRoot returns.
      return new ActivityImageResultBinding((RelativeLayout) rootView, backIv, headerLayout,
          infoIv, left, progress, progressBar, right, viewPager);
    }
    // For example, if info_iv is absent, back_iv and header_layout are found first and id ends as
    // R.id.info_iv. The message then carries the full name that Resources.getResourceName gives
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

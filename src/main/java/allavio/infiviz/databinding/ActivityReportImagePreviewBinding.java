/*
 * Gives typed access to the activity_report_image_preview layout: a close icon, left and right
 * arrow icons and a ViewPager. inflate passes the inflated root to bind. bind finds the four
 * children by id in order and either throws naming the first missing one or builds the binding.
 * The fields and getRoot then serve the views directly.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

/**
 * Instances exist only through bind, so all four view fields are non-null.
 */
public final class ActivityReportImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView moveLeft;

  @NonNull
  public final ImageView moveRight;

  @NonNull
  public final ViewPager reportViewPager;

  /**
   * Private; bind has already checked each argument for null before calling it.
   */
  private ActivityReportImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView moveLeft, @NonNull ImageView moveRight,
      @NonNull ViewPager reportViewPager) {
    this.rootView = rootView;
    this.close = close;
    this.moveLeft = moveLeft;
    this.moveRight = moveRight;
    this.reportViewPager = reportViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only lends layout params, and addView below
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_report_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; other roots fail at the cast after all four lookups
   * succeed.
   */
  @NonNull
  public static ActivityReportImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result breaks out with id still holding that lookup's value. For example, if
    // move_left is missing, id stays R.id.move_left, move_right and reportViewPager are never
    // searched, and the message names move_left.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.move_left;
      ImageView moveLeft = ViewBindings.findChildViewById(rootView, id);
      if (moveLeft == null) {
        break missingId;
      }

      id = R.id.move_right;
      ImageView moveRight = ViewBindings.findChildViewById(rootView, id);
      if (moveRight == null) {
        break missingId;
      }

      id = R.id.reportViewPager;
      ViewPager reportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reportViewPager == null) {
        break missingId;
      }

      return new ActivityReportImagePreviewBinding((RelativeLayout) rootView, close, moveLeft,
          moveRight, reportViewPager);
    }
    // Turns the id into package:type/entry form, for example allavio.infiviz:id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

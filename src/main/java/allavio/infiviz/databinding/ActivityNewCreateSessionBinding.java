/*
 * Wraps the inflated activity_new_create_session layout, whose root is a LinearLayout, and exposes
 * its required descendants as final fields. These include two ImageViews, a title TextView, a
 * TabLayout and ViewPager pair, a plain indicator View, layout containers, and the included
 * last_visit_view, held as its own LastVisitRvBinding. Both inflate overloads end in bind, which
 * resolves each id in a fixed order and throws on the first one it cannot find. The nested binding
 * is created from its view inside bind, so a failure there also stops the whole lookup.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import allavio.infiviz.R;

public final class ActivityNewCreateSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as plain View, so any view class found under this id is accepted without a cast.
   */
  @NonNull
  public final View indicator;

  /**
   * Holds a binding object rather than a View, created by LastVisitRvBinding.bind from the view
   * found under last_visit_view.
   */
  @NonNull
  public final LastVisitRvBinding lastVisitView;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityNewCreateSessionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull RelativeLayout headerLayout, @NonNull View indicator,
      @NonNull LastVisitRvBinding lastVisitView, @NonNull ImageView reportIcon,
      @NonNull LinearLayout reportLayout, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabLayoutView, @NonNull TextView titleTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headerLayout = headerLayout;
    this.indicator = indicator;
    this.lastVisitView = lastVisitView;
    this.reportIcon = reportIcon;
    this.reportLayout = reportLayout;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCreateSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCreateSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflating with attach true would return the parent rather than
    // the new root; the add below does it instead and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_create_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCreateSessionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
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

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.last_visit_view;
      // Looked up as a plain View first so that an absent include is reported here under
      // last_visit_view; only then is it wrapped in its own binding.
      View lastVisitView = ViewBindings.findChildViewById(rootView, id);
      if (lastVisitView == null) {
        break missingId;
      }
      // Any exception thrown by LastVisitRvBinding.bind propagates from here, before report_icon
      // and the later ids are looked up.
      LastVisitRvBinding binding_lastVisitView = LastVisitRvBinding.bind(lastVisitView);

      id = R.id.report_icon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The TabLayout and ViewPager are only located here; this class does not link them to each
      // other.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout_view;
      FrameLayout tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws; the include is passed as its binding,
      // not as the found view.
      return new ActivityNewCreateSessionBinding((LinearLayout) rootView, backIv, headerLayout,
          indicator, binding_lastVisitView, reportIcon, reportLayout, tabLayout, tabLayoutView,
          titleTv, viewPager);
    }
    // id still holds the lookup that failed, so the message names that view, for example title_tv
    // when only title_tv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_new_setting layout: a header, tabs with a pager,
 * two switches, sync and logout buttons, text labels and progress views. Both inflate overloads
 * load that layout and hand its root to bind. bind looks up each required child by id in a fixed
 * order. If a child is missing it throws with the first missing id's resource name; otherwise it
 * builds one instance holding every view. Callers then reach the views through the public final
 * fields and the root through getRoot, with no further lookups after construction.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import allavio.infiviz.R;

/**
 * Only bind creates instances, so every public field holds a view that was found when the object
 * was returned.
 */
public final class ActivityNewSettingBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to RelativeLayout in bind; getRoot hands it out so it can be
   * set as content or added to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView clientTv;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView imagesToUploadTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Switch processSwitch;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final TextView settingTitleTxt;

  @NonNull
  public final Switch shelfSwitch;

  @NonNull
  public final Button syncPhotosBtn;

  @NonNull
  public final Button syncStoreBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that construction goes through bind, which has already checked that each of the
   * eighteen views was found.
   */
  private ActivityNewSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView clientTv, @NonNull RelativeLayout headerLayout,
      @NonNull TextView imagesToUploadTv, @NonNull View indicator, @NonNull Button logoutBtn,
      @NonNull Switch processSwitch, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlLogout,
      @NonNull TextView settingTitleTxt, @NonNull Switch shelfSwitch, @NonNull Button syncPhotosBtn,
      @NonNull Button syncStoreBtn, @NonNull TabLayout tabLayout, @NonNull TextView usernameTv,
      @NonNull TextView versionTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clientTv = clientTv;
    this.headerLayout = headerLayout;
    this.imagesToUploadTv = imagesToUploadTv;
    this.indicator = indicator;
    this.logoutBtn = logoutBtn;
    this.processSwitch = processSwitch;
    this.progress = progress;
    this.progressBar = progressBar;
    this.rlLogout = rlLogout;
    this.settingTitleTxt = settingTitleTxt;
    this.shelfSwitch = shelfSwitch;
    this.syncPhotosBtn = syncPhotosBtn;
    this.syncStoreBtn = syncStoreBtn;
    this.tabLayout = tabLayout;
    this.usernameTv = usernameTv;
    this.versionTv = versionTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityNewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here; the explicit addView below does the attaching. attachToParent true therefore requires
    // a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_new_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all eighteen ids, but the root itself must be a
   * RelativeLayout or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityNewSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of the labeled block skips the return and falls through to the throw, with id
    // still set to the lookup that failed. For example, if client_tv and version_tv are both
    // absent, the search stops at client_tv and only that name appears in the message.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; the local variable's declared type is the class expected for that id.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.client_tv;
      TextView clientTv = ViewBindings.findChildViewById(rootView, id);
      if (clientTv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.images_to_upload_tv;
      TextView imagesToUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (imagesToUploadTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.process_switch;
      Switch processSwitch = ViewBindings.findChildViewById(rootView, id);
      if (processSwitch == null) {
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

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.setting_title_txt;
      TextView settingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingTitleTxt == null) {
        break missingId;
      }

      id = R.id.shelf_switch;
      Switch shelfSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shelfSwitch == null) {
        break missingId;
      }

      id = R.id.sync_photos_btn;
      Button syncPhotosBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncPhotosBtn == null) {
        break missingId;
      }

      id = R.id.sync_store_btn;
      Button syncStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncStoreBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup; passing this check means all eighteen views were found.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast is on rootView itself, not a lookup, so a root of another type fails here rather
      // than being reported as missing.
      return new ActivityNewSettingBinding((RelativeLayout) rootView, backIv, clientTv,
          headerLayout, imagesToUploadTv, indicator, logoutBtn, processSwitch, progress,
          progressBar, rlLogout, settingTitleTxt, shelfSwitch, syncPhotosBtn, syncStoreBtn,
          tabLayout, usernameTv, versionTv, viewPager);
    }
    // Gives the full name in package:type/entry form, for example allavio.infiviz:id/back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // The text ends with the resource name, giving for example "Missing required view with ID:
    // allavio.infiviz:id/client_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the settings screen so callers can use them without
 * repeated id lookups. A caller either inflates the activity_settings layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up twenty-three child views by id in a fixed order. Only if every one is found
 * does it build the immutable holder; otherwise it throws, naming the first id it could not find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and reached only through getRoot, which
   * narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a lookup that succeeded in
   * bind, so none is null once an instance exists.
   */
  @NonNull
  public final RelativeLayout apiLimitLayout;

  @NonNull
  public final TextView apiLimitTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout blurAllignLayout;

  @NonNull
  public final Switch blurAllignToggle;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final View imageLine;

  @NonNull
  public final TextView imagesToUploadTv;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final RelativeLayout modelLayout;

  @NonNull
  public final Switch processImageToggle;

  @NonNull
  public final RelativeLayout processLayout;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout storeLayout;

  @NonNull
  public final View storeLine;

  @NonNull
  public final TextView syncBtn;

  @NonNull
  public final RelativeLayout syncLogLayout;

  @NonNull
  public final TextView syncModelBtn;

  @NonNull
  public final TextView syncStoreBtn;

  @NonNull
  public final LinearLayout tool;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so instances come only from bind after every lookup has passed. The arguments are
   * stored without checks and rely on bind for their non-null values.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout apiLimitLayout, @NonNull TextView apiLimitTv,
      @NonNull ImageView backIv, @NonNull RelativeLayout blurAllignLayout,
      @NonNull Switch blurAllignToggle, @NonNull RelativeLayout imageLayout,
      @NonNull View imageLine, @NonNull TextView imagesToUploadTv, @NonNull Button logoutBtn,
      @NonNull RelativeLayout modelLayout, @NonNull Switch processImageToggle,
      @NonNull RelativeLayout processLayout, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout storeLayout,
      @NonNull View storeLine, @NonNull TextView syncBtn, @NonNull RelativeLayout syncLogLayout,
      @NonNull TextView syncModelBtn, @NonNull TextView syncStoreBtn, @NonNull LinearLayout tool,
      @NonNull TextView toolbarText, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.apiLimitLayout = apiLimitLayout;
    this.apiLimitTv = apiLimitTv;
    this.backIv = backIv;
    this.blurAllignLayout = blurAllignLayout;
    this.blurAllignToggle = blurAllignToggle;
    this.imageLayout = imageLayout;
    this.imageLine = imageLine;
    this.imagesToUploadTv = imagesToUploadTv;
    this.logoutBtn = logoutBtn;
    this.modelLayout = modelLayout;
    this.processImageToggle = processImageToggle;
    this.processLayout = processLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.storeLayout = storeLayout;
    this.storeLine = storeLine;
    this.syncBtn = syncBtn;
    this.syncLogLayout = syncLogLayout;
    this.syncModelBtn = syncModelBtn;
    this.syncStoreBtn = syncStoreBtn;
    this.tool = tool;
    this.toolbarText = toolbarText;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters are generated for it, with attachment
    // forced off. Attaching is done explicitly below, so the view handed to bind is always the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so on a break id holds exactly the id that
    // failed. Lookups stop at the first miss: if logout_btn is absent, later ids such as
    // model_layout are never searched.
    missingId: {
      id = R.id.api_limit_layout;
      // findChildViewById returns null when no view under rootView carries the id, or when
      // rootView is not a ViewGroup.
      RelativeLayout apiLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiLimitLayout == null) {
        break missingId;
      }

      id = R.id.api_limit_tv;
      TextView apiLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (apiLimitTv == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.blur_allign_layout;
      RelativeLayout blurAllignLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurAllignLayout == null) {
        break missingId;
      }

      id = R.id.blur_allign_toggle;
      // The result is cast to Switch on assignment, so a view with this id of another type fails
      // with ClassCastException rather than being reported as missing.
      Switch blurAllignToggle = ViewBindings.findChildViewById(rootView, id);
      if (blurAllignToggle == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_line;
      // Typed as plain View, so any widget type carrying image_line satisfies this lookup.
      View imageLine = ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.images_to_upload_tv;
      TextView imagesToUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (imagesToUploadTv == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.model_layout;
      RelativeLayout modelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.process_image_toggle;
      Switch processImageToggle = ViewBindings.findChildViewById(rootView, id);
      if (processImageToggle == null) {
        break missingId;
      }

      id = R.id.process_layout;
      RelativeLayout processLayout = ViewBindings.findChildViewById(rootView, id);
      if (processLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This id is written in camel case, unlike its neighbours, so the constant is
      // R.id.progressBar and not progress_bar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.store_layout;
      RelativeLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_line;
      View storeLine = ViewBindings.findChildViewById(rootView, id);
      if (storeLine == null) {
        break missingId;
      }

      id = R.id.sync_btn;
      TextView syncBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncBtn == null) {
        break missingId;
      }

      id = R.id.sync_log_layout;
      RelativeLayout syncLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLogLayout == null) {
        break missingId;
      }

      id = R.id.sync_model_btn;
      TextView syncModelBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncModelBtn == null) {
        break missingId;
      }

      id = R.id.sync_store_btn;
      TextView syncStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (syncStoreBtn == null) {
        break missingId;
      }

      id = R.id.tool;
      LinearLayout tool = ViewBindings.findChildViewById(rootView, id);
      if (tool == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise, after every lookup has already
      // run.
      return new ActivitySettingsBinding((RelativeLayout) rootView, apiLimitLayout, apiLimitTv,
          backIv, blurAllignLayout, blurAllignToggle, imageLayout, imageLine, imagesToUploadTv,
          logoutBtn, modelLayout, processImageToggle, processLayout, progress, progressBar,
          storeLayout, storeLine, syncBtn, syncLogLayout, syncModelBtn, syncStoreBtn, tool,
          toolbarText, versionTv);
    }
    // Turns the failing integer id into its full resource name for the message, using the root
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding exists when this is thrown, because the constructor was never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

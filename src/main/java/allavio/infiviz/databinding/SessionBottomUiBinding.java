/*
 * View binding for the session_bottom_ui layout: it finds fifteen child views by id under a
 * LinearLayout root and keeps them as public final fields. inflate creates the layout and then
 * delegates to bind. bind resolves the ids in a fixed order inside a labelled block, and the first
 * lookup that returns null breaks out to a NullPointerException naming that id. The constructor is
 * private, so an instance exists only once every lookup has succeeded.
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

public final class SessionBottomUiBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root view to that class; callers reach it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionBtn;

  @NonNull
  public final TextView actionBtnTextview;

  @NonNull
  public final LinearLayout backToHomeBtn;

  @NonNull
  public final TextView backToHomeTv;

  @NonNull
  public final LinearLayout pendingBtn;

  @NonNull
  public final TextView pendingBtnTextview;

  @NonNull
  public final LinearLayout processingBtn;

  @NonNull
  public final TextView processingBtnTextview;

  @NonNull
  public final LinearLayout resumeSessionBtn;

  @NonNull
  public final TextView resumeSessionTv;

  @NonNull
  public final LinearLayout uploadBtn;

  @NonNull
  public final TextView uploadBtnTextview;

  @NonNull
  public final LinearLayout uploadingBtn;

  @NonNull
  public final ImageView uploadingBtnIcon;

  @NonNull
  public final TextView uploadingBtnTextview;

  /**
   * Only bind calls this, after all fifteen lookups returned non-null views, so no field is ever
   * null.
   */
  private SessionBottomUiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBtn,
      @NonNull TextView actionBtnTextview, @NonNull LinearLayout backToHomeBtn,
      @NonNull TextView backToHomeTv, @NonNull LinearLayout pendingBtn,
      @NonNull TextView pendingBtnTextview, @NonNull LinearLayout processingBtn,
      @NonNull TextView processingBtnTextview, @NonNull LinearLayout resumeSessionBtn,
      @NonNull TextView resumeSessionTv, @NonNull LinearLayout uploadBtn,
      @NonNull TextView uploadBtnTextview, @NonNull LinearLayout uploadingBtn,
      @NonNull ImageView uploadingBtnIcon, @NonNull TextView uploadingBtnTextview) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionBtnTextview = actionBtnTextview;
    this.backToHomeBtn = backToHomeBtn;
    this.backToHomeTv = backToHomeTv;
    this.pendingBtn = pendingBtn;
    this.pendingBtnTextview = pendingBtnTextview;
    this.processingBtn = processingBtn;
    this.processingBtnTextview = processingBtnTextview;
    this.resumeSessionBtn = resumeSessionBtn;
    this.resumeSessionTv = resumeSessionTv;
    this.uploadBtn = uploadBtn;
    this.uploadBtnTextview = uploadBtnTextview;
    this.uploadingBtn = uploadingBtn;
    this.uploadingBtnIcon = uploadingBtnIcon;
    this.uploadingBtnTextview = uploadingBtnTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionBottomUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionBottomUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means bind gets the layout's
    // own root; LayoutInflater would return the parent if it attached the view itself.
    View root = inflater.inflate(R.layout.session_bottom_ui, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionBottomUiBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that after a break the error names the exact view
    // that was not found.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.action_btn;
      // findChildViewById returns null when no descendant of rootView carries the id; if a view
      // with that id exists but is not a LinearLayout, the implicit cast throws ClassCastException
      // instead of breaking.
      LinearLayout actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_btn_textview;
      TextView actionBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionBtnTextview == null) {
        break missingId;
      }

      id = R.id.back_to_home_btn;
      LinearLayout backToHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeBtn == null) {
        break missingId;
      }

      id = R.id.back_to_home_tv;
      TextView backToHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (backToHomeTv == null) {
        break missingId;
      }

      id = R.id.pending_btn;
      LinearLayout pendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pendingBtn == null) {
        break missingId;
      }

      id = R.id.pending_btn_textview;
      TextView pendingBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (pendingBtnTextview == null) {
        break missingId;
      }

      id = R.id.processing_btn;
      LinearLayout processingBtn = ViewBindings.findChildViewById(rootView, id);
      if (processingBtn == null) {
        break missingId;
      }

      id = R.id.processing_btn_textview;
      TextView processingBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (processingBtnTextview == null) {
        break missingId;
      }

      id = R.id.resume_session_btn;
      LinearLayout resumeSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeSessionBtn == null) {
        break missingId;
      }

      id = R.id.resume_session_tv;
      TextView resumeSessionTv = ViewBindings.findChildViewById(rootView, id);
      if (resumeSessionTv == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      LinearLayout uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.upload_btn_textview;
      TextView uploadBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtnTextview == null) {
        break missingId;
      }

      id = R.id.uploading_btn;
      LinearLayout uploadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadingBtn == null) {
        break missingId;
      }

      id = R.id.uploading_btn_icon;
      // The only ImageView in this layout; a view with this id of another type fails the implicit
      // cast here.
      ImageView uploadingBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadingBtnIcon == null) {
        break missingId;
      }

      id = R.id.uploading_btn_textview;
      TextView uploadingBtnTextview = ViewBindings.findChildViewById(rootView, id);
      if (uploadingBtnTextview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new SessionBottomUiBinding((LinearLayout) rootView, actionBtn, actionBtnTextview,
          backToHomeBtn, backToHomeTv, pendingBtn, pendingBtnTextview, processingBtn,
          processingBtnTextview, resumeSessionBtn, resumeSessionTv, uploadBtn, uploadBtnTextview,
          uploadingBtn, uploadingBtnIcon, uploadingBtnTextview);
    }
    // getResourceName turns the int id into package:type/entry form, so a failed upload_btn lookup
    // yields a message ending in ":id/upload_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a single absent view makes the whole bind fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

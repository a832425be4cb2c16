/*
 * Binds the activity_survey_review layout to eleven typed view references. inflate builds the tree
 * from R.layout.activity_survey_review and passes it to bind. bind finds each view by id in a
 * fixed order and, once all are found, builds the instance through the private constructor. Since
 * the constructor is reached only from bind, every field of an instance is non-null. progress and
 * progressBar are separate required views, a FrameLayout and a ProgressBar looked up under two
 * ids.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySurveyReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final TextView editLabelText;

  /**
   * editIv and editLabelText are looked up on their own rather than through this layout, so each
   * needs its own id wherever it sits under the root.
   */
  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final Button endVisitBtn;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerSurveyPreview;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView skuPreviewRv;

  @NonNull
  public final Button startNewSessionBtn;

  private ActivitySurveyReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView editIv,
      @NonNull TextView editLabelText, @NonNull LinearLayout editLayout,
      @NonNull Button endVisitBtn, @NonNull RelativeLayout headerLayout,
      @NonNull TextView headerSurveyPreview, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView skuPreviewRv,
      @NonNull Button startNewSessionBtn) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.editIv = editIv;
    this.editLabelText = editLabelText;
    this.editLayout = editLayout;
    this.endVisitBtn = endVisitBtn;
    this.headerLayout = headerLayout;
    this.headerSurveyPreview = headerSurveyPreview;
    this.progress = progress;
    this.progressBar = progressBar;
    this.skuPreviewRv = skuPreviewRv;
    this.startNewSessionBtn = startNewSessionBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own XML layout params are dropped and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so parent only shapes layout params. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_survey_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyReviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Because id is set just before each lookup, a break leaves it on the missing view. If
    // everything through progress is found but progressBar is not, the block exits with id =
    // R.id.progressBar and the two lookups after it are skipped.
    missingId: {
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.edit_iv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = R.id.edit_label_text;
      TextView editLabelText = ViewBindings.findChildViewById(rootView, id);
      if (editLabelText == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.end_visit_btn;
      Button endVisitBtn = ViewBindings.findChildViewById(rootView, id);
      if (endVisitBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_survey_preview;
      TextView headerSurveyPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerSurveyPreview == null) {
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

      id = R.id.sku_preview_rv;
      RecyclerView skuPreviewRv = ViewBindings.findChildViewById(rootView, id);
      if (skuPreviewRv == null) {
        break missingId;
      }

      id = R.id.start_new_session_btn;
      Button startNewSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNewSessionBtn == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new ActivitySurveyReviewBinding((RelativeLayout) rootView, buttonLayout, editIv,
          editLabelText, editLayout, endVisitBtn, headerLayout, headerSurveyPreview, progress,
          progressBar, skuPreviewRv, startNewSessionBtn);
    }
    // The failure is reported as a NullPointerException that carries the resource name, for
    // example allavio.infiviz:id/edit_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, as the block otherwise ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_survey_session layout to nineteen typed view references. inflate builds the
 * tree from R.layout.activity_survey_session and passes it to bind. bind looks up every view by id
 * in a fixed order and hands them to the private constructor only when all are found. Because the
 * constructor is reached only from bind, each field of an instance is non-null, and a layout
 * missing any one view makes bind throw instead of returning. Label and value TextViews, such as
 * statusLabelText and statusTv, are separate fields with separate ids.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySurveySessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitleSurvey;

  /**
   * notSyncedTv and syncedTv are both required, so the layout must define both ids regardless of
   * which one is visible.
   */
  @NonNull
  public final TextView notSyncedTv;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resumeSessionBtn;

  @NonNull
  public final TextView sessionTitleTv;

  @NonNull
  public final RecyclerView skuRv;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView storeTitleLabelText;

  @NonNull
  public final TextView storeTitleTv;

  @NonNull
  public final TextView surveyedOnLabelText;

  @NonNull
  public final TextView surveyedOnTv;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView syncedTv;

  @NonNull
  public final Button viewResultsBtn;

  private ActivitySurveySessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull LinearLayout buttonLayout,
      @NonNull RelativeLayout headerLayout, @NonNull TextView headerTitleSurvey,
      @NonNull TextView notSyncedTv, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull Button resumeSessionBtn,
      @NonNull TextView sessionTitleTv, @NonNull RecyclerView skuRv,
      @NonNull TextView statusLabelText, @NonNull TextView statusTv,
      @NonNull TextView storeTitleLabelText, @NonNull TextView storeTitleTv,
      @NonNull TextView surveyedOnLabelText, @NonNull TextView surveyedOnTv,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView syncedTv,
      @NonNull Button viewResultsBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.buttonLayout = buttonLayout;
    this.headerLayout = headerLayout;
    this.headerTitleSurvey = headerTitleSurvey;
    this.notSyncedTv = notSyncedTv;
    this.progress = progress;
    this.progressBar = progressBar;
    this.resumeSessionBtn = resumeSessionBtn;
    this.sessionTitleTv = sessionTitleTv;
    this.skuRv = skuRv;
    this.statusLabelText = statusLabelText;
    this.statusTv = statusTv;
    this.storeTitleLabelText = storeTitleLabelText;
    this.storeTitleTv = storeTitleTv;
    this.surveyedOnLabelText = surveyedOnLabelText;
    this.surveyedOnTv = surveyedOnTv;
    this.swipeContainer = swipeContainer;
    this.syncedTv = syncedTv;
    this.viewResultsBtn = viewResultsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveySessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent, if present, only supplies layout params.
    // Attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_survey_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveySessionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is assigned right before each lookup, so after a break it holds the first missing id in
    // this order, even if several views are missing. For a layout lacking both status_tv and
    // synced_tv, the break comes at status_tv with id = R.id.status_tv, and the seven lookups
    // after it are skipped.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title_survey;
      TextView headerTitleSurvey = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleSurvey == null) {
        break missingId;
      }

      id = R.id.not_synced_tv;
      TextView notSyncedTv = ViewBindings.findChildViewById(rootView, id);
      if (notSyncedTv == null) {
        break missingId;
      }

      // progress, a FrameLayout, and progressBar are two distinct required views whose ids differ
      // only by the Bar suffix.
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

      id = R.id.resume_session_btn;
      Button resumeSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (resumeSessionBtn == null) {
        break missingId;
      }

      id = R.id.session_title_tv;
      TextView sessionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleTv == null) {
        break missingId;
      }

      id = R.id.sku_rv;
      RecyclerView skuRv = ViewBindings.findChildViewById(rootView, id);
      if (skuRv == null) {
        break missingId;
      }

      id = R.id.status_label_text;
      TextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.store_title_label_text;
      TextView storeTitleLabelText = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleLabelText == null) {
        break missingId;
      }

      id = R.id.store_title_tv;
      TextView storeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTv == null) {
        break missingId;
      }

      id = R.id.surveyed_on_label_text;
      TextView surveyedOnLabelText = ViewBindings.findChildViewById(rootView, id);
      if (surveyedOnLabelText == null) {
        break missingId;
      }

      id = R.id.surveyed_on_tv;
      TextView surveyedOnTv = ViewBindings.findChildViewById(rootView, id);
      if (surveyedOnTv == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.synced_tv;
      TextView syncedTv = ViewBindings.findChildViewById(rootView, id);
      if (syncedTv == null) {
        break missingId;
      }

      id = R.id.view_results_btn;
      Button viewResultsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewResultsBtn == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new ActivitySurveySessionBinding((RelativeLayout) rootView, backIv, buttonLayout,
          headerLayout, headerTitleSurvey, notSyncedTv, progress, progressBar, resumeSessionBtn,
          sessionTitleTv, skuRv, statusLabelText, statusTv, storeTitleLabelText, storeTitleTv,
          surveyedOnLabelText, surveyedOnTv, swipeContainer, syncedTv, viewResultsBtn);
    }
    // The name is resolved from the root view's resources, for example
    // allavio.infiviz:id/synced_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches here, because the block ends in a return. A missing view surfaces as a
    // NullPointerException from bind, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

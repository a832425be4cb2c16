/*
 * Wraps the view tree of layout_questionnaire_popup, a FrameLayout root holding a card with a
 * title, a questions RecyclerView, save and close controls, answered and view-only sections, and
 * enabled and disabled scroll buttons. inflate builds the tree detached from any parent,
 * optionally adds it to a parent, and passes the root to bind. bind resolves every child by id in
 * a fixed order and either returns a fully populated instance or throws on the first id it cannot
 * find. The class only holds references and sets no listeners, adapters or text itself.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import allavio.infiviz.R;

public final class LayoutQuestionnairePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout answeredLayout;

  @NonNull
  public final ProgressBar answeredProgressBar;

  @NonNull
  public final TextView answeredText;

  /**
   * This field is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final CardView popupCard;

  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final RecyclerView questionsRecycler;

  @NonNull
  public final RelativeLayout saveBtn;

  @NonNull
  public final ImageView saveImg;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final FloatingActionButton scrollDownBtn;

  /**
   * Each scroll direction has its own enabled and disabled FloatingActionButton, and bind requires
   * all four to exist.
   */
  @NonNull
  public final FloatingActionButton scrollDownDisabledBtn;

  @NonNull
  public final FloatingActionButton scrollUpBtn;

  @NonNull
  public final FloatingActionButton scrollUpDisabledBtn;

  @NonNull
  public final TextView surveyTitle;

  @NonNull
  public final LinearLayout viewOnlyLayout;

  @NonNull
  public final TextView viewOnlyText;

  /**
   * The parameters follow the field order, and bind passes its local variables in the same
   * sequence; keep both in step when adding a view.
   */
  private LayoutQuestionnairePopupBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout answeredLayout, @NonNull ProgressBar answeredProgressBar,
      @NonNull TextView answeredText, @NonNull FrameLayout backgroundLayout,
      @NonNull TextView categoryText, @NonNull ImageView closeBtn, @NonNull LinearLayout layoutOne,
      @NonNull CardView popupCard, @NonNull RelativeLayout popupLayout,
      @NonNull RecyclerView questionsRecycler, @NonNull RelativeLayout saveBtn,
      @NonNull ImageView saveImg, @NonNull TextView saveText,
      @NonNull FloatingActionButton scrollDownBtn,
      @NonNull FloatingActionButton scrollDownDisabledBtn,
      @NonNull FloatingActionButton scrollUpBtn,
      @NonNull FloatingActionButton scrollUpDisabledBtn, @NonNull TextView surveyTitle,
      @NonNull LinearLayout viewOnlyLayout, @NonNull TextView viewOnlyText) {
    this.rootView = rootView;
    this.answeredLayout = answeredLayout;
    this.answeredProgressBar = answeredProgressBar;
    this.answeredText = answeredText;
    this.backgroundLayout = backgroundLayout;
    this.categoryText = categoryText;
    this.closeBtn = closeBtn;
    this.layoutOne = layoutOne;
    this.popupCard = popupCard;
    this.popupLayout = popupLayout;
    this.questionsRecycler = questionsRecycler;
    this.saveBtn = saveBtn;
    this.saveImg = saveImg;
    this.saveText = saveText;
    this.scrollDownBtn = scrollDownBtn;
    this.scrollDownDisabledBtn = scrollDownDisabledBtn;
    this.scrollUpBtn = scrollUpBtn;
    this.scrollUpDisabledBtn = scrollUpDisabledBtn;
    this.surveyTitle = surveyTitle;
    this.viewOnlyLayout = viewOnlyLayout;
    this.viewOnlyText = viewOnlyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionnairePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionnairePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps root pointing at the layout's FrameLayout;
    // attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.layout_questionnaire_popup, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionnairePopupBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so breaking out of this block leaves id on the
    // missing view and the message below names it.
    missingId: {
      id = R.id.answered_layout;
      RelativeLayout answeredLayout = ViewBindings.findChildViewById(rootView, id);
      if (answeredLayout == null) {
        break missingId;
      }

      // The ids here mix snake_case and camelCase, so each R.id name must be copied exactly from
      // the layout.
      id = R.id.answeredProgressBar;
      ProgressBar answeredProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (answeredProgressBar == null) {
        break missingId;
      }

      id = R.id.answeredText;
      TextView answeredText = ViewBindings.findChildViewById(rootView, id);
      if (answeredText == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the children of rootView, not rootView
      // itself, so the root is used directly; this step needs no id and can never break out. The
      // cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout backgroundLayout = (FrameLayout) rootView;

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      // This close control is an ImageView under R.id.closeBtn, which is a different id from
      // close_btn in the processing-failed layout.
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.layoutOne;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.popupCard;
      CardView popupCard = ViewBindings.findChildViewById(rootView, id);
      if (popupCard == null) {
        break missingId;
      }

      id = R.id.popupLayout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // Only the reference is captured; the adapter and layout manager for this RecyclerView are
      // not set in this class.
      id = R.id.questionsRecycler;
      RecyclerView questionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecycler == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      RelativeLayout saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.saveImg;
      ImageView saveImg = ViewBindings.findChildViewById(rootView, id);
      if (saveImg == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.scrollDownBtn;
      FloatingActionButton scrollDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownBtn == null) {
        break missingId;
      }

      id = R.id.scrollDownDisabledBtn;
      FloatingActionButton scrollDownDisabledBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollDownDisabledBtn == null) {
        break missingId;
      }

      id = R.id.scrollUpBtn;
      FloatingActionButton scrollUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpBtn == null) {
        break missingId;
      }

      id = R.id.scrollUpDisabledBtn;
      FloatingActionButton scrollUpDisabledBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpDisabledBtn == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.view_only_layout;
      LinearLayout viewOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyLayout == null) {
        break missingId;
      }

      id = R.id.view_only_text;
      TextView viewOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (viewOnlyText == null) {
        break missingId;
      }

      // A second cast of the same root is needed for the rootView field; it succeeds because the
      // cast for backgroundLayout has already passed.
      return new LayoutQuestionnairePopupBinding((FrameLayout) rootView, answeredLayout,
          answeredProgressBar, answeredText, backgroundLayout, categoryText, closeBtn, layoutOne,
          popupCard, popupLayout, questionsRecycler, saveBtn, saveImg, saveText, scrollDownBtn,
          scrollDownDisabledBtn, scrollUpBtn, scrollUpDisabledBtn, surveyTitle, viewOnlyLayout,
          viewOnlyText);
    }
    // This is reached only through a break, so id always holds a real view id whose name can be
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

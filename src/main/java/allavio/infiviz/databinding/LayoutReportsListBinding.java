/*
 * Gives typed access to the views of layout_reports_list: a RelativeLayout root holding an icon, a
 * classifier name, current and previous score texts, their containers and a separator view.
 * inflate builds the tree, optionally adds it to a parent, then calls bind. bind checks the eight
 * child ids one after another and stops at the first missing one, throwing with that id's resource
 * name. A successful bind yields an object in which every public field is non-null.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutReportsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentScore;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView previousScore;

  @NonNull
  public final TextView previousScoreText;

  @NonNull
  public final TextView reportClassifierName;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Typed as a plain View, so any widget with the vertical_line id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View verticalLine;

  /**
   * The constructor is private and is called only from bind once all eight lookups have succeeded.
   */
  private LayoutReportsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentScore, @NonNull ImageView imageIcon,
      @NonNull LinearLayout parentLayout, @NonNull TextView previousScore,
      @NonNull TextView previousScoreText, @NonNull TextView reportClassifierName,
      @NonNull LinearLayout scoreLayout, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.currentScore = currentScore;
    this.imageIcon = imageIcon;
    this.parentLayout = parentLayout;
    this.previousScore = previousScore;
    this.previousScoreText = previousScoreText;
    this.reportClassifierName = reportClassifierName;
    this.scoreLayout = scoreLayout;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater so that root stays the layout's RelativeLayout;
    // with attach set to true, inflate would return the parent and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.layout_reports_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportsListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: for example, if both
    // score_layout and vertical_line are absent, the message names score_layout because it is
    // checked first.
    missingId: {
      id = R.id.current_score;
      TextView currentScore = ViewBindings.findChildViewById(rootView, id);
      if (currentScore == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.previous_score;
      TextView previousScore = ViewBindings.findChildViewById(rootView, id);
      if (previousScore == null) {
        break missingId;
      }

      id = R.id.previous_score_text;
      TextView previousScoreText = ViewBindings.findChildViewById(rootView, id);
      if (previousScoreText == null) {
        break missingId;
      }

      id = R.id.report_classifier_name;
      TextView reportClassifierName = ViewBindings.findChildViewById(rootView, id);
      if (reportClassifierName == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      // findChildViewById searches below the root only, so giving the root itself this id would
      // not satisfy the check.
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutReportsListBinding((RelativeLayout) rootView, currentScore, imageIcon,
          parentLayout, previousScore, previousScoreText, reportClassifierName, scoreLayout,
          verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

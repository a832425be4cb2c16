/*
 * Gives typed access to the seven child views of the language selection dialog layout: the list
 * and its container, the loading and error indicators, the header, and the continue controls. The
 * inflate overloads inflate the layout without attaching, add it to the parent only when asked,
 * and pass the root to bind. bind resolves each id in declaration order and builds the binding
 * only once all of them succeed. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class LayoutLanguageSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final AppCompatTextView okBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlContinue;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView tvErrorMessageText;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Only bind calls this, after confirming that each view is present.
   */
  private LayoutLanguageSelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flList, @NonNull AppCompatTextView okBtn,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlContinue,
      @NonNull RecyclerView rvLanguages, @NonNull TextView tvErrorMessageText,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.flList = flList;
    this.okBtn = okBtn;
    this.progressBar = progressBar;
    this.rlContinue = rlContinue;
    this.rvLanguages = rvLanguages;
    this.tvErrorMessageText = tvErrorMessageText;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_language_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguageSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if rv_languages is absent, the first four lookups pass and id equals R.id.rv_languages.
    missingId: {
      id = R.id.fl_list;
      FrameLayout flList = ViewBindings.findChildViewById(rootView, R.id.fl_list);
      if (flList == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatTextView okBtn = ViewBindings.findChildViewById(rootView, R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_continue;
      RelativeLayout rlContinue = ViewBindings.findChildViewById(rootView, R.id.rl_continue);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, R.id.rv_languages);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tvErrorMessageText;
      TextView tvErrorMessageText = ViewBindings.findChildViewById(rootView, R.id.tvErrorMessageText);
      if (tvErrorMessageText == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      return new LayoutLanguageSelectionDialogBinding((RelativeLayout) rootView, flList, okBtn,
          progressBar, rlContinue, rvLanguages, tvErrorMessageText, tvHeader);
    }
    // Resolves the id to a full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

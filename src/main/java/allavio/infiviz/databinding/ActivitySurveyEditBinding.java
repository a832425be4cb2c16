/*
 * Binds the activity_survey_edit layout. inflate builds its view tree from
 * R.layout.activity_survey_edit, and bind collects eight child views by id into a new instance
 * through the private constructor. The set matches the survey screen binding, except that a
 * saveBtn Button takes the place of the end-session button. Since bind alone calls the
 * constructor, every field of an instance is non-null. A layout missing one of the views yields an
 * exception instead of an instance.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySurveyEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteText;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final CardView searchLayout;

  @NonNull
  public final TextView sessionTitleTv;

  @NonNull
  public final RecyclerView skuRv;

  @NonNull
  public final TextView storeTitle;

  private ActivitySurveyEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteText, @NonNull ImageView goBack, @NonNull Button saveBtn,
      @NonNull EditText searchBox, @NonNull CardView searchLayout,
      @NonNull TextView sessionTitleTv, @NonNull RecyclerView skuRv,
      @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.goBack = goBack;
    this.saveBtn = saveBtn;
    this.searchBox = searchBox;
    this.searchLayout = searchLayout;
    this.sessionTitleTv = sessionTitleTv;
    this.skuRv = skuRv;
    this.storeTitle = storeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent container, so layout params declared on it in XML are not applied
    // and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, even with a parent; the manual addView below does it,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_survey_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so on a break it names the first view not found in
    // this order. If delete_text and go_back exist but save_btn does not, the block exits with id
    // = R.id.save_btn and the five remaining lookups are skipped.
    missingId: {
      id = R.id.delete_text;
      ImageView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.search_box;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_layout;
      CardView searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      return new ActivitySurveyEditBinding((RelativeLayout) rootView, deleteText, goBack, saveBtn,
          searchBox, searchLayout, sessionTitleTv, skuRv, storeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in a name such as id/save_btn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_survey layout into a typed set of view references. Either inflate method
 * builds the view tree and passes it to bind. bind looks up eight views by id and hands them, with
 * the root, to the private constructor. Because bind is the only caller of that constructor, every
 * instance holds all eight views and none is null. A layout lacking any of them makes bind throw
 * rather than return a partial binding.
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

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteText;

  @NonNull
  public final Button endSessionBtn;

  @NonNull
  public final ImageView goBack;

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

  private ActivitySurveyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteText,
      @NonNull Button endSessionBtn, @NonNull ImageView goBack, @NonNull EditText searchBox,
      @NonNull CardView searchLayout, @NonNull TextView sessionTitleTv,
      @NonNull RecyclerView skuRv, @NonNull TextView storeTitle) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.endSessionBtn = endSessionBtn;
    this.goBack = goBack;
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
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because attachToRoot is false; parent, when given, only
    // supplies layout params. Attaching is done below by addView, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    // With delete_text present and end_session_btn absent, the block exits holding
    // R.id.end_session_btn and the six later lookups never run.
    missingId: {
      id = R.id.delete_text;
      ImageView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.end_session_btn;
      Button endSessionBtn = ViewBindings.findChildViewById(rootView, id);
      if (endSessionBtn == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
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

      // Reached only when all eight lookups found a view.
      return new ActivitySurveyBinding((RelativeLayout) rootView, deleteText, endSessionBtn,
          goBack, searchBox, searchLayout, sessionTitleTv, skuRv, storeTitle);
    }
    // This turns the numeric id into a readable name of the form package:id/entry, for example
    // allavio.infiviz:id/go_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break out of the block reaches here, since the block's end is a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

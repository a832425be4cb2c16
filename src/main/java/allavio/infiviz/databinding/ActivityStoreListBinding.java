/*
 * Binds the store list screen: a RelativeLayout root with nine required children, among them a
 * search text field inside a card, a RecyclerView, and separate progress container and progress
 * bar views. The inflate overloads build activity_store_list and defer to bind. bind checks each
 * id in a fixed order and either builds the holder or throws with the resource name of the first
 * id it cannot find. Fields are final and non-null for the life of an instance.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivityStoreListBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Declared as ImageView, so the view with id delete_text must be an ImageView or a subclass; any
   * other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView deleteText;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final CardView searchLayout;

  @NonNull
  public final RecyclerView storeRv;

  /**
   * Only bind calls this, once every argument has been found, so no null checks are repeated here.
   */
  private ActivityStoreListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull ImageView deleteText, @NonNull ImageView goBack,
      @NonNull RelativeLayout headerLayout, @NonNull FrameLayout progress,
      @NonNull ProgressBar progressBar, @NonNull EditText searchBox,
      @NonNull CardView searchLayout, @NonNull RecyclerView storeRv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.deleteText = deleteText;
    this.goBack = goBack;
    this.headerLayout = headerLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.searchBox = searchBox;
    this.searchLayout = searchLayout;
    this.storeRv = storeRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are resolved against parent when one is given, but the view is attached
    // only by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_store_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the steps below sets which id is reported when several are absent. For example,
    // with both go_back and store_rv missing, only go_back appears in the message.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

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

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // progress and progressBar are two distinct ids and both are required. The first must
      // resolve to a FrameLayout and the second to a ProgressBar.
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

      // The last lookup: a miss here means the other eight were all found.
      id = R.id.store_rv;
      RecyclerView storeRv = ViewBindings.findChildViewById(rootView, id);
      if (storeRv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout; it
      // runs only after all nine lookups have passed.
      return new ActivityStoreListBinding((RelativeLayout) rootView, backIv, deleteText, goBack,
          headerLayout, progress, progressBar, searchBox, searchLayout, storeRv);
    }
    // Converts the integer id kept from the failing step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_session_list. Its RelativeLayout root holds a back icon, a header
 * layout, two title texts and a summaryFragment FrameLayout. inflate always inflates detached and
 * attaches manually when asked, then hands the root to bind. bind looks up the five ids in a fixed
 * order and keeps the current id in a local, so the first one missing is the one named in the
 * thrown NullPointerException. The root itself is cast, not looked up.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySessionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitleTxt;

  @NonNull
  public final TextView storeTitleTxt;

  @NonNull
  public final FrameLayout summaryFragment;

  private ActivitySessionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RelativeLayout headerLayout, @NonNull TextView headerTitleTxt,
      @NonNull TextView storeTitleTxt, @NonNull FrameLayout summaryFragment) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.headerLayout = headerLayout;
    this.headerTitleTxt = headerTitleTxt;
    this.storeTitleTxt = storeTitleTxt;
    this.summaryFragment = summaryFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the manual addView below is the only attach step; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the root's children and their descendants, so the root's own id
      // is never matched.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_title_txt;
      TextView headerTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTxt == null) {
        break missingId;
      }

      id = R.id.store_title_txt;
      TextView storeTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTxt == null) {
        break missingId;
      }

      // The id is summaryFragment, in camel case, unlike the underscore ids above.
      id = R.id.summaryFragment;
      FrameLayout summaryFragment = ViewBindings.findChildViewById(rootView, id);
      if (summaryFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivitySessionListBinding((RelativeLayout) rootView, backIv, headerLayout,
          headerTitleTxt, storeTitleTxt, summaryFragment);
    }
    // For example, if back_iv and header_layout exist but header_title_txt does not, id still
    // holds header_title_txt's id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

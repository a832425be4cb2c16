/*
 * Binds the views of dot_progress_layout, a LinearDotsLoader and a tick ImageView under a
 * RelativeLayout root. inflate creates the layout and passes its root to bind. bind finds both
 * children by id and throws when either is missing, so a built binding has no null field.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;

import allavio.infiviz.R;

public final class DotProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearDotsLoader loadingView;

  @NonNull
  public final ImageView tickBtn;

  private DotProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearDotsLoader loadingView, @NonNull ImageView tickBtn) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tickBtn = tickBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from it while the call still
    // returns the root that bind needs; it is added to parent only when asked.
    View root = inflater.inflate(R.layout.dot_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first; if absent, the exception names loadingView and tickBtn is never searched.
      id = R.id.loadingView;
      LinearDotsLoader loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tickBtn;
      ImageView tickBtn = ViewBindings.findChildViewById(rootView, id);
      if (tickBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout must keep that root type.
      return new DotProgressLayoutBinding((RelativeLayout) rootView, loadingView, tickBtn);
    }
    // Converts the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

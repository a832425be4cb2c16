/*
 * Binds the action screen layout, whose root ConstraintLayout holds a frame for fragments and a
 * fragment container. bind finds those two children by ID in order and also exposes the root
 * itself as mainLayout. A missing child ends the labelled block, and the exception names the id
 * that failed.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivityActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.mainLayout = mainLayout;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_action, parent, false);
    // The view is inflated unattached and added here, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // For example, if fragment_layout is found but nav_host_fragment is not, id already holds
      // R.id.nav_host_fragment at the break, so that name is reported.
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The root is the view itself, so no lookup or null check is needed. A root of another type
      // throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new ActivityActionBinding((ConstraintLayout) rootView, fragmentLayout, mainLayout,
          navHostFragment);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

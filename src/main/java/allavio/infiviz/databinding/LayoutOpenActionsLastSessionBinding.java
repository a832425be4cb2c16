/*
 * Abstract data-binding type for a row describing an open action from the last session. It exposes
 * an image, a circular progress indicator and a bullet text view, plus a bindable
 * OpenActionLastSession model. setModel is left to a subclass, and getModel returns whatever was
 * last stored, or null before any set. The static factories all resolve to inflateInternal or bind
 * with R.layout.layout_open_actions_last_session. They substitute
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.R;
import allavio.infiviz.guidelines.models.OpenActionLastSession;

public abstract class LayoutOpenActionsLastSessionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvBulletText;

  /**
   * Null until a subclass's setModel stores a value.
   */
  @Bindable
  protected OpenActionLastSession mModel;

  /**
   * Subclasses hand over the three views they found while mapping the layout. _localFieldCount is
   * the number of observed fields they track.
   */
  protected LayoutOpenActionsLastSessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, CircularProgressIndicator progressBar,
      TextView tvBulletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.progressBar = progressBar;
    this.tvBulletText = tvBulletText;
  }

  public abstract void setModel(@Nullable OpenActionLastSession model);

  @Nullable
  public OpenActionLastSession getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutOpenActionsLastSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOpenActionsLastSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding for
    // the inflated view.
    return ViewDataBinding.<LayoutOpenActionsLastSessionBinding>inflateInternal(inflater, R.layout.layout_open_actions_last_session, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOpenActionsLastSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOpenActionsLastSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<LayoutOpenActionsLastSessionBinding>inflateInternal(inflater, R.layout.layout_open_actions_last_session, null, false, component);
  }

  @NonNull
  public static LayoutOpenActionsLastSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOpenActionsLastSessionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_open_actions_last_session.
    return (LayoutOpenActionsLastSessionBinding)bind(component, view, R.layout.layout_open_actions_last_session);
  }
}

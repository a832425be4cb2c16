/*
 * Gives typed access to the views of the guideline item layout: two text views (ivBullet,
 * tvBulletText), two image views (ivImage, ivZoom) and a CircularProgressIndicator. inflate builds
 * the view tree from R.layout.guidline_item, and bind wraps a view tree that already exists. The
 * overloads without a component pass DataBindingUtil's default component, so the deprecated
 * overloads are needed only when a specific component must be supplied.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.R;

/**
 * Abstract, so instances come only through inflate or bind. The view fields are final and are set
 * once, in the constructor.
 */
public abstract class GuidlineItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBullet;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView tvBulletText;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the concrete
   * subclass tracks. The view arguments are stored as given.
   */
  protected GuidlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivBullet, ImageView ivImage, ImageView ivZoom, CircularProgressIndicator progressBar,
      TextView tvBulletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBullet = ivBullet;
    this.ivImage = ivImage;
    this.ivZoom = ivZoom;
    this.progressBar = progressBar;
    this.tvBulletText = tvBulletText;
  }

  @NonNull
  public static GuidlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; the result is typed through
    // the generic call, with no separate cast.
    return ViewDataBinding.<GuidlineItemBinding>inflateInternal(inflater, R.layout.guidline_item, root, attachToRoot, component);
  }

  @NonNull
  public static GuidlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GuidlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, and no parent layout params are applied
    // to its root.
    return ViewDataBinding.<GuidlineItemBinding>inflateInternal(inflater, R.layout.guidline_item, null, false, component);
  }

  public static GuidlineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidlineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.guidline_item.
    return (GuidlineItemBinding)bind(component, view, R.layout.guidline_item);
  }
}

/*
 * Holds typed references to the fragment_image_shelving_details layout: header texts, an image
 * container, a progress bar, an optional gap view and two bindings of nested rounded-button
 * layouts. The static inflate overloads build the tree from that layout and return its binding,
 * and bind wraps a tree that already exists. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated variants that call
 * ViewDataBinding. A subclass supplies the found views and nested bindings to the constructor.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.image.helper.CustomImageview;

public abstract class FragmentImageShelvingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  /**
   * Unlike every other field here, gap is marked nullable, so check it before use.
   */
  @Nullable
  public final View gap;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CustomImageview imageContainer;

  @NonNull
  public final TextView incorrectSkuCount;

  @NonNull
  public final TextView incorrectTitle;

  @NonNull
  public final TextView instructionClickArrow;

  /**
   * leftButton and rightButton are bindings of nested layouts; reach their views through them, for
   * example leftButton.getRoot().
   */
  @NonNull
  public final LeftRoundedBtnBinding leftButton;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RightRoundedBtnBinding rightButton;

  protected FragmentImageShelvingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryName, View gap, LinearLayout headerLayout,
      CustomImageview imageContainer, TextView incorrectSkuCount, TextView incorrectTitle,
      TextView instructionClickArrow, LeftRoundedBtnBinding leftButton, TextView photoCount,
      TextView photoTitle, ProgressBar progressBar, RightRoundedBtnBinding rightButton) {
    // The constructor only stores what the subclass passes, including a possibly null gap;
    // _localFieldCount goes to ViewDataBinding, which uses it to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.gap = gap;
    this.headerLayout = headerLayout;
    this.imageContainer = imageContainer;
    this.incorrectSkuCount = incorrectSkuCount;
    this.incorrectTitle = incorrectTitle;
    this.instructionClickArrow = instructionClickArrow;
    this.leftButton = leftButton;
    this.photoCount = photoCount;
    this.photoTitle = photoTitle;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
  }

  @NonNull
  public static FragmentImageShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the returned root stays detached and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageShelvingDetailsBinding>inflateInternal(inflater, R.layout.fragment_image_shelving_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentImageShelvingDetailsBinding>inflateInternal(inflater, R.layout.fragment_image_shelving_details, null, false, component);
  }

  public static FragmentImageShelvingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentImageShelvingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind chooses the binding class by this layout id, so view should be the root of a tree built
    // from this layout.
    return (FragmentImageShelvingDetailsBinding)bind(component, view, R.layout.fragment_image_shelving_details);
  }
}

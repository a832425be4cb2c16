/*
 * Holds typed references to the image fragment layout's views and to three included sub-layouts,
 * plus two bindable strings, mBayText and mStackText. Callers get an instance through inflate,
 * which builds the tree from R.layout.image_fragment, or through bind on an existing tree.
 * ImageFragmentBindingImpl implements the two abstract setters: each stores its value, marks the
 * binding dirty and requests a rebind, and the next pass copies the text into one of the two
 * counter layouts. The getters return whatever the last setter call stored, or null before any
 * call.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.R;

public abstract class ImageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bayCountDemoModeLayout;

  /**
   * This is the binding of an included layout rather than a plain view; the included layout's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout;

  @NonNull
  public final LinearLayout bayStackContainer;

  @NonNull
  public final LinearLayout bottomDislikeBtn;

  @NonNull
  public final LinearLayout bottomInvalidImageBtn;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final TextView invalidDescriptionTv;

  @NonNull
  public final LinearLayout invalidTimeLayout;

  /**
   * Both counter fields have the same binding type because the same counter layout is included
   * twice, and only the field tells them apart. In the subclass this one receives the bay text.
   */
  @NonNull
  public final LayoutBayStackCounterBinding layoutBayCounterLayout;

  /**
   * In the subclass this one receives the stack text.
   */
  @NonNull
  public final LayoutBayStackCounterBinding layoutStackCounterLayout;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView loadingDescTxt;

  @NonNull
  public final TextView poorQualityDescriptionTv;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final ImageView singleIv;

  @Bindable
  protected String mBayText;

  /**
   * Backing value for the stack text, handled the same way as mBayText.
   */
  @Bindable
  protected String mStackText;

  /**
   * The argument order must match the subclass's slot mapping, because each value is stored as
   * given in a final field.
   */
  protected ImageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bayCountDemoModeLayout, LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout,
      LinearLayout bayStackContainer, LinearLayout bottomDislikeBtn,
      LinearLayout bottomInvalidImageBtn, CircularProgressIndicator downloadProgress,
      LinearLayout downloadingLayout, TextView invalidDescriptionTv, LinearLayout invalidTimeLayout,
      LayoutBayStackCounterBinding layoutBayCounterLayout,
      LayoutBayStackCounterBinding layoutStackCounterLayout, ImageView likeBtn,
      TextView loadingDescTxt, TextView poorQualityDescriptionTv, TextView resultTv,
      ImageView singleIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bayCountDemoModeLayout = bayCountDemoModeLayout;
    this.bayCountLiveModeLayout = bayCountLiveModeLayout;
    this.bayStackContainer = bayStackContainer;
    this.bottomDislikeBtn = bottomDislikeBtn;
    this.bottomInvalidImageBtn = bottomInvalidImageBtn;
    this.downloadProgress = downloadProgress;
    this.downloadingLayout = downloadingLayout;
    this.invalidDescriptionTv = invalidDescriptionTv;
    this.invalidTimeLayout = invalidTimeLayout;
    this.layoutBayCounterLayout = layoutBayCounterLayout;
    this.layoutStackCounterLayout = layoutStackCounterLayout;
    this.likeBtn = likeBtn;
    this.loadingDescTxt = loadingDescTxt;
    this.poorQualityDescriptionTv = poorQualityDescriptionTv;
    this.resultTv = resultTv;
    this.singleIv = singleIv;
  }

  /**
   * The subclass stores BayText in mBayText and schedules a rebind. Null is accepted and is passed
   * on to the counter layout as it is.
   */
  public abstract void setBayText(@Nullable String BayText);

  @Nullable
  public String getBayText() {
    return mBayText;
  }

  public abstract void setStackText(@Nullable String StackText);

  @Nullable
  public String getStackText() {
    return mStackText;
  }

  @NonNull
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two-argument and three-argument overloads land here with DataBindingUtil's default
    // component.
    return ViewDataBinding.<ImageFragmentBinding>inflateInternal(inflater, R.layout.image_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root to a parent
    // itself.
    return ViewDataBinding.<ImageFragmentBinding>inflateInternal(inflater, R.layout.image_fragment, null, false, component);
  }

  public static ImageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.image_fragment.
    return (ImageFragmentBinding)bind(component, view, R.layout.image_fragment);
  }
}

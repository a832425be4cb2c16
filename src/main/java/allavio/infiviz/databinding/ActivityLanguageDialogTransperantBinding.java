/*
 * Abstract data-binding base for the activity_language_dialog_transperant layout, exposing its
 * ProgressBar as a final field. Each inflate overload goes through
 * ViewDataBinding.inflateInternal, and each bind overload through ViewDataBinding.bind, with this
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The result is cast to this type, so callers receive whichever concrete subclass the library
 * creates for the layout.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLanguageDialogTransperantBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbDownloadingTranslatedData;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its per-field observer tracking
   * from it.
   */
  protected ActivityLanguageDialogTransperantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbDownloadingTranslatedData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbDownloadingTranslatedData = pbDownloadingTranslatedData;
  }

  @NonNull
  public static ActivityLanguageDialogTransperantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageDialogTransperantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root's layout parameters are not resolved against any
    // parent and nothing is attached.
    return (ActivityLanguageDialogTransperantBinding) ViewDataBinding.inflateInternal(inflater, allavio.infiviz.R.layout.activity_language_dialog_transperant, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLanguageDialogTransperantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageDialogTransperantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Unlike the view-binding classes, attaching here is left to inflateInternal, which receives
    // root and attachToRoot as given.
    return (ActivityLanguageDialogTransperantBinding) ViewDataBinding.inflateInternal(inflater, allavio.infiviz.R.layout.activity_language_dialog_transperant, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLanguageDialogTransperantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component; the others use the process-wide
   * default, which stays null unless set through DataBindingUtil.setDefaultComponent.
   */
  @Deprecated
  public static ActivityLanguageDialogTransperantBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityLanguageDialogTransperantBinding)bind(bindingComponent, view, allavio.infiviz.R.layout.activity_language_dialog_transperant);
  }
}

/*
 * Concrete login-form binding that pushes styling and button text into the nested button binding
 * and drives the rebinding of both nested bindings. Dirty bits record what changed: 0x1 and 0x2
 * for change notices from the nested bindings, 0x4 for the button text, and 0x8 for a full pass.
 * executeBindings applies the fixed color, icon and text color only on a 0x8 pass and sets the
 * text when 0x4 or 0x8 is set. It then runs both nested bindings on every pass. invalidateAll,
 * setLifecycleOwner and hasPendingBindings each cascade to both nested bindings.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public class LayoutLoginBindingImpl extends LayoutLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight view slots. Slot 1, the inner LinearLayout, includes bottom_btn at slot 2 and
    // layout_sso at slot 3, and the constructor reads those slots back as the nested bindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
        new String[] {"bottom_btn", "layout_sso"},
        new int[] {2, 3},
        new int[] {R.layout.bottom_btn,
            R.layout.layout_sso});
    // Slots 4 to 7 are the labels and input fields found by id. The constructor passes them on in
    // the base class's parameter order.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_label_username, 4);
    sViewsWithIds.put(R.id.username_et, 5);
    sViewsWithIds.put(R.id.tv_label_password, 6);
    sViewsWithIds.put(R.id.password_et, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public LayoutLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (BottomBtnBinding) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (allavio.infiviz.databinding.LayoutSsoBinding) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[5]
        );
    setContainedBinding(this.loginBtn);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.ssoLayout);
    setRootTag(root);
    // Starts with flag 0x8, so the first rebind styles the button and sets its text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x8 replaces other pending bits. This is enough, because 0x8 satisfies both
        // masks in executeBindings and the nested bindings run on every pass.
        mDirtyFlags = 0x8L;
    }
    loginBtn.invalidateAll();
    ssoLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding counts, so the form reports pending bindings until
    // both have bound.
    if (loginBtn.hasPendingBindings()) {
        return true;
    }
    if (ssoLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the only accepted variable id, and it routes to setButtonText.
    if (10 == variableId) {
      setButtonText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setButtonText(@Nullable java.lang.String ButtonText) {
    this.mButtonText = ButtonText;
    synchronized(this) {
      // Bit 0x4 on its own selects only the text update. For example, calling setButtonText after
      // the first pass leaves the flags at 0x4, and 0x4 & 0x8 is 0, so styling is skipped, while
      // 0x4 & 0xc is non-zero.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loginBtn.setLifecycleOwner(lifecycleOwner);
    ssoLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLoginBtn((BottomBtnBinding) object, fieldId);
        case 1 :
            return onChangeSsoLayout((allavio.infiviz.databinding.LayoutSsoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoginBtn(BottomBtnBinding LoginBtn, int fieldId) {
    // Only field id 0 from the nested binding marks this binding dirty. Other ids are ignored and
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSsoLayout(allavio.infiviz.databinding.LayoutSsoBinding SsoLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String buttonText = mButtonText;

    if ((dirtyFlags & 0x8L) != 0) {

        // Color and icon come from fixed resources, so they are applied only on the full 0x8 pass.
        this.loginBtn.setBtnColor(getColorFromResource(getRoot(), R.color.yellow_sso_btn));
        this.loginBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_login_btn_icon));
        this.loginBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.black));
    }
    // 0xc is 0x4 | 0x8, so the text is pushed when it changed or on a full pass.
    if ((dirtyFlags & 0xcL) != 0) {

        this.loginBtn.setBtnText(buttonText);
    }
    // Runs unconditionally, so the setters called on loginBtn above take effect in this same pass.
    executeBindingsOn(loginBtn);
    executeBindingsOn(ssoLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginBtn
      flag 1 (0x2L): ssoLayout
      flag 2 (0x4L): buttonText
      flag 3 (0x8L): null
    flag mapping end*/
}

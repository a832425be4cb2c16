/*
 * Keeps the client-id step's included bottom button in step with this binding. btnText goes
 * through setBtnText to bit 0x2, a full invalidate sets bit 0x4, and a whole-object change
 * reported by the button sets bit 0x1. executeBindings snapshots the bits and passes the label on
 * for 0x2 or 0x4. It applies the colours only for 0x4, then runs the button's own pending bindings
 * at once. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to the included
 * binding, so both bindings share one state.
 */
package allavio.infiviz.databinding;
import allavio.infiviz.R;
import allavio.infiviz.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * layout_client: slot 0 is the root LinearLayout, slot 1 the included bottom_btn (continueBtn),
 * slots 2 and 3 the label and the client-id field found by id. btnText is passed on to
 * continueBtn, which takes the app's button colours.
 */
@SuppressWarnings("unchecked")
public class LayoutClientBindingImpl extends LayoutClientBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four entries, matching the slot count given to mapBindings below. Entry 0 says the root
        // view holds one include of bottom_btn, whose binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_btn"},
            new int[] {1},
            new int[] {com.allavio.commonui.R.layout.bottom_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label_client_id, 2);
        sViewsWithIds.put(R.id.client_et, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, id 0, which setContainedBinding below ties to continueBtn.
        // This call must come first, because super is what assigns continueBtn.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.continueBtn);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included button is invalidated as well; otherwise its own views would not refresh on
        // a full rebind.
        continueBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button counts as pending here, even when this binding's own
        // flags are zero.
        if (continueBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.btnText == variableId) {
            setBtnText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBtnText(@Nullable java.lang.String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.btnText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        continueBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContinueBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContinueBtn(com.allavio.commonui.databinding.BottomBtnBinding ContinueBtn, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1, and returning true makes the base
        // class request a rebind. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Example: setBtnText gives 0x2 and invalidateAll gives 0x4. Either one makes
            // dirtyFlags & 0x6 non-zero, so the label is passed on to the button.
            mDirtyFlags = 0;
        }
        java.lang.String btnText = mBtnText;

        if ((dirtyFlags & 0x6L) != 0) {
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.continueBtn.setBtnText(btnText);
        }
        // The colours are set only on a full refresh. After setBtnText alone the flags are 0x2,
        // and 0x2 & 0x4 is zero, so the button keeps the colours it was given at construction.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.continueBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.continueBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
        }
        // This runs even when only bit 0x1 is set, which neither mask above covers, so a change
        // inside the button still gets applied.
        executeBindingsOn(continueBtn);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): continueBtn
        flag 1 (0x2L): btnText
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

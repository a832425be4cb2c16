/*
 * Binds an action row layout to two variables: an ActionsRecommended that supplies a secondary
 * title, and a KpiDetailListAdapter.VH that receives clicks on the forward button. Each setter
 * records its change as a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and touches only the views whose inputs changed. The
 * embedded green border layout is a nested binding. Its pending state, lifecycle owner and rebinds
 * are forwarded from here, so it is refreshed in the same pass.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.generated.callback.OnClickListener;

public class ActionDrowdownItemBindingImpl extends ActionDrowdownItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    /**
     * Created once and reused. Source id 1 is passed back to _internalCallbackOnClick, which
     * ignores it.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Bits are 1 for the included layout changed, 2 for dynamic UI set, 4 for view holder set and
     * 8 for full invalidation. The field starts at -1, with all bits set, and the constructor's
     * invalidateAll replaces that with 8.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are ten slots: 0 to 3 are the tagged bound views, 4 is the included layout's
        // binding, and 5 to 9 are plain views found by id through sViewsWithIds.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"green_border_layout"}, new int[]{4}, new int[]{R.layout.green_border_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_detail_card, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.dynamic_ui_layout, 7);
        sViewsWithIds.put(R.id.spinner, 8);
        sViewsWithIds.put(R.id.spinnerTextView, 9);
    }

    public ActionDrowdownItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActionDrowdownItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1, (CardView) bindings[5], (LinearLayout) bindings[7], (ImageView) bindings[2], (GreenBorderLayoutBinding) bindings[4], (Spinner) bindings[8], (TextView) bindings[9], (TextView) bindings[6]);
        this.fwdBtn.setTag(null);
        // Makes greenLayout a child of this binding, so a rebind it requests is routed here and
        // run by executeBindingsOn.
        setContainedBinding(this.greenLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        this.mCallback5 = new OnClickListener(this, 1);
        // Forces the first executeBindings to do a full pass, attaching the click listener and
        // setting the text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are replaced. Bit 8 alone already
            // makes executeBindings refresh every view this binding sets.
            this.mDirtyFlags = 8;
        }
        this.greenLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so callers waiting for bindings to
        // settle wait for it too.
        if (this.greenLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 goes to the dynamic UI and 35 to the view holder. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (13 == variableId) {
            setDynamicUi((ActionsRecommended) variable);
            return true;
        } else if (35 != variableId) {
            return false;
        } else {
            setVh((KpiDetailListAdapter.VH) variable);
            return true;
        }
    }

    public void setDynamicUi(@Nullable ActionsRecommended DynamicUi) {
        this.mDynamicUi = DynamicUi;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setVh(@Nullable KpiDetailListAdapter.VH Vh) {
        this.mVh = Vh;
        synchronized (this) {
            // Bit 4 only triggers a rebind. No view depends on the holder, because the click
            // callback reads mVh at click time.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.greenLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeGreenLayout((GreenBorderLayoutBinding) object, fieldId);
    }

    private boolean onChangeGreenLayout(GreenBorderLayoutBinding GreenLayout, int fieldId) {
        // Only property id 0 from local field 0 sets bit 1 and returns true to ask for a rebind.
        // Other changes are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and cleared in one locked step, so a setter running during the pass
            // sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        ActionsRecommended mDynamicUi = this.mDynamicUi;
        String title2 = null;
        KpiDetailListAdapter.VH mVh = this.mVh;
        // Mask 10 is bits 2 and 8. Example: after setDynamicUi alone the flags are 2, so the title
        // is reread and set, while the test on 8 fails and the listener is not reattached. A null
        // ActionsRecommended leaves title2 null, and that null is passed to setText.
        if ((10 & dirtyFlags) != 0 && mDynamicUi != null) {
            title2 = mDynamicUi.getTitle2();
        }
        if ((dirtyFlags & 8) != 0) {
            this.fwdBtn.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, title2);
        }
        // Runs the included layout's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(this.greenLayout);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        KpiDetailListAdapter.VH mVh = this.mVh;
        boolean hasVh = mVh != null;
        // Clicks that arrive before a view holder is set do nothing.
        if (hasVh) {
            mVh.toggleDetailLayout();
        }
    }
}

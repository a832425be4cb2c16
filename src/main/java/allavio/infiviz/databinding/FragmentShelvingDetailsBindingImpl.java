/*
 * Connects the shelving-details layout to three included layouts, a top bar and two bottom
 * buttons, and to four variables, then pushes heading and button text into those includes. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * copies and clears the bits under the lock, pushes only the values whose bits are set, and then
 * runs each included binding's own pass. invalidateAll, hasPendingBindings and setLifecycleOwner
 * are passed on to all three includes so the whole view tree refreshes together. setViewModel only
 * stores its argument and neither sets a bit nor requests a rebind.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM;

public class FragmentShelvingDetailsBindingImpl extends FragmentShelvingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 10 entries, one per slot that mapBindings fills. Index 0 is the root,
        // which includes the top bar at slot 2. Index 1 is bottomBtnLayout, which includes two
        // bottom-button layouts at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {2},
            new int[] {allavio.infiviz.R.layout.action_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"bottom_btn", "bottom_btn"},
            new int[] {3, 4},
            new int[] {allavio.infiviz.R.layout.bottom_btn,
                allavio.infiviz.R.layout.bottom_btn});
        // Maps plain views by id to slots 5 through 9, so mapBindings places them at the fixed
        // indexes that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(allavio.infiviz.R.id.tabLayout_view, 5);
        sViewsWithIds.put(allavio.infiviz.R.id.indicator, 6);
        sViewsWithIds.put(allavio.infiviz.R.id.tabLayout, 7);
        sViewsWithIds.put(allavio.infiviz.R.id.viewPager, 8);
        sViewsWithIds.put(allavio.infiviz.R.id.progress_bar, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentShelvingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 10-slot array, which the private
        // constructor casts field by field, so slot numbers here must match both static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentShelvingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, matching the cases 0 to 2 in
        // onFieldChange. The slot order must match the base constructor's parameter order.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[1]
            , (View) bindings[6]
            , (ProgressBar) bindings[9]
            , (BottomBtnBinding) bindings[3]
            , (BottomBtnBinding) bindings[4]
            , (TabLayout) bindings[7]
            , (FrameLayout) bindings[5]
            , (ActionTopBarBinding) bindings[2]
            , (ViewPager) bindings[8]
            );
        // Clears the tags that let mapBindings find these views once they have been mapped.
        this.bottomBtnLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.submitBtn);
        setContainedBinding(this.submittedBtn);
        setContainedBinding(this.topBar);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first executeBindings pass applies every
        // value, including the fixed colours and icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x80 alone is enough because every check in executeBindings masks
                // with 0x80 too. For example, 0x90 is 0x80 | 0x10, so the submit text is also
                // pushed.
                mDirtyFlags = 0x80L;
        }
        topBar.invalidateAll();
        submitBtn.invalidateAll();
        submittedBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then asks each included binding in turn. It
            // returns false only when all four are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (submitBtn.hasPendingBindings()) {
            return true;
        }
        if (submittedBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes each variable id to its setter. Any other id returns false, telling the caller
        // that the variable does not belong to this layout.
        if (14 == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (27 == variableId) {
            setSubmitText((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setSubmittedText((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setViewModel((PerfectShelvingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeading(@Nullable java.lang.String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            // Bit 0x8 marks the heading as dirty. notifyPropertyChanged alerts observers of id 14,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSubmitText(@Nullable java.lang.String SubmitText) {
        this.mSubmitText = SubmitText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSubmittedText(@Nullable java.lang.String SubmittedText) {
        this.mSubmittedText = SubmittedText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PerfectShelvingVM ViewModel) {
        // Only stores the view model; no dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each include so that they observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        submitBtn.setLifecycleOwner(lifecycleOwner);
        submittedBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 are submitBtn, topBar and submittedBtn, matching flag bits 0x1, 0x2
        // and 0x4. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitBtn((BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeTopBar((ActionTopBarBinding) object, fieldId);
            case 2 :
                return onChangeSubmittedBtn((BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitBtn(BottomBtnBinding SubmitBtn, int fieldId) {
        // Only fieldId 0 sets the bit and returns true; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(ActionTopBarBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmittedBtn(BottomBtnBinding SubmittedBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets bits
        // for the next pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String heading = mHeading;
        java.lang.String submitText = mSubmitText;
        java.lang.String submittedText = mSubmittedText;
        // Runs only on full invalidation and loads the fixed button colours and icons from
        // resources using the root view's context.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.submitBtn.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit));
            this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.perfect_shelving_bg));
            this.submittedBtn.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.submitted_icon));
            this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color_new));
        }
        // The mask 0x90 covers full invalidation plus submitText, so the text is pushed on either.
        if ((dirtyFlags & 0x90L) != 0) {
            this.submitBtn.setBtnText(submitText);
        }
        // The mask 0xa0 is 0x80 | 0x20, which covers full invalidation plus submittedText.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.submittedBtn.setBtnText(submittedText);
        }
        // The mask 0x88 is 0x80 | 0x8, which covers full invalidation plus heading.
        if ((dirtyFlags & 0x88L) != 0) {
            this.topBar.setActionTitle(heading);
        }
        // Runs the includes' own bindings after their values are set, so the new text and colours
        // reach their views in this same pass.
        executeBindingsOn(topBar);
        executeBindingsOn(submitBtn);
        executeBindingsOn(submittedBtn);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitBtn
        flag 1 (0x2L): topBar
        flag 2 (0x4L): submittedBtn
        flag 3 (0x8L): heading
        flag 4 (0x10L): submitText
        flag 5 (0x20L): submittedText
        flag 7 (0x80L): null
    flag mapping end*/
}

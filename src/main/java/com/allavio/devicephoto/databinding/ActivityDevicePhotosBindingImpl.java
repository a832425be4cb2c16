/*
 * Builds the activity_device_photos binding from an inflated view tree. It maps the tree into nine
 * slots, registers the top bar and the two bottom-button inclusions as child bindings, and fills
 * those children with fixed strings, drawables and colors from resources. All change state lives
 * in mDirtyFlags, a bit mask read and written only while synchronized on the instance.
 * invalidateAll and the onChange handlers set bits, and executeBindings snapshots and clears them
 * before applying values. The mask starts with every bit set, and the constructor's invalidateAll
 * replaces that with 0x10, the only bit that triggers the resource assignments.
 */
package com.allavio.devicephoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.devicephoto.BR;
import com.allavio.devicephoto.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ActivityDevicePhotosBindingImpl extends ActivityDevicePhotosBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count is 9, matching the count given to mapBindings. Slot 0, the root, includes
        // action_top_bar at slot 2. Slot 1, bottomBtnLayout, includes bottom_btn twice, at slots 3
        // and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {2},
            new int[] {com.allavio.commonui.R.layout.action_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"bottom_btn", "bottom_btn"},
            new int[] {3, 4},
            new int[] {com.allavio.commonui.R.layout.bottom_btn,
                com.allavio.commonui.R.layout.bottom_btn});
        // These views are found by id rather than by tag and land in slots 5 to 8. For example,
        // demoSetRv goes to slot 6, which the constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.allavio.devicephoto.R.id.headingDes, 5);
        sViewsWithIds.put(com.allavio.devicephoto.R.id.demoSetRv, 6);
        sViewsWithIds.put(com.allavio.devicephoto.R.id.download_btn, 7);
        sViewsWithIds.put(com.allavio.devicephoto.R.id.progress_bar, 8);
    }
    // This field holds the root RelativeLayout from slot 0. It is kept here so its tag can be
    // cleared, because the parent class has no field for it.
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDevicePhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 9-element array using the include and id tables
        // above. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDevicePhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 local fields matches cases 0 to 2 in onFieldChange. Each bindings[n]
        // index follows the tables; for example, bindings[7] is download_btn and bindings[8] is
        // progress_bar.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[3]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[2]
            );
        // The tags that located these views during mapping are cleared once the views sit in their
        // slots.
        this.bottomBtnLayout.setTag(null);
        // Each included binding is registered as a child of this one. Only the three bindings hold
        // included layouts, so only they are registered.
        setContainedBinding(this.imagePickerLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.proceedLayout);
        setContainedBinding(this.topBar);
        // The root is tagged with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // The last step marks everything dirty, so the first executeBindings applies the resource
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending child bits are dropped. The three
                // children are invalidated right after, so each of them still rebinds.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the children makes each of them run its full bindings on the next pass too.
        topBar.invalidateAll();
        imagePickerLayout.invalidateAll();
        proceedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first, then each child in turn. The
        // method returns true as soon as any of them has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (imagePickerLayout.hasPendingBindings()) {
            return true;
        }
        if (proceedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.heading is recognised, and every other id returns false. A non-String value for
        // heading throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.heading == variableId) {
            setHeading((String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHeading(@Nullable String Heading) {
        // This only stores the value. No dirty bit is set and no rebind is requested.
        this.mHeading = Heading;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to every child, so all four bindings observe the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        imagePickerLayout.setLifecycleOwner(lifecycleOwner);
        proceedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values follow the constructor's count of 3: 0 is topBar, 1 is
        // imagePickerLayout and 2 is proceedLayout. Any other id returns false and marks nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
            case 1 :
                return onChangeImagePickerLayout((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 2 :
                return onChangeProceedLayout((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.allavio.commonui.databinding.ActionTopBarBinding TopBar, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1. A change to one specific field of
        // the top bar returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImagePickerLayout(com.allavio.commonui.databinding.BottomBtnBinding ImagePickerLayout, int fieldId) {
        // This mirrors onChangeTopBar but sets bit 0x2 for the image picker button.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProceedLayout(com.allavio.commonui.databinding.BottomBtnBinding ProceedLayout, int fieldId) {
        // This mirrors onChangeTopBar but sets bit 0x4 for the proceed button.
        if (fieldId == BR._all) {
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
        // The flags are snapshotted and zeroed in one locked step. A change that arrives while
        // values are being applied therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x10, so the fixed values are set. If only topBar
        // changed, dirtyFlags is 0x1, this block is skipped, and only the child executions below
        // run.
        if ((dirtyFlags & 0x10L) != 0) {
            // The two buttons swap the same pair of color resources. The picker uses
            // device_photo_white for the button and device_photo_blue for the text, and proceed
            // uses the reverse.
            this.imagePickerLayout.setBtnColor(getColorFromResource(getRoot(), R.color.device_photo_white));
            this.imagePickerLayout.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_gallery));
            this.imagePickerLayout.setBtnText(getRoot().getResources().getString(R.string.select_from_gallery));
            this.imagePickerLayout.setBtnTextColor(getColorFromResource(getRoot(), R.color.device_photo_blue));
            this.proceedLayout.setBtnText(getRoot().getResources().getString(R.string.proceed));
            this.proceedLayout.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_proceed));
            this.proceedLayout.setBtnColor(getColorFromResource(getRoot(), R.color.device_photo_blue));
            this.proceedLayout.setBtnTextColor(getColorFromResource(getRoot(), R.color.device_photo_white));
            this.topBar.setActionTitle(getRoot().getResources().getString(R.string.device_photos_text));
        }
        // These run on every pass whatever the flags, so each child applies the setters just
        // called along with its own pending changes.
        executeBindingsOn(topBar);
        executeBindingsOn(imagePickerLayout);
        executeBindingsOn(proceedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): imagePickerLayout
        flag 2 (0x4L): proceedLayout
        flag 4 (0x10L): null
    flag mapping end*/
}

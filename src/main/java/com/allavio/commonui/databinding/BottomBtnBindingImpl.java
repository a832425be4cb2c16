/*
 * Implements the bottom button binding with one dirty-flag word: each setter stores its value,
 * sets its own bit and requests a rebind, and executeBindings later takes and clears the bits
 * under the object lock and updates only the views whose inputs changed. The label color is
 * resolved in that pass, with 0 replaced by white, and the background color is wrapped in a
 * drawable. invalidateAll sets a bit that every update mask includes, so it refreshes all four
 * properties at once.
 */
package com.allavio.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.commonui.BR;

public class BottomBtnBindingImpl extends BottomBtnBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed; mapBindings fills three slots with the root row in 0, the icon
        // in 1 and the label in 2.
        sViewsWithIds = null;
    }

    public BottomBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btnIcon.setTag(null);
        this.btnText.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x11, 0x12, 0x14, 0x18), so a
                // full invalidate repaints icon, text, text color and background.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.btnTextColor == variableId) {
            // Casting an Object with (int) unboxes an Integer, so a null or non-Integer value here
            // throws instead of returning false.
            setBtnTextColor((int) variable);
        }
        else if (BR.btnIcon == variableId) {
            setBtnIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.btnColor == variableId) {
            setBtnColor((int) variable);
        }
        else if (BR.btnText == variableId) {
            setBtnText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store, set its bit under the lock, notify observers,
     * request a rebind; the rebind is scheduled, so several setter calls before it runs are
     * applied in one pass.
     */
    @Override
    public void setBtnTextColor(int BtnTextColor) {
        this.mBtnTextColor = BtnTextColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.btnTextColor);
        super.requestRebind();
    }
    @Override
    public void setBtnIcon(@Nullable android.graphics.drawable.Drawable BtnIcon) {
        this.mBtnIcon = BtnIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.btnIcon);
        super.requestRebind();
    }
    @Override
    public void setBtnColor(int BtnColor) {
        this.mBtnColor = BtnColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.btnColor);
        super.requestRebind();
    }
    @Override
    public void setBtnText(@Nullable String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.btnText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean btnTextColorJavaLangStringNumberZero = false;
        int btnTextColorNumberColorBlack32BtnTextColorAndroidColorWhite64 = 0;

        // Flags are copied and cleared under the lock so a setter that runs during this pass marks
        // a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int btnTextColor = mBtnTextColor;
        android.graphics.drawable.Drawable btnIcon = mBtnIcon;
        int btnColor = mBtnColor;
        java.lang.String btnText = mBtnText;
        // Mask 0x11 is the text color bit 0x1 plus the invalidate bit. Example: btnTextColor
        // 0xFF000000 is nonzero and used directly, while 0 takes the white color resource,
        // resolved through the label view.
        if ((dirtyFlags & 0x11L) != 0) {
                // a text color of 0 falls back to white
                if(btnTextColor != 0) {
                    btnTextColorNumberColorBlack32BtnTextColorAndroidColorWhite64 = btnTextColor;
                }
                else {
                    btnTextColorNumberColorBlack32BtnTextColorAndroidColorWhite64 = getColorFromResource(this.btnText, android.R.color.white);
                }
                btnTextColorJavaLangStringNumberZero = (btnTextColor) == (0);
                // Bits 0x20 and 0x40 record which branch was taken, 0x40 for a zero color and 0x20
                // otherwise, and they are set in the local copy only.
                if((dirtyFlags & 0x11L) != 0) {
                    if(btnTextColorJavaLangStringNumberZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnIcon, btnIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnText, btnText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.btnText.setTextColor(btnTextColorNumberColorBlack32BtnTextColorAndroidColorWhite64);
        }
        // Mask 0x14 is the btnColor bit 0x4 plus the invalidate bit; the int is wrapped in a
        // ColorDrawable, so the default 0 gives a fully transparent background.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.button, androidx.databinding.adapters.Converters.convertColorToDrawable(btnColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnTextColor
        flag 1 (0x2L): btnIcon
        flag 2 (0x4L): btnColor
        flag 3 (0x8L): btnText
        flag 4 (0x10L): null
        flag 5 (0x20L): btnTextColor != 0
        flag 6 (0x40L): btnTextColor == 0
    flag mapping end*/
}

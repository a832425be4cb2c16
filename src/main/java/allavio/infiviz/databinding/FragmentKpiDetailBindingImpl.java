/*
 * Pushes the five bindable strings of the KPI detail screen into its views and into the included
 * button and top bar bindings, tracking what changed in one long of dirty bits. Each setter stores
 * its value, sets its bit and requests a rebind. executeBindings later snapshots and clears the
 * bits and re-applies only the views whose masks match. Bit 10 means a full refresh: invalidateAll
 * sets it, and it also applies the fixed colours and icons. Changes reported by the five contained
 * child bindings set bits 0 to 4 through onFieldChange. Every pass ends by flushing those
 * children.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import allavio.infiviz.R;

public class FragmentKpiDetailBindingImpl extends FragmentKpiDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The tree has 24 binding slots; index 0, the root, includes four bottom_btn layouts in slots
    // 9 to 12, and index 2 includes action_top_bar in slot 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0, 
        new String[] {"bottom_btn", "bottom_btn", "bottom_btn", "bottom_btn"},
        new int[] {9, 10, 11, 12},
        new int[] {R.layout.bottom_btn,
            R.layout.bottom_btn,
            R.layout.bottom_btn,
            R.layout.bottom_btn});
    sIncludes.setIncludes(2, 
        new String[] {"action_top_bar"},
        new int[] {8},
        new int[] {R.layout.action_top_bar});
    // Maps view ids to slots 5 to 7 and 13 to 23; slots 1, 3 and 4 have no entry, so mapBindings
    // finds them by their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dynamicUiItem, 5);
    sViewsWithIds.put(R.id.captureImageIv, 6);
    sViewsWithIds.put(R.id.apiProgressLayout, 7);
    sViewsWithIds.put(R.id.nestedScrollingView, 13);
    sViewsWithIds.put(R.id.view_only_tv, 14);
    sViewsWithIds.put(R.id.topCardTitle, 15);
    sViewsWithIds.put(R.id.topCardDescription, 16);
    sViewsWithIds.put(R.id.action_title_lbl_txt, 17);
    sViewsWithIds.put(R.id.action_sub_title_lbl_txt, 18);
    sViewsWithIds.put(R.id.rvKpiDetailsList, 19);
    sViewsWithIds.put(R.id.feedbackView, 20);
    sViewsWithIds.put(R.id.feedback_complaint_title, 21);
    sViewsWithIds.put(R.id.feedback_complaint_sub_title, 22);
    sViewsWithIds.put(R.id.feedbackSpinner, 23);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  /**
   * mboundView2 is the view that holds the included top bar; mboundView3 and mboundView4 are
   * tagged views without public fields, and mboundView4 shows the heading.
   */
  @NonNull
  private final RelativeLayout mboundView2;
  @NonNull
  private final LinearLayout mboundView3;
  @NonNull
  private final TextView mboundView4;

  public FragmentKpiDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills a 24-element array indexed by the slot numbers set
    // up in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentKpiDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order fixes which slot backs which field: topBar is slot 8, submitBtn 9,
    // uploadBtn 10, uploadingBtn 11 and submittedBtn 12. The three other included layouts are
    // bound with their own bind only when their slot was filled; otherwise null is passed.
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , bindings[7] != null ? ApiProgressBinding.bind((View) bindings[7]) : null
        , bindings[6] != null ? CaptureImageAyoutBinding.bind((View) bindings[6]) : null
        , bindings[5] != null ? DynamicUiItemViewBinding.bind((View) bindings[5]) : null
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.Spinner) bindings[23]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[9]
        , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[12]
        , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[8]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[10]
        , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[11]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the binding tags that mapBindings used to find these views, once they are held in
    // fields.
    this.mainLayout.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    // Registers each child binding with this one as its container, so the children are treated as
    // part of this binding.
    setContainedBinding(this.submitBtn);
    setContainedBinding(this.submittedBtn);
    setContainedBinding(this.topBar);
    setContainedBinding(this.uploadBtn);
    setContainedBinding(this.uploadingBtn);
    setRootTag(root);
    // Replaces the all-ones initial dirty value with 0x400 and schedules the first pass, so every
    // view gets its text, colour and icon once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Only bit 10 is set, yet every text mask includes 0x400, so one full pass rewrites all
          // texts as well as the fixed styling.
          mDirtyFlags = 0x400L;
    }
    // Children keep their own dirty state, so each one must also be invalidated for a full refresh
    // to reach its views.
    topBar.invalidateAll();
    submitBtn.invalidateAll();
    uploadBtn.invalidateAll();
    uploadingBtn.invalidateAll();
    submittedBtn.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own flags are checked under the same lock the setters use; the children are then asked in
    // turn, and the first one with pending work returns true.
    synchronized(this) {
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
    if (uploadBtn.hasPendingBindings()) {
        return true;
    }
    if (uploadingBtn.hasPendingBindings()) {
        return true;
    }
    if (submittedBtn.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  // Variable ids: 14 heading, 33 upload, 26 submitDone, 34 uploading, 25 submit
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a variable by its id to the typed setter and returns false for any id this layout
    // does not declare, for example 99. A non-null value that is not a String fails at the cast.
    boolean variableSet = true;
    if (14 == variableId) {
      setHeading((String) variable);
    }
    else if (33 == variableId) {
      setUpload((String) variable);
    }
    else if (26 == variableId) {
      setSubmitDone((String) variable);
    }
    else if (34 == variableId) {
      setUploading((String) variable);
    }
    else if (25 == variableId) {
      setSubmit((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }; 

  @Override
  public void setHeading(@Nullable String Heading) {
    // Setter pattern shared by all five: store the value, OR in its bit under the lock, notify
    // observers of that property id, then request a rebind. For example, setSubmit sets 0x200, and
    // only the 0x600 test then matches, so submitBtn alone gets new text.
    this.mHeading = Heading;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  };
  @Override
  public void setUpload(@Nullable String Upload) {
    this.mUpload = Upload;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  };
  @Override
  public void setSubmitDone(@Nullable String SubmitDone) {
    this.mSubmitDone = SubmitDone;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  };
  @Override
  public void setUploading(@Nullable String Uploading) {
    this.mUploading = Uploading;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  };
  @Override
  public void setSubmit(@Nullable String Submit) {
    this.mSubmit = Submit;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  };

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Lifecycle ownership is forwarded so the included bindings follow the same owner as this one.
    super.setLifecycleOwner(lifecycleOwner);
    topBar.setLifecycleOwner(lifecycleOwner);
    submitBtn.setLifecycleOwner(lifecycleOwner);
    uploadBtn.setLifecycleOwner(lifecycleOwner);
    uploadingBtn.setLifecycleOwner(lifecycleOwner);
    submittedBtn.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observed slot from 0 to 4 and picks the child binding that changed; any
    // other id returns false and marks nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeUploadBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
      case 1 :
        return onChangeSubmittedBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
      case 2 :
        return onChangeUploadingBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
      case 3 :
        return onChangeSubmitBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
      case 4 :
        return onChangeTopBar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
    }
    return false;
  }
  // Field id 0 means all properties changed
  private boolean onChangeUploadBtn(com.allavio.commonui.databinding.BottomBtnBinding UploadBtn, int fieldId) {
    // Only field id 0 sets a dirty bit and returns true; changes to a single property of the child
    // return false. Bits 0 to 4 appear in none of the masks in executeBindings, so they only make
    // a pass pending, and that pass flushes the children.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSubmittedBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmittedBtn, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeUploadingBtn(com.allavio.commonui.databinding.BottomBtnBinding UploadingBtn, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSubmitBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmitBtn, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeTopBar(com.allavio.commonui.databinding.ActionTopBarBinding TopBar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setter running during the pass sets its bit
      // for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Fields are copied into locals after the snapshot, so the pass uses one consistent set of
    // values even if a setter runs meanwhile.
    java.lang.String heading = mHeading;
    java.lang.String upload = mUpload;
    java.lang.String submitDone = mSubmitDone;
    java.lang.String uploading = mUploading;
    java.lang.String submit = mSubmit;

    // 0x420 is the heading bit 0x20 plus the full-refresh bit 0x400, so the heading reaches both
    // mboundView4 and the top bar title when it changes or on a full refresh.
    if ((dirtyFlags & 0x420L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, heading);
            this.topBar.setActionTitle(heading);
    }
    // Colours and drawables are resolved from the root's resources and context only on a full
    // refresh. No setter touches bit 10, so these never need re-applying otherwise.
    if ((dirtyFlags & 0x400L) != 0) {
        this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.submitBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_new));
            this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.submitted_btn_color));
            this.submittedBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_done));
            this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color));
            this.uploadBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.uploadBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_icon_new));
            this.uploadBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.uploadingBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.uploadingBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_icon_new));
            this.uploadingBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
    }
    // Each text mask pairs one variable bit with 0x400: 0x600 = submit 0x200, 0x480 = submitDone
    // 0x80, 0x440 = upload 0x40 and 0x500 = uploading 0x100.
    if ((dirtyFlags & 0x600L) != 0) {
        this.submitBtn.setBtnText(submit);
    }
    if ((dirtyFlags & 0x480L) != 0) {
        this.submittedBtn.setBtnText(submitDone);
    }
    if ((dirtyFlags & 0x440L) != 0) {
        this.uploadBtn.setBtnText(upload);
    }
    if ((dirtyFlags & 0x500L) != 0) {
        this.uploadingBtn.setBtnText(uploading);
    }
    // Runs unconditionally, so new values just handed to the children are applied in this same
    // pass rather than waiting for their own schedule.
    executeBindingsOn(topBar);
    executeBindingsOn(submitBtn);
    executeBindingsOn(uploadBtn);
    executeBindingsOn(uploadingBtn);
    executeBindingsOn(submittedBtn);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): uploadBtn
      flag 1 (0x2L): submittedBtn
      flag 2 (0x4L): uploadingBtn
      flag 3 (0x8L): submitBtn
      flag 4 (0x10L): topBar
      flag 5 (0x20L): heading
      flag 6 (0x40L): upload
      flag 7 (0x80L): submitDone
      flag 8 (0x100L): uploading
      flag 9 (0x200L): submit
      flag 10 (0x400L): null
    flag mapping end*/
}

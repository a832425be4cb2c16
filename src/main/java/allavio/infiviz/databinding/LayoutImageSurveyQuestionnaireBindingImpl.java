/*
 * Concrete binding that loads the questionnaire model's image URI into the card's ImageView.
 * setData and invalidateAll set bits in mDirtyFlags and call requestRebind. executeBindings later
 * takes and clears those bits under the object's lock. When bit 0x1 or 0x2 was set, it reads
 * data.getImageUri(), or null for a null model, and passes the result to setUserImage. The
 * RecyclerView is only exposed and is never bound here.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel;

public class LayoutImageSurveyQuestionnaireBindingImpl extends LayoutImageSurveyQuestionnaireBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 2 of the bindings array is the RecyclerView. Slots 0 and 1 hold the card root and the
    // image read in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.questionAnswerRecycler, 2);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public LayoutImageSurveyQuestionnaireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutImageSurveyQuestionnaireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Sets the initial flag so the first executeBindings binds the image even if setData is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x2 falls inside the 0x3 mask, so the next pass rebinds the
        // image.
        mDirtyFlags = 0x2L;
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
    // 12 is the only variable id routed to setData. Any other id leaves the binding unchanged and
    // returns false.
    if (12 == variableId) {
      setData((QuestionnaireModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable QuestionnaireModel Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in one locked step, so a setData that arrives during binding
      // keeps its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QuestionnaireModel data = mData;
    java.lang.String dataImageUri = null;

    if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.imageUri
                    dataImageUri = data.getImageUri();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs when either bit is set. For example, after setData(null) the flags are 0x1, 0x1 &
        // 0x3 is non-zero, and the image is bound with null.
        allavio.infiviz.surveyquestionnaire.data.adapters.ImageBindingAdapterKt.setUserImage(this.mboundView1, dataImageUri);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_session. mapBindings walks the inflated tree into a 22-slot array.
 * Slots 0 to 2 are the tagged root, header and an id-less LinearLayout, and slots 3 to 21 come
 * from the id table. The constructor passes those slots to the parent constructor and wraps each
 * included layout in its own binding. It then clears the tags and schedules a first rebind, which,
 * with no variables, only sets and clears a dirty flag.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import allavio.infiviz.R;

public class ActivitySessionBindingImpl extends ActivitySessionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 7 hold the roots of the included layouts, which the constructor wraps in
        // nested bindings.
        sViewsWithIds.put(R.id.replace_btn_container, 3);
        sViewsWithIds.put(R.id.session_status_layout, 4);
        sViewsWithIds.put(R.id.cards_ui, 5);
        sViewsWithIds.put(R.id.archived_view, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.back_iv, 8);
        sViewsWithIds.put(R.id.session_activity_header_txt, 9);
        sViewsWithIds.put(R.id.view_result, 10);
        sViewsWithIds.put(R.id.view_result_btn, 11);
        sViewsWithIds.put(R.id.view_result_btn_progressbar, 12);
        sViewsWithIds.put(R.id.view_result_textView, 13);
        sViewsWithIds.put(R.id.categoryDetails, 14);
        sViewsWithIds.put(R.id.swipe_container, 15);
        sViewsWithIds.put(R.id.session_title_tv, 16);
        sViewsWithIds.put(R.id.photos_rv, 17);
        sViewsWithIds.put(R.id.action_survey_btn, 18);
        sViewsWithIds.put(R.id.edit_survey_btn, 19);
        sViewsWithIds.put(R.id.progress, 20);
        sViewsWithIds.put(R.id.progressBar, 21);
    }

    /**
     * The tagged root at slot 0; there is no public field for it, so it is kept here.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The id-less LinearLayout at slot 2, reachable only through its binding tag.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Starts with all bits set so a rebind counts as pending until executeBindings clears it;
     * guarded by this.
     */
    private long mDirtyFlags = -1L;

    public ActivitySessionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the 3 tagged slots plus the 19 id-mapped slots, 3 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivitySessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: bindings[18] comes first as
        // actionSurveyBtn. An included root such as bindings[6] is wrapped by
        // LayoutArchivedBinding.bind, and null is passed if that slot is empty.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[18],
                (allavio.infiviz.databinding.LayoutArchivedBinding) (bindings[6] != null ? LayoutArchivedBinding.bind((android.view.View) bindings[6]) : null),
                (android.widget.ImageView) bindings[8],
                (allavio.infiviz.databinding.SessionBottomUiBinding) (bindings[7] != null ? SessionBottomUiBinding.bind((android.view.View) bindings[7]) : null),
                (allavio.infiviz.databinding.InvalidCardsUiBinding) (bindings[5] != null ? InvalidCardsUiBinding.bind((android.view.View) bindings[5]) : null),
                (android.widget.TextView) bindings[14], (android.widget.Button) bindings[19],
                (android.widget.RelativeLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.widget.FrameLayout) bindings[20], (android.widget.ProgressBar) bindings[21],
                (allavio.infiviz.databinding.ReplaceBtnBinding) (bindings[3] != null ? ReplaceBtnBinding.bind((android.view.View) bindings[3]) : null),
                (android.widget.TextView) bindings[9],
                (allavio.infiviz.databinding.SessionStepProgressStatusUiBinding) (bindings[4] != null ? SessionStepProgressStatusUiBinding.bind((android.view.View) bindings[4]) : null),
                (android.widget.TextView) bindings[16], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15],
                (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[11],
                (android.widget.ProgressBar) bindings[12], (android.widget.TextView) bindings[13]);
        // The three tagged views have their tags cleared so the markers used by mapBindings don't
        // stay on the views.
        this.headerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be looked up from the root view later.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
}

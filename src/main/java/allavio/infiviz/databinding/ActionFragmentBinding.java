/*
 * Wraps the views of the action_fragment layout so callers reach them as typed fields instead of
 * looking them up by id. inflate builds the layout and hands the root to bind. bind looks up nine
 * required children in a fixed order. It either builds the binding from all of them or throws,
 * naming the first id that was not found. The root must be a RelativeLayout, because bind casts it
 * and getRoot returns it.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActionFragmentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView actionItemRv;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final Button endVisitBtn;
    @NonNull
    public final AppCompatImageView ivRightArrow;
    @NonNull
    public final AppCompatImageView ivStart;
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlStoreLevelAction;
    @NonNull
    public final AppCompatTextView storeLevelActionTxt;
    /**
     * Root of the inflated layout, returned by getRoot. The public fields are views inside it.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActionFragmentBinding(@NonNull RelativeLayout rootView2, @NonNull RecyclerView actionItemRv2, @NonNull LinearLayout buttonLayout2, @NonNull Button endVisitBtn2, @NonNull AppCompatImageView ivRightArrow2, @NonNull AppCompatImageView ivStart2, @NonNull FrameLayout progress2, @NonNull ProgressBar progressBar2, @NonNull RelativeLayout rlStoreLevelAction2, @NonNull AppCompatTextView storeLevelActionTxt2) {
        this.rootView = rootView2;
        this.actionItemRv = actionItemRv2;
        this.buttonLayout = buttonLayout2;
        this.endVisitBtn = endVisitBtn2;
        this.ivRightArrow = ivRightArrow2;
        this.ivStart = ivStart2;
        this.progress = progress2;
        this.progressBar = progressBar2;
        this.rlStoreLevelAction = rlStoreLevelAction2;
        this.storeLevelActionTxt = storeLevelActionTxt2;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout attributes that need a container are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters fit it. Attaching is done
        // separately below, so the view handed to bind is always the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.action_fragment, parent, false);
        // With attachToParent true the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionFragmentBinding bind(@NonNull View rootView2) {
        // i always holds the id currently being looked up, so when a lookup yields null the
        // exception below can name it.
        int i = R.id.action_item_rv;
        // findChildViewById searches the root's descendants. A null result for any id stops the
        // chain.
        RecyclerView actionItemRv2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.action_item_rv);
        if (actionItemRv2 != null) {
            i = R.id.button_layout;
            LinearLayout buttonLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.button_layout);
            if (buttonLayout2 != null) {
                i = R.id.end_visit_btn;
                Button endVisitBtn2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.end_visit_btn);
                if (endVisitBtn2 != null) {
                    i = R.id.iv_right_arrow;
                    AppCompatImageView ivRightArrow2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.iv_right_arrow);
                    if (ivRightArrow2 != null) {
                        i = R.id.iv_start;
                        AppCompatImageView ivStart2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView2, R.id.iv_start);
                        if (ivStart2 != null) {
                            i = R.id.progress;
                            FrameLayout progress2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.progress);
                            if (progress2 != null) {
                                i = R.id.progressBar;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.progressBar);
                                if (progressBar2 != null) {
                                    i = R.id.rl_store_level_action;
                                    RelativeLayout rlStoreLevelAction2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.rl_store_level_action);
                                    if (rlStoreLevelAction2 != null) {
                                        i = R.id.store_level_action_txt;
                                        AppCompatTextView storeLevelActionTxt2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.store_level_action_txt);
                                        if (storeLevelActionTxt2 != null) {
                                            // All nine views were found. The root is cast here, so
                                            // a root of another type throws ClassCastException at
                                            // this point.
                                            return new ActionFragmentBinding((RelativeLayout) rootView2, actionItemRv2, buttonLayout2, endVisitBtn2, ivRightArrow2, ivStart2, progress2, progressBar2, rlStoreLevelAction2, storeLevelActionTxt2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to rl_store_level_action is found but store_level_action_txt
        // is not, i still holds R.id.store_level_action_txt. The message then ends with that
        // resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}

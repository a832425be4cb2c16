/*
 * Abstract data-binding holder for the activity_session layout. It exposes fifteen plain views
 * (header, back icon, result button group, photos list, swipe container, progress views and survey
 * buttons) and five nested bindings for included layouts. The static inflate and bind factories
 * route to ViewDataBinding with R.layout.activity_session, and the data binding library supplies
 * the concrete subclass. Fields are final and set only by the protected constructor, so a
 * binding's views never change after construction.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import allavio.infiviz.R;

public abstract class ActivitySessionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionSurveyBtn;

    /**
     * Binding of an included layout, so its inner views are reached through this object and not
     * through fields here.
     */
    @NonNull
    public final LayoutArchivedBinding archivedView;

    @NonNull
    public final ImageView backIv;

    /**
     * Another nested binding, so the bottom section's views are reached through its own fields.
     */
    @NonNull
    public final SessionBottomUiBinding bottomLayout;

    /**
     * Nested binding for the included cards_ui layout.
     */
    @NonNull
    public final InvalidCardsUiBinding cardsUi;

    @NonNull
    public final TextView categoryDetails;

    @NonNull
    public final Button editSurveyBtn;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The list view for photos; its adapter and layout manager are not set by this binding.
     */
    @NonNull
    public final RecyclerView photosRv;

    /**
     * A FrameLayout wrapper, separate from progressBar; the two are distinct views and must not be
     * swapped.
     */
    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding for the included replace_btn_container layout.
     */
    @NonNull
    public final ReplaceBtnBinding replaceBtnContainer;

    @NonNull
    public final TextView sessionActivityHeaderTxt;

    /**
     * Nested binding for the included session_status_layout.
     */
    @NonNull
    public final SessionStepProgressStatusUiBinding sessionStatusLayout;

    @NonNull
    public final TextView sessionTitleTv;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final LinearLayout viewResult;

    @NonNull
    public final ImageView viewResultBtn;

    /**
     * A separate progress indicator next to viewResultBtn, distinct from progressBar.
     */
    @NonNull
    public final ProgressBar viewResultBtnProgressbar;

    @NonNull
    public final TextView viewResultTextView;

    /**
     * Arguments follow the field names in alphabetical order. A subclass must pass views in
     * exactly this order, because swapping two of the same type, such as the TextViews, would
     * still compile but bind the wrong views.
     */
    protected ActivitySessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout actionSurveyBtn, LayoutArchivedBinding archivedView, ImageView backIv,
                                     SessionBottomUiBinding bottomLayout, InvalidCardsUiBinding cardsUi, TextView categoryDetails,
                                     Button editSurveyBtn, RelativeLayout headerLayout, RecyclerView photosRv, FrameLayout progress,
                                     ProgressBar progressBar, ReplaceBtnBinding replaceBtnContainer, TextView sessionActivityHeaderTxt,
                                     SessionStepProgressStatusUiBinding sessionStatusLayout, TextView sessionTitleTv,
                                     SwipeRefreshLayout swipeContainer, LinearLayout viewResult, ImageView viewResultBtn,
                                     ProgressBar viewResultBtnProgressbar, TextView viewResultTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSurveyBtn = actionSurveyBtn;
        this.archivedView = archivedView;
        this.backIv = backIv;
        this.bottomLayout = bottomLayout;
        this.cardsUi = cardsUi;
        this.categoryDetails = categoryDetails;
        this.editSurveyBtn = editSurveyBtn;
        this.headerLayout = headerLayout;
        this.photosRv = photosRv;
        this.progress = progress;
        this.progressBar = progressBar;
        this.replaceBtnContainer = replaceBtnContainer;
        this.sessionActivityHeaderTxt = sessionActivityHeaderTxt;
        this.sessionStatusLayout = sessionStatusLayout;
        this.sessionTitleTv = sessionTitleTv;
        this.swipeContainer = swipeContainer;
        this.viewResult = viewResult;
        this.viewResultBtn = viewResultBtn;
        this.viewResultBtnProgressbar = viewResultBtnProgressbar;
        this.viewResultTextView = viewResultTextView;
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only uses it for
        // layout params.
        return ViewDataBinding.<ActivitySessionBinding>inflateInternal(inflater, R.layout.activity_session, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component, so the caller attaches the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a root with no parent layout params.
        return ViewDataBinding.<ActivitySessionBinding>inflateInternal(inflater, R.layout.activity_session, null,
                false, component);
    }

    public static ActivitySessionBinding bind(@NonNull View view) {
        // Binds an already inflated activity_session root with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySessionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of an activity_session layout.
        return (ActivitySessionBinding) bind(component, view, R.layout.activity_session);
    }

}

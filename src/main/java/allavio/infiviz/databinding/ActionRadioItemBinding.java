/*
 * Declares the data-binding base for the action_radio_item layout. It holds the views a concrete
 * binding receives and two bindable variables, an ActionsRecommended and a
 * KpiDetailListAdapter.VH, whose setters a subclass must supply. Static inflate and bind overloads
 * build the concrete binding through ViewDataBinding, using either the default
 * DataBindingComponent or one passed in. They cast the result to this type.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter;
import allavio.infiviz.database.actions.ActionsRecommended;

public abstract class ActionRadioItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView actionDetailCard;
    @NonNull
    public final LinearLayout dynamicUiLayout;
    @NonNull
    public final ImageView fwdBtn;
    /**
     * The embedded green border layout's own binding, not a view.
     */
    @NonNull
    public final GreenBorderLayoutBinding greenLayout;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView spinnerTextView;
    @NonNull
    public final TextView title;
    /**
     * Protected so a concrete setDynamicUi can store it. getDynamicUi reads it back.
     */
    @Bindable
    protected ActionsRecommended mDynamicUi;
    @Bindable
    protected KpiDetailListAdapter.VH mVh;

    protected ActionRadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView actionDetailCard2, LinearLayout dynamicUiLayout2, ImageView fwdBtn2, GreenBorderLayoutBinding greenLayout2, RadioGroup radioGroup2, TextView spinnerTextView2, TextView title2) {
        // _localFieldCount tells ViewDataBinding how many observable local fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDetailCard = actionDetailCard2;
        this.dynamicUiLayout = dynamicUiLayout2;
        this.fwdBtn = fwdBtn2;
        this.greenLayout = greenLayout2;
        this.radioGroup = radioGroup2;
        this.spinnerTextView = spinnerTextView2;
        this.title = title2;
    }

    public abstract void setDynamicUi(@Nullable ActionsRecommended actionsRecommended);

    public abstract void setVh(@Nullable KpiDetailListAdapter.VH vH);

    @Nullable
    public KpiDetailListAdapter.VH getVh() {
        return this.mVh;
    }

    @Nullable
    public ActionsRecommended getDynamicUi() {
        return this.mDynamicUi;
    }

    @NonNull
    public static ActionRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.action_radio_item and returns the binding for it,
        // which is cast to this type.
        return (ActionRadioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.action_radio_item, root, attachToRoot, component);
    }

    @NonNull
    public static ActionRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActionRadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller must add getRoot to a container itself.
        return (ActionRadioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.action_radio_item, null, false, component);
    }

    public static ActionRadioItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActionRadioItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, using R.layout.action_radio_item to choose the binding
        // for it.
        return (ActionRadioItemBinding) bind(component, view, R.layout.action_radio_item);
    }
}

/*
 * Holds typed references to the views of the action_item_with_survey card layout. It has the same
 * fields as ActionItemBinding plus ivSurveyIcon. bind casts the root to CardView, looks up eight
 * children in order, and returns a binding only if every one is found. Otherwise it throws
 * NullPointerException naming the first absent id. inflate creates the layout, optionally adds it
 * to the parent, and defers to bind.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActionItemWithSurveyBinding implements ViewBinding {
    @NonNull
    public final CardView actionCard;
    @NonNull
    public final TextView actionTitleTv;
    @NonNull
    public final LinearLayout buttonLayout;
    /**
     * Typed as View because bind never casts it.
     */
    @NonNull
    public final View categoryVerticalLine;
    @NonNull
    public final ImageView ivSuccessIcon;
    /**
     * The only field not present in ActionItemBinding. It is looked up after the success icon and
     * before the skip text.
     */
    @NonNull
    public final ImageView ivSurveyIcon;
    @NonNull
    public final TextView skipTv;
    @NonNull
    public final TextView startTv;
    @NonNull
    public final RelativeLayout textLa;
    @NonNull
    private final CardView rootView;

    private ActionItemWithSurveyBinding(@NonNull CardView rootView2, @NonNull CardView actionCard2, @NonNull TextView actionTitleTv2, @NonNull LinearLayout buttonLayout2, @NonNull View categoryVerticalLine2, @NonNull ImageView ivSuccessIcon2, @NonNull ImageView ivSurveyIcon2, @NonNull TextView skipTv2, @NonNull TextView startTv2, @NonNull RelativeLayout textLa2) {
        this.rootView = rootView2;
        this.actionCard = actionCard2;
        this.actionTitleTv = actionTitleTv2;
        this.buttonLayout = buttonLayout2;
        this.categoryVerticalLine = categoryVerticalLine2;
        this.ivSuccessIcon = ivSuccessIcon2;
        this.ivSurveyIcon = ivSurveyIcon2;
        this.skipTv = skipTv2;
        this.startTv = startTv2;
        this.textLa = textLa2;
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionItemWithSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionItemWithSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, so the returned binding always wraps the card
        // root; attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.action_item_with_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionItemWithSurveyBinding bind(@NonNull View rootView2) {
        // A non-CardView root fails here with ClassCastException, before any child is searched.
        CardView cardView = (CardView) rootView2;
        // i is updated before each lookup so the exception can name the id that failed.
        int i = R.id.action_title_tv;
        TextView actionTitleTv2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.action_title_tv);
        if (actionTitleTv2 != null) {
            i = R.id.button_layout;
            LinearLayout buttonLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.button_layout);
            if (buttonLayout2 != null) {
                i = R.id.category_vertical_line;
                View categoryVerticalLine2 = ViewBindings.findChildViewById(rootView2, R.id.category_vertical_line);
                if (categoryVerticalLine2 != null) {
                    i = R.id.iv_success_icon;
                    ImageView ivSuccessIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.iv_success_icon);
                    if (ivSuccessIcon2 != null) {
                        i = R.id.iv_survey_icon;
                        ImageView ivSurveyIcon2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.iv_survey_icon);
                        if (ivSurveyIcon2 != null) {
                            i = R.id.skip_tv;
                            TextView skipTv2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.skip_tv);
                            if (skipTv2 != null) {
                                i = R.id.start_tv;
                                TextView startTv2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.start_tv);
                                if (startTv2 != null) {
                                    i = R.id.textLa;
                                    RelativeLayout textLa2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.textLa);
                                    if (textLa2 != null) {
                                        // The root card is passed both as rootView and as
                                        // actionCard.
                                        return new ActionItemWithSurveyBinding(cardView, cardView, actionTitleTv2, buttonLayout2, categoryVerticalLine2, ivSuccessIcon2, ivSurveyIcon2, skipTv2, startTv2, textLa2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has every view except iv_survey_icon, the first four lookups
        // succeed and i is R.id.iv_survey_icon, which the message names. skip_tv, start_tv and
        // textLa are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}

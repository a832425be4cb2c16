/*
 * Builds and shows non-cancelable dialogs from caller-supplied layouts, filling message text and
 * wiring buttons found by fixed view ids. Every method returns early when the view or activity is
 * null. Otherwise it sets the view on a builder, creates the dialog, clears the window background
 * so the layout's own background sets the visible shape, and shows it. Button text and listeners
 * may be set after show because they act on the same view objects the dialog displays. Callers
 * pick a method by whether they need the returned dialog and a close control.
 */
package allavio.infiviz.uiUtils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import allavio.infiviz.IntentConstants;
import allavio.infiviz.R;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.utils.StringResourceLanguageUtils;

public class DialogBox {

    /**
     * The OK button finishes the activity. The layout must contain processing_failed_message,
     * close_btn and ok_btn, or findViewById returns null and the setText calls below throw.
     */
    public static AlertDialog showProcessingFailedDialog(final Activity context, String message, View view) {
        if (view == null || context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        // With cancel disabled, back presses and outside touches do not dismiss the dialog; only
        // the wired controls act on it.
        builder.setCancelable(false);
        TextView message_txt = view.findViewById(R.id.processing_failed_message);
        TextView close_btn = view.findViewById(R.id.close_btn);
        Button ok_btn = view.findViewById(R.id.ok_btn);

        message_txt.setText(message);

        ok_btn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_ok));


        close_btn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.image_screens_close));


        AlertDialog b = builder.create();
        // getWindow is available once create has run; the transparent decor lets the layout's own
        // background define the visible shape.
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
        ok_btn.setOnClickListener((View v) -> {
            context.finish();

        });
        return b;
    }

    /**
     * Delegates with the close button hidden.
     */
    public static AlertDialog showProcessingFailedDialog(final Activity context, String message, String btnText, View view, final View.OnClickListener clickListener) {
        return showProcessingFailedDialog(context, message, btnText, false, view, clickListener);
    }

    /**
     * Here close_btn must be a Button in the layout, and a null isShowCloseBtn throws on unboxing.
     * OK runs only the caller's listener, so that listener must dismiss the returned dialog if it
     * should close; close only dismisses.
     */
    public static AlertDialog showProcessingFailedDialog(final Activity context, String message, String btnText, Boolean isShowCloseBtn, View view, final View.OnClickListener clickListener) {
        if (view == null || context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);
        TextView message_txt = view.findViewById(R.id.processing_failed_message);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        Button close_btn = view.findViewById(R.id.close_btn);
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (isShowCloseBtn) {
            close_btn.setVisibility(View.VISIBLE);
        } else {
            close_btn.setVisibility(View.GONE);
        }
        message_txt.setText(message);


        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
        ok_btn.setText(btnText);
        ok_btn.setOnClickListener(clickListener);
        close_btn.setOnClickListener((View v) -> {
            b.dismiss();

        });
        return b;
    }

    /**
     * Delegates with the close control hidden.
     */
    public static AlertDialog showAlertForDeveloperMode(final Activity context, String message, String btnText, View view, final View.OnClickListener clickListener) {
        return showAlertForDeveloperMode(context, message, btnText, false, view, clickListener);
    }

    public static AlertDialog showAlertForDeveloperMode(final Activity context, String message, String btnText, Boolean isShowCloseBtn, View view, final View.OnClickListener clickListener) {
        if (view == null || context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);
        TextView message_txt = view.findViewById(R.id.processing_failed_message);
        Button ok_btn = view.findViewById(R.id.ok_btn);
        // close_btn is typed as ImageView here, unlike the Button in the failure dialog, so this
        // layout must use an image view for it.
        ImageView close_btn = view.findViewById(R.id.close_btn);
        if (isShowCloseBtn) {
            close_btn.setVisibility(View.VISIBLE);
        } else {
            close_btn.setVisibility(View.GONE);
        }
        message_txt.setText(message);


        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
        ok_btn.setText(btnText);
        ok_btn.setOnClickListener(clickListener);
        close_btn.setOnClickListener((View v) -> {
            b.dismiss();

        });
        return b;
    }



    /**
     * Shows a message, a time-spent value and a date with a localized OK that only dismisses. No
     * dialog is returned, so the caller cannot close it any other way.
     */
    public static void showTimeSpentDialog(final Activity context, String message, String timeSpentText, String date, View view) {
        if (view == null || context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);
        TextView mMessageTxt = view.findViewById(R.id.time_spent_with_message);
        TextView mTimeSpentTxt = view.findViewById(R.id.time_spent_textview);
        TextView mDateTxt = view.findViewById(R.id.time_spent_date);
        Button ok_btn = view.findViewById(R.id.ok_btn);

        mMessageTxt.setText(message);
        mTimeSpentTxt.setText(timeSpentText);
        mDateTxt.setText(date);


        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
        ok_btn.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.time_spent_dialog_ok));
        ok_btn.setOnClickListener((View v) -> {
            b.dismiss();

        });
    }

    /**
     * The continue target is the RelativeLayout rl_ok, not the tv_ok text, so a tap anywhere in
     * that row counts.
     */
    public static void showActionLevelDialog(final Activity context, View view, Session mSession) {
        if (view == null || context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);
        RelativeLayout rl_ok = view.findViewById(R.id.rl_ok);
        TextView mMessageTxt = view.findViewById(R.id.tv_message);
        TextView mOkButton = view.findViewById(R.id.tv_ok);

        mMessageTxt.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.modified_action_message_perform_store_level));
        mOkButton.setText(StringResourceLanguageUtils.getStringForGivenResourceId(R.string.language_selection_screen_label_continue));


        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
        // The session is handed to the new-session screen, and the dialog is dismissed before the
        // activity finishes so its window is not left attached to a finishing activity.
        rl_ok.setOnClickListener((View v) -> {
            b.dismiss();
            IntentConstants.backToNewCreateSessionActivity(context, mSession);
            context.finish();

        });
    }


    /**
     * Shows the given view with no buttons wired and returns nothing, so any way of closing it
     * must come from listeners already set on the view.
     */
    public static void showSuccessSelfieRecognition(final Activity context, View view) {
        if (view == null || context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);

        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();
    }


    /**
     * Same setup as the methods above but returns the dialog, so the caller can wire buttons and
     * dismiss it.
     */
    public static AlertDialog showDialog(final Activity context, View view) {
        if (view == null || context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setTitle(null);
        builder.setCancelable(false);

        AlertDialog b = builder.create();
        b.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        b.show();

        return b;
    }
}

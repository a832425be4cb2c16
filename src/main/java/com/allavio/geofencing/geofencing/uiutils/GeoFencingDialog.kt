/*
 * Builds the geofencing message dialog from layout_geofencing_dialog. It fills in the message and
 * both button labels, then shows the dialog through DialogBox.showDialog, which makes it
 * non-cancelable, so only the buttons close it. When ifShowProceed is false, the proceed button
 * and the cancel icon are hidden, leaving a single text-only dismiss button. The caller's listener
 * hears only about proceed clicks.
 */
package com.allavio.geofencing.geofencing.uiutils

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.allavio.geofencing.R

abstract class GeoFencingDialog {
    open fun showGeoFencingMessageDialog(context: Activity, layoutInflater: LayoutInflater, message: String, proceedButtonText: String, cancelButtonText: String, ifShowProceed: Boolean, onClickListener: DialogInterface.OnClickListener?) {
        // Inflated with no parent because the view becomes the dialog's content.
        val mDialogView = layoutInflater.inflate(
            R.layout.layout_geofencing_dialog,
            null
        )

        // All button views are looked up inside btn_layout, so the IDs must live under that
        // container.
        val buttonHolder = mDialogView.findViewById<View>(R.id.btn_layout)
        val buttonConfirm = buttonHolder.findViewById<RelativeLayout>(R.id.primary_button_layout)
        val buttonDismiss = buttonHolder.findViewById<RelativeLayout>(R.id.secondary_button_layout)
        val tvTitle = mDialogView.findViewById<TextView>(R.id.message_tv)
        val cancelImageView = buttonHolder.findViewById<ImageView>(R.id.secondary_button_icon)
        val cancelTextView = buttonHolder.findViewById<TextView>(R.id.secondary_button_textview)
        val okTextView = buttonHolder.findViewById<TextView>(R.id.primary_button_text)

        cancelTextView.text = cancelButtonText
        okTextView.text = proceedButtonText
        tvTitle.text = message
        buttonConfirm.visibility = if (ifShowProceed) View.VISIBLE else View.GONE
        // The cancel icon is hidden only in the single-button case and otherwise stays as the
        // layout defines it.
        if(!ifShowProceed) cancelImageView.visibility = View.GONE
        val alertDialog = DialogBox.showDialog(context, mDialogView)

        alertDialog?.show()

        // The listener receives a null dialog and BUTTON_POSITIVE, and it runs before the dialog
        // is dismissed.
        buttonConfirm.setOnClickListener { v: View? ->
            onClickListener?.onClick(null, DialogInterface.BUTTON_POSITIVE)
            alertDialog?.dismiss()
        }

        // Dismissing does not notify the listener, so callers cannot tell a cancel apart from the
        // dialog simply closing.
        buttonDismiss.setOnClickListener { view: View? ->
            alertDialog?.dismiss()
        }
    }
}

/*
 * Shows a storage message in a dialog built from a custom layout, with a localized OK button that
 * dismisses it, and returns the dialog to the caller.
 */
package allavio.infiviz.autoarchive

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import allavio.infiviz.R
import allavio.infiviz.utils.StringResourceLanguageUtils

class StorageAlertDialog {

    companion object {

        fun show(context: Activity?, message: String): AlertDialog? {
            // A null activity skips the whole block and falls through to return null, so callers
            // must handle a null result.
            context?.run {
                val dialog: AlertDialog
                val builder = AlertDialog.Builder(this)
                val inflater = LayoutInflater.from(this)
                val view = inflater.inflate(R.layout.layout_dialog, null)
                builder.setView(view)
                builder.setTitle(null)
                // With cancelling disabled, back presses and outside touches cannot close the
                // dialog; the OK button's listener is the only dismissal path here.
                builder.setCancelable(false)
                val text = view.findViewById(R.id.low_memory_msg_tv) as TextView
                val okButton = view.findViewById(R.id.ok_btn) as Button
                text.text = message
                okButton.text = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.ancillary_screens_ok)
                dialog = builder.create()
                // Makes the window's default background transparent, so only the inflated layout
                // shows.
                dialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                dialog.show()
                okButton.setOnClickListener {
                    // dismiss detaches the dialog window; a caller holding the returned dialog can
                    // still show it again.
                    dialog.dismiss()
                }
                return dialog
            }
            return null
        }
    }
}

package com.allavio.geofencing.geofencing.uiutils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * This [DialogBox] has method to get Generic showDialog
 */
class DialogBox {

    companion object {

        /**
         * This is a basic method to display a dialog view to the user
         * It will show the dialog if [view] and [context] are not null and return null otherwise.
         * Decor view inherits FrameLayout, it is the top level View that controls the specified window.
         */
        fun showDialog(context: Activity?, view: View?): AlertDialog? {
            // When either argument is null, nothing is shown and null is returned.
            if (view != null && context != null) {
                val mBuilder = AlertDialog.Builder(context)
                mBuilder.setView(view)

                //Removed title and made it non cancelable
                mBuilder.setTitle(null)
                // Back presses and outside taps cannot close the dialog, so the view's own buttons
                // must dismiss it.
                mBuilder.setCancelable(false)
                val mAlertDialog = mBuilder.create()

                // transparent window background
                mAlertDialog.window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
                mAlertDialog.show()
                // The caller gets the already shown dialog so it can dismiss it later.
                return mAlertDialog
            }
            return null
        }
    }



}

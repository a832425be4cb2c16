/*
 * Shows a short toast centred on screen, using the application instance as the Context.
 */
package allavio.infiviz.surveyquestionnaire.utils

import android.view.Gravity
import android.widget.Toast
import allavio.infiviz.App

class ShowToast {
    companion object {
        fun show(message: String) {
            val toast = Toast.makeText(App.appInstance, message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}

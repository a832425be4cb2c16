/*
 * Contract for a sign-in provider that is configured and started from an Activity.
 */
package allavio.infiviz.singlesignon

import android.app.Activity

interface SingleSignOn {

    fun init(context : Activity, clientId : String, discoveryUri : String)
}

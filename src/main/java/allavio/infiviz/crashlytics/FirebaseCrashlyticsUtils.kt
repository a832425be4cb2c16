/*
 * Tags Crashlytics reports with the signed-in user and client, and switches on crash collection.
 */
package allavio.infiviz.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun  initFirebaseCrashlyticsLogs(
    username: String,
    client: String
) {

    FirebaseCrashlytics.getInstance().setUserId(username)

    FirebaseCrashlytics.getInstance().setCustomKey("username", username)
    FirebaseCrashlytics.getInstance().setCustomKey("client_id", client)
    FirebaseCrashlytics.getInstance().setCustomKey("source", "android_infivizshots_app")
    // Source and version are hard-coded strings, set the same way on every call.
    FirebaseCrashlytics.getInstance().setCustomKey("version", "2.14.1")

}

fun initFirebaseCrashlytics(){
    // Enables collection at runtime.
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
}

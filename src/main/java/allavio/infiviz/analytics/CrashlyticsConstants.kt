/*
 * Declares one top-level string constant, CRASHLYTICS_SOURCE, shared across the app.
 */
package allavio.infiviz.analytics

const val CRASHLYTICS_SOURCE = "android_infivizshots_app"

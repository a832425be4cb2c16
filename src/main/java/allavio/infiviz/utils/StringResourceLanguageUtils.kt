/*
 * Resolves a string resource ID to formatted text, then lets a JSON translation table on the
 * application instance replace it, looked up by the resource entry name. Without that table, the
 * bundled string is returned as is.
 */
package allavio.infiviz.utils

import allavio.infiviz.App

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class StringResourceLanguageUtils {
    companion object {
        private val TAG = "StringResourceLanguageUtils"

        @JvmStatic
        fun getStringForGivenResourceId(resourceId: Int, vararg args: Any?): String {
            val appendResult = StringBuffer("")
            val resourceTypeName = App.appInstance.resources.getResourceTypeName(resourceId)
            // IDs that are not string resources yield an empty string.
            if ("string" != resourceTypeName) {
                return appendResult.toString()
            }
            appendResult.setLength(0)
            appendResult.append(App.appInstance.getResources().getString(resourceId, *args))
            if (App.appInstance.translatedStringData == null) {
                return appendResult.toString()
            }

            // An active, non-empty translation overrides the bundled resource string
            val resourceEntryName = App.appInstance.resources.getResourceEntryName(resourceId)
            if (App.appInstance.translatedStringData!!.has(resourceEntryName)) {
                try {
                    // Each entry is a JSON object with a "value" format and an "active" flag that
                    // counts as false when missing; e.g. value "Hi %s", active true, arg "x" gives
                    // "Hi x".
                    val jObject = JSONObject(App.appInstance.translatedStringData!!.get(resourceEntryName).toString())
                    val value = jObject.getString("value")
                    val active = jObject.optBoolean("active")
                    if (active) {
                        if (!value.isNullOrEmpty()) {
                            appendResult.setLength(0)
                            appendResult.append(String.format(value, *args))
                        }
                    }
                } catch (e: Exception) {
                    // A malformed entry or a failed format falls back to the bundled resource
                    // string.
                    appendResult.setLength(0)
                    appendResult.append(App.appInstance.getResources().getString(resourceId, *args))
                }
            }
            return appendResult.toString()
        }
    }
}

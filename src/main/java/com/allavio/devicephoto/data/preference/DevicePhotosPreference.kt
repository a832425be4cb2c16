/*
 * Saves and reads a base URL and a token in one private SharedPreferences store. Values written by
 * the save methods are returned by the matching getters on later calls with any Context of the
 * same app.
 */
package com.allavio.devicephoto.data.preference

import android.content.Context
import android.content.SharedPreferences

object DevicePhotosPreference {

    /**
     * Every method reopens the same named store, so the four methods share their state through it
     * rather than through fields.
     */
    private fun getUserDetailsPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "com.allavio.infiviz.devicephotos.lib",
            Context.MODE_PRIVATE
        )
    }

    private const val BASE_URL = "base_url"
    private const val TOKEN = "token"

    fun saveBaseUrlPref(context: Context, baseUrl: String?) {
        val pref: SharedPreferences =
            getUserDetailsPreferences(context)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putString(
            BASE_URL,
            baseUrl
        )
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate read already sees the new value.
        editor.apply()
    }

    fun getBaseUrlPref(context: Context): String? {
        val pref: SharedPreferences =
            getUserDetailsPreferences(context)
        // The fixed default is returned when no base URL was saved, and also after saving null,
        // since putString with null removes the key.
        return pref.getString(BASE_URL, "https://public.base_url/")
    }

    fun getTokenPref(context: Context): String? {
        val pref: SharedPreferences = getUserDetailsPreferences(
            context
        )
        // Stays null until saveTokenPref has been called.
        return pref.getString(TOKEN, null)
    }

    fun saveTokenPref(context: Context, token: String) {
        val pref = getUserDetailsPreferences(
            context
        )
        val editor = pref.edit()
        editor.putString(TOKEN, token)
        editor.apply()
    }


}

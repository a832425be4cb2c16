// Stand-in for Okta OIDC (com.okta.oidc, a sign-in service that cannot be had here): only the members
// this app calls, plus save/get/delete used by the stand-in clients. Keeps the stand-in session (tokens,
// profile) in the app's SharedPreferences, so it outlives one WebAuthClient like the real storage does.
package com.okta.oidc.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceStorage {
    private static final String PREFS = "OktaStandInStorage";
    private final SharedPreferences prefs;

    public SharedPreferenceStorage(Context context) {
        prefs = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void delete(String key) {
        prefs.edit().remove(key).commit();
    }
}

/*
 * Saves a few store-list paging values to a private preferences file and tells each registered
 * listener the key of every value saved this way. Each public save goes through a typed helper.
 * The helper writes with apply() and then calls sendTheCallbacks on the caller's thread. So
 * listeners run after the in-memory value has changed, though the disk write may still be pending.
 * Listeners match the received key with isStorePageNumberPrefChanged or
 * isLastPageForStoresPrefChanged instead of repeating the raw key strings.
 */
package allavio.infiviz.SharedPreferences

import android.content.Context
import android.content.SharedPreferences
import allavio.infiviz.App

object AllavioPreferencesWithCallback {

    private val sharedPreference: SharedPreferences? =
        App.appInstance.getSharedPreferences("com.allavio.infiviz.infi", Context.MODE_PRIVATE)
    /**
     * Read and changed only inside the synchronized methods, which all lock this object.
     */
    private val preferenceChangedCallbacks = ArrayList<PreferenceChangedCallback>()

    fun saveStorePageNumberNextPref(storePageId: Int) {
        saveIntPref("store_page_number_next", storePageId)
    }

    fun saveIsLastPageForStoresList(isLastCalled: Boolean) {
        saveBooleanPref("is_last_page_for_stores_list", isLastCalled)
    }

    fun saveStoreUpdateKey(updateKey: String) {
        saveStringPref("updated_store_keys", updateKey)
    }

    private fun saveIntPref(key: String, value: Int) {
        // If the preferences object is null, nothing is written and no listener is told.
        sharedPreference?.let {
            val editor = it.edit()
            editor.putInt(key, value)
            editor.apply()
            sendTheCallbacks(key)
        }
    }

    private fun saveBooleanPref(key: String, value: Boolean) {
        sharedPreference?.let {
            val editor = it.edit()
            editor.putBoolean(key, value)
            editor.apply()
            sendTheCallbacks(key)
        }
    }

    private fun saveStringPref(key: String, value: String) {
        sharedPreference?.let {
            val editor = it.edit()
            editor.putString(key, value)
            editor.apply()
            sendTheCallbacks(key)
        }
    }

    @Synchronized
    private fun sendTheCallbacks(key: String) {
        for (preferenceChangedCallback in preferenceChangedCallbacks) {
            preferenceChangedCallback.onChanged(key)
        }
    }

    @Synchronized
    fun addCallback(preferenceChangedCallback: PreferenceChangedCallback) {
        // Adding the same listener twice keeps one entry, so each save notifies it once.
        if (!preferenceChangedCallbacks.contains(preferenceChangedCallback)) {
            preferenceChangedCallbacks.add(preferenceChangedCallback)
        }
    }

    @Synchronized
    fun removeCallback(preferenceChangedCallback: PreferenceChangedCallback) {
        preferenceChangedCallbacks.remove(preferenceChangedCallback)
    }

    fun isStorePageNumberPrefChanged(prefKey: String): Boolean {
        return prefKey == "store_page_number_next"
    }

    fun isLastPageForStoresPrefChanged(prefKey: String): Boolean {
        return prefKey == "is_last_page_for_stores_list"
    }
}

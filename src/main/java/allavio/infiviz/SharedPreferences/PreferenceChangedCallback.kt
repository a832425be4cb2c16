package allavio.infiviz.SharedPreferences

/**
 * Called with the key just saved, and only for saves made through AllavioPreferencesWithCallback.
 */
interface PreferenceChangedCallback {
    fun onChanged(prefKey: String)
}

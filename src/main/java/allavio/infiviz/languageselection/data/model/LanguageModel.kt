/*
 * Gson model of one language entry from the JSON code, title, icon and is_active keys, plus a
 * selection flag set locally.
 */
package allavio.infiviz.languageselection.data.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class LanguageModel(
    @SerializedName("code")
    val languageCode: String,
    @SerializedName("title")
    val languageName : String,
    @SerializedName("icon")
    val flagUrl : String,
    @SerializedName("is_active")
    val isActive : Boolean,
    var isSelected: Boolean = false
) {
    val isDefault: Boolean
        get() {
            // True for "en" in any letter case; Locale.ROOT keeps lowercasing independent of the
            // device locale.
            return languageCode.lowercase(Locale.ROOT) == "en"
        }
}

/*
 * Gson shape of a translation reply; every field defaults to null, and data stays an unparsed
 * JsonObject.
 */
package allavio.infiviz.languageselection.data.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class LanguageTranslationResponse(
    @SerializedName("error_message")
    val errorMessage : String? = null,
    @SerializedName("data")
    val data: JsonObject? = null,
    @SerializedName("status")
    val status : Int? = null,
)

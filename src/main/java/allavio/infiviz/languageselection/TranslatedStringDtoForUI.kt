/*
 * Carries a translated-string download outcome to the UI: optional error text, JSON data and
 * status code, plus two required flags.
 */
package allavio.infiviz.languageselection

import org.json.JSONObject

data class TranslatedStringDtoForUI(val errorMessage: String? = null,
                                    val data: JSONObject? = null,
                                    val statusCode: Int? = null,
                                    val isDataUpdated: Boolean,
                                    val isTranslatedStringDownloadFailed: Boolean)

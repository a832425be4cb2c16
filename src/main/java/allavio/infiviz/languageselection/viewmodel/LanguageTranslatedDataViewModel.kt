/*
 * Gives UI code the translated strings for a language by passing each request straight to the
 * repository and exposing the result as a read-only Flow.
 */
package allavio.infiviz.languageselection.viewmodel

import androidx.lifecycle.ViewModel
import allavio.infiviz.languageselection.TranslatedStringDtoForUI
import allavio.infiviz.languageselection.repository.LanguageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LanguageTranslatedDataViewModel @Inject constructor(
    private val languageRepository: LanguageRepository
) : ViewModel() {
    /**
     * isLanguageChanged defaults to false, so callers pass true only when the language was just
     * switched.
     */
    fun getTranslatedLanguageDataList(
        languageCode: String,
        isLanguageChanged: Boolean = false
    ): Flow<TranslatedStringDtoForUI> =
        languageRepository.getTranslatedLanguageDataList(languageCode, isLanguageChanged)
}

/*
 * Exposes the repository's language list stream to the UI as a read-only Flow and keeps the chosen
 * language code.
 */
package allavio.infiviz.languageselection.viewmodel

import androidx.lifecycle.ViewModel
import allavio.infiviz.languageselection.Resource
import allavio.infiviz.languageselection.data.model.LanguageModel
import allavio.infiviz.languageselection.repository.LanguageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LanguageViewModel @Inject constructor(
    private val languageRepository: LanguageRepository
) : ViewModel() {
    /**
     * Starts empty; nothing in this class reads or writes it.
     */
    var languageCodeSelected: String = ""
    fun getLanguageList(): Flow<Resource<List<LanguageModel>>> =
        languageRepository.getLanguageList()
}

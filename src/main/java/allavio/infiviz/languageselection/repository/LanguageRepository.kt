/*
 * Declares how language data is loaded: the language list and translated UI strings come back as
 * MutableSharedFlow streams to collect, or translated strings arrive once through a callback.
 */
package allavio.infiviz.languageselection.repository

import allavio.infiviz.languageselection.Resource
import allavio.infiviz.languageselection.TranslatedStringDtoForUI
import allavio.infiviz.languageselection.data.model.LanguageModel
import kotlinx.coroutines.flow.MutableSharedFlow

interface LanguageRepository {
    fun getLanguageList(): MutableSharedFlow<Resource<List<LanguageModel>>>
    fun getTranslatedLanguageDataList(languageCode: String, isLanguageChanged: Boolean): MutableSharedFlow<TranslatedStringDtoForUI>
    /**
     * Callback form of the translated-data lookup; unlike the flow form, it takes no
     * isLanguageChanged flag.
     */
    fun getTranslatedLanguageDataListWithCallBack(languageCode: String,
                                                  callback: (TranslatedStringDtoForUI) -> Unit)
}

/*
 * Declares the network operations. Store and language lists deliver their results through an
 * InfiCallback, while the translated-string fetch returns a Retrofit Response directly and can
 * throw IOException.
 */
package allavio.infiviz.data.datasource

import allavio.infiviz.languageselection.data.model.LanguageModel
import allavio.infiviz.languageselection.data.model.LanguageTranslationResponse
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.StoreResponse
import java.io.IOException
import retrofit2.Response

@Suppress("MaxLineLength")
interface RemoteDataSource{
    suspend fun getStoreListResponse(page:Int?,callBack:InfiCallback<StoreResponse>)
    suspend fun getLanguageListResponse(apiToken: String,callBack:InfiCallback<List<LanguageModel>>)
    /**
     * Callers must handle IOException. A non-success HTTP status is carried inside the returned
     * Response rather than thrown.
     */
    @Throws(IOException::class)
    suspend fun getTranslatedLanguageResponse(apiToken:String,languageCode:String,all:Int,timeStamp:String?):Response<LanguageTranslationResponse>
}

/*
 * Performs the remote calls through ApiWrapper, passing the held Context. The store and language
 * lists are handed off together with their callbacks. Translated strings are fetched by running
 * the call synchronously and returning its Response.
 */
package allavio.infiviz.data.datasourceimpl

import android.content.Context
import allavio.infiviz.data.datasource.RemoteDataSource
import allavio.infiviz.languageselection.data.model.LanguageModel
import allavio.infiviz.languageselection.data.model.LanguageTranslationResponse
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback
import allavio.infiviz.network.pojo.res.StoreResponse
import java.io.IOException
import retrofit2.Response

@Suppress("PrivatePropertyName")
class RemoteDataSourceImpl(private val context: Context): RemoteDataSource{

    override suspend fun getStoreListResponse(
        page: Int?,
        callBack: InfiCallback<StoreResponse>
    ) {
        // A null page and page 0 both request page 0. For example, page 3 requests 3, and null
        // requests 0.
        if(page!=null && page!=0){
            ApiWrapper.storesApi(context,page,callBack)
        }
        else{
            ApiWrapper.storesApi(context,0,callBack)
        }
    }

    override suspend fun getLanguageListResponse(apiToken: String, callBack: InfiCallback<List<LanguageModel>>) {
        ApiWrapper.fetchLanguageList(context,apiToken,callBack)
    }

    @Throws(IOException::class)
    override suspend fun getTranslatedLanguageResponse(apiToken: String, languageCode: String, all: Int, timeStamp: String?): Response<LanguageTranslationResponse> {
        // execute() runs the request synchronously and blocks the thread the coroutine is running
        // on. This suspend function does not switch threads itself.
        val response = ApiWrapper.fetchTranslatedStringData(context,apiToken,languageCode,all,timeStamp).execute()
        return response
    }
}

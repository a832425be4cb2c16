/*
 * Handles the server response to uploading a session's answered actions for one KPI. A successful
 * response marks those answers as synced in the local database. A failed response has its error
 * body parsed into a RetrofitError, and that message is shown as a short toast. onComplete clears
 * the view model's progress flag and publishes the success flag.
 */
package allavio.infiviz.actionflow

import android.widget.Toast

import allavio.infiviz.App
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.network.ApiClient
import allavio.infiviz.network.RetrofitError
import allavio.infiviz.network.callbacks.InfiCallback

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Response

class UploadEnhancedActionsCallback internal constructor(
    private val externalSessionId: String,
    private val kpiId: String,
    private val viewModel: ActionActivityViewModel
) :
    InfiCallback<ResponseBody>() {
    override fun onResponse(response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            DatabaseWrapper.setActionAnsweredSynced(externalSessionId, kpiId)
        } else {
            try {
                // If the error body cannot be converted, the exception is caught below and only
                // logged, so no toast is shown.
                val errorConverter: Converter<ResponseBody, RetrofitError> =
                    ApiClient.getRetrofitErrorConverter()
                val errorMessage = errorConverter.convert(response.errorBody())
                Toast.makeText(
                    App.appInstance,
                    errorMessage?.errorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onComplete(isSuccess: Boolean) {
        // postValue lets this run off the main thread, because the LiveData observers receive both
        // values later on the main thread.
        viewModel.showProgress.postValue(false)
        viewModel.apiResponse.postValue(isSuccess)
    }
}

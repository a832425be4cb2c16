/*
 * Fetches model metadata from the server, stores it and then makes sure that each listed model
 * file is on the device, downloading missing or flagged ones. fetchFile calls the metadata
 * endpoint. After any HTTP response it continues with downloadFilesFromDb using the stored models.
 * After a network failure it continues offline only if opFile already exists. checkAndDownloadFile
 * derives each model's file through NativeLibrary, sorts models into present and to-download, and
 * hands the second group to DownloadMultipleFile. callSuccess then reports full progress, the file
 * list and a login success.
 */
package com.allavio.ondeviceai.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.allavio.ondeviceai.ApiKeys
import com.allavio.ondeviceai.Utils
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.datamodel.LoginResponse
import com.allavio.ondeviceai.db.DatabaseWrapper
import com.allavio.ondeviceai.ndk.NativeLibrary
import com.allavio.ondeviceai.network.reqbody.ReqBody
import com.allavio.ondeviceai.network.respbody.ApiResponse
import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.allavio.ondeviceai.sdkcallbacks.DownloadProgress
import com.allavio.ondeviceai.sdkcallbacks.SDKCallbacks
import com.allavio.ondeviceai.sdkerror.SDKException
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Repositories(private val apiKeys: ApiKeys , val progressCallBack: SDKCallbacks<DownloadProgress>) {

    fun fetchFile(
        context: Context,
        opFile: File,
        responseInterface: ResponseInterface<List<FileModels>>,
        loginCallback: SDKCallbacks<LoginResponse>?,
        reqBody: ReqBody,
        dummy: ApiResponse
    ) {
        reqBody.clientId = apiKeys.clientId
        reqBody.channel = "MT"
        reqBody.setCurrentModel(DatabaseWrapper.fetchAllModels())
        val apiInterface = ApiClient.getApiInterface(apiKeys.baseUrl)

        val downloadUrl = apiInterface?.getDownloadUrl(apiKeys.endPoint ,apiKeys.authKey )
        downloadUrl?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // Stored metadata is replaced only when the HTTP call succeeded and the body's own
                // status is 200.
                if (response.isSuccessful && response.body()!!.status == 200) {
                    // store metadata
                    DatabaseWrapper.replace(response.body()!!, context)
                    downloadFilesFromDb(responseInterface, opFile, loginCallback, true)
                } else {
                    // On a rejected response the previously stored models are still checked with
                    // downloads allowed, and the error then goes to both listeners. If nothing
                    // needs downloading, the same listeners get a success first and this error
                    // afterwards.
                    downloadFilesFromDb(responseInterface, opFile, loginCallback, true)
                    // the error body can only be read once
                    val errorMessage = response.errorBody()?.string() ?: ""
                    loginCallback?.onFailure(
                        SDKException(
                            "Server responded with ${response.code()} message: $errorMessage"
                        )
                    )
                    responseInterface.error(
                        IllegalStateException(
                            "Server responded with ${response.code()} message: $errorMessage"
                        )
                    )
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                // An existing opFile is taken to mean an earlier setup ran, so only files already
                // on disk are reported.
                if (opFile.exists()) {
                    downloadFilesFromDb(responseInterface, opFile, loginCallback, false)
                } else {
                    Utils.logi("Api call failed")
                    responseInterface.error(t)
                }
            }

        })
    }

    internal fun downloadFilesFromDb(
        responseInterface: ResponseInterface<List<FileModels>>,
        opFile: File,
        loginCallback: SDKCallbacks<LoginResponse>?,
        isNetworkAvailable: Boolean
    ) {
        // Uses whatever metadata was last stored, whether or not this call refreshed it.
        val availableModels = DatabaseWrapper.fetchAllModels()
        checkAndDownloadFile(
            responseInterface,
            availableModels,
            opFile,
            loginCallback,
            isNetworkAvailable
        )
    }

    private fun checkAndDownloadFile(
        responseInterface: ResponseInterface<List<FileModels>>,
        body: List<AvailableModel>,
        opFile: File,
        sdkCallbacks: SDKCallbacks<LoginResponse>?,
        isNetworkAvailable: Boolean
    ) {
        val filesToDownload = java.util.ArrayList<FileModels>()
        val iterator = body.iterator()
        val downloadedModels = ArrayList<FileModels>()
        // opFile must exist before each model's file is derived from it.
        if (!opFile.exists()) {
            opFile.createNewFile()
        }
        while (iterator.hasNext()) {
            val filesMeta = iterator.next()
            // The key is the name joined with the version, so a model named "a" at version "2"
            // gives "a2", and a new version maps to another file.
            val encryptedFile = NativeLibrary.getInstance().encryptionFile(opFile, filesMeta.name + filesMeta.version)
            val encryptedModel = FileModels(filesMeta, encryptedFile)
            // Online, a model is downloaded when it is flagged for update or its file is missing.
            // Offline, models without a file are simply left out.
            if (isNetworkAvailable) {
                if (filesMeta.updateRequired || !encryptedModel.file.exists()) {
                    filesToDownload.add(encryptedModel)
                } else {
                    downloadedModels.add(encryptedModel)
                }
            } else {
                if (encryptedModel.file.exists()) {
                    downloadedModels.add(encryptedModel)
                }
            }
        }
        // With nothing to download, success is reported at once on the calling thread.
        if (filesToDownload.isEmpty()) {
            callSuccess(downloadedModels, sdkCallbacks, responseInterface)
            // proceed to on success
        } else {
            // Each batch gets a new downloader, so its lists start empty.
            DownloadMultipleFile(progressCallBack).download(
                filesToDownload,
                object : DownloadMultipleFilesCallBack {
                    override fun onSuccess(opFiles: List<FileModels>) {
                        // Files already present plus newly downloaded ones; files that failed are
                        // not included.
                        downloadedModels.addAll(opFiles)
                        callSuccess(downloadedModels, sdkCallbacks, responseInterface)
                    }

                    // Failures are only logged, because onSuccess has already run with the partial
                    // list.
                    override fun onFailure(
                        exception: SDKException,
                        errorFiles: ArrayList<FileModels>
                    ) {
                        Utils.logi("Unable to download files")
                    }
                })

        }
    }

    internal fun callSuccess(
        opFiles: List<FileModels>,
        sdkCallbacks: SDKCallbacks<LoginResponse>?,
        responseInterface: ResponseInterface<List<FileModels>>
    ) {
        // Both counts are the number of files being reported.
        progressCallBack.onSuccess(DownloadProgress(100f, opFiles.size, opFiles.size))
        responseInterface.onSuccess(opFiles)
        // Only the login callback is posted to the main thread; the progress and responseInterface
        // calls run on the current thread, which may be the download thread.
        Handler(Looper.getMainLooper()).post {
            sdkCallbacks?.onSuccess(LoginResponse(status = "200", message = "SDK Initialization Successfull"))
        }

    }

}

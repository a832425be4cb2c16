/*
 * Configures an on-device inference SDK, fetches its model file, and runs the loaded models on
 * camera frames, reporting each result through SDKCallbacks. A caller fills a Builder with set,
 * optionally setListener and setModelFilePath, then calls build(), which stores the new object as
 * the companion singleton and starts setup in a background coroutine. Setup builds ApiKeys and
 * Repositories and asks Repositories to fetch models into the shared fileDownloadedResponse. Every
 * processing method reads whatever models that holder has at call time. logOut deletes the model
 * file and clears the singleton, and the companion also copies labels and appends log lines.
 */
package com.allavio.ondeviceai

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.google.gson.Gson
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.datamodel.LoginResponse
import com.allavio.ondeviceai.datamodel.LogoutResponse
import com.allavio.ondeviceai.db.DatabaseWrapper
import com.allavio.ondeviceai.ndk.NativeLibrary
import com.allavio.ondeviceai.network.Repositories
import com.allavio.ondeviceai.network.respbody.ApiResponse
import com.allavio.ondeviceai.network.respbody.Label
import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem
import com.allavio.ondeviceai.sdkcallbacks.DownloadProgress
import com.allavio.ondeviceai.sdkcallbacks.ObjectDetectionAsync
import com.allavio.ondeviceai.sdkcallbacks.SDKCallbacks
import com.allavio.ondeviceai.sdkerror.SDKException
import com.allavio.ondeviceai.tensor.TensorFaceRecognition
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML
import com.allavio.ondeviceai.tensor.threads.ClassificationThread
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnDeviceAi(private val context: Context) {

    private val TAG = javaClass.name

    private lateinit var repositories: Repositories
    private lateinit var apiKeys: ApiKeys
    /**
     * Holds the loaded models and is shared by every processing path, which may run on different
     * threads. downloadFile clears it, and Repositories.fetchFile is handed it to fill.
     */
    private val fileDownloadedResponse = FileDownloadResponse()
    /**
     * Both downloadFile and logOut pass this flag to getFilePath, so both resolve the same model
     * file.
     */
    private var isUserDefinedFilePath: Boolean = false
    private var loginCallbacks: SDKCallbacks<LoginResponse>? = null
    private var logoutCallbacks: SDKCallbacks<LogoutResponse>? = null

    /**
     * Returns before setup finishes, so a processing call made right after build() can find no
     * models loaded yet.
     */
    fun initOnDeviceAi(builder: Builder) {
        GlobalScope.launch {
            createOnDeviceAiThread(builder)
        }
    }

    private suspend fun createOnDeviceAiThread(builder: Builder) {
        withContext(Dispatchers.Default) {
            createOnDeviceAi(builder)
        }
    }

    /**
     * The order matters: loginCallbacks and isUserDefinedFilePath must be set before downloadFile,
     * because downloadFile reads both, and repositories must exist before downloadFile calls
     * fetchFile.
     */
    private fun createOnDeviceAi(builder: Builder) {
        DatabaseWrapper.init(context)

        // The client id becomes the subdomain of the configured host
        val baseUrl = "https://" + builder.clientId + "." + builder.host

        loginCallbacks = builder.loginCallback

        apiKeys = ApiKeys(
            baseUrl = baseUrl,
            endPoint = builder.endPoint,
            authKey = builder.authKey,
            accountKey = builder.accountKey,
            clientId = builder.clientId,
            userId = builder.userId
        )
        isUserDefinedFilePath = builder.isUserDefinedFilePath
        // set() uses a logging callback by default, but an explicit null progressCallback makes
        // this line throw a NullPointerException on the background thread.
        repositories = Repositories(apiKeys, builder.progressCallback!!)
        downloadFile()
        fileDownloadedResponse.context = context
    }


    fun onCaptureProcessImages(
        url: String,
        bitmap: Bitmap,
        result: SDKCallbacks<ArrayList<TensorObjectDetectionML.DetectionResult>>
    ) {
        // The URL and the shared model holder go to ObjectDetectionAsync together with the bitmap,
        // and results arrive through the result callback.
        ObjectDetectionAsync(result, fileDownloadedResponse, url).execute(bitmap)
    }

    fun processCapturePreviewFrame(bitmap: Bitmap, callback: SDKCallbacks<List<ClassifiedItem>>) {
        GlobalScope.launch {
            // Runs with isDebugging set to true, and the callback is invoked on a
            // Default-dispatcher thread, not on the caller's thread.
            processOnPreview(bitmap, callback, true)
        }
    }

    private suspend fun processOnPreview(
        bitmap: Bitmap,
        callback: SDKCallbacks<List<ClassifiedItem>>,
        isDebugging: Boolean = false
    ) {
        // Runs classification on Dispatchers.Default, like the slant path.
        withContext(Dispatchers.Default) {
            processInPreviewImages(bitmap, callback, isDebugging)

        }
    }

    /**
     * Runs each capture-preview model one after another in list order. Any exception fails the
     * whole call, so no partial list is delivered. For example, with three models where the second
     * returns null and the third has no deleteImageAfter, the list holds one item.
     */
    private fun processInPreviewImages(
        bitmap: Bitmap,
        callback: SDKCallbacks<List<ClassifiedItem>>,
        isDebugging: Boolean
    ) {
        try {
            val classifiedItems = ArrayList<ClassifiedItem>()
            for (ml in fileDownloadedResponse.onCapturePreviewTensorClassificationInterpreter) {
                val label = ml.processBitMap(bitmap, isDebugging)
                label?.let {
                    val deleteImageAfter = ml.fileModel.availableModel.metaData?.deleteImageAfter
                    // A model without deleteImageAfter metadata contributes no label; labels from
                    // other models are still reported.
                    if (deleteImageAfter != null) {
                        classifiedItems.add(ClassifiedItem(label, 1, deleteImageAfter))
                    }
                }
            }
            // When no capture-preview models are loaded, the callback receives an empty list.
            callback.onSuccess(classifiedItems)
        } catch (e: Exception) {
            callback.onFailure(SDKException.processingFailedException)
        }
    }

    fun processPreviewFrameForSlant(bitmap: Bitmap, callback: SDKCallbacks<ClassifiedItem?>) {
        GlobalScope.launch {
            processOnPreviewForSlant(bitmap, callback)
        }
    }

    /**
     * Public and suspending, so a caller already in a coroutine can await the result instead of
     * going through GlobalScope.
     */
    suspend fun processOnPreviewForSlant(bitmap: Bitmap, callback: SDKCallbacks<ClassifiedItem?>) {
        withContext(Dispatchers.Default) {
            processInPreviewImagesForSlant(bitmap, callback)
        }
    }

    private fun processInPreviewImagesForSlant(
        bitmap: Bitmap,
        callback: SDKCallbacks<ClassifiedItem?>
    ) {
        try {
            // When no shelf model is loaded, the callback receives null.
            if (fileDownloadedResponse.shelfDetection != null) {
                val label = fileDownloadedResponse.shelfDetection!!.processBitMap(bitmap)
                if (label != null) {
                    // Unlike the multi-model path, missing deleteImageAfter metadata here makes
                    // the !! throw. The catch below then turns it into processingFailedException
                    // rather than skipping the label.
                    val dummyTimeForThisModel =
                        fileDownloadedResponse.shelfDetection!!.fileModel.availableModel.metaData?.deleteImageAfter!!
                    callback.onSuccess(ClassifiedItem(label, 1, dummyTimeForThisModel))
                } else {
                    callback.onSuccess(null)

                }
            } else {
                callback.onSuccess(null)
            }
        } catch (e: Exception) {
            callback.onFailure(SDKException.processingFailedException)
        }
    }

    /**
     * Runs synchronously on the caller's thread. When blurDetection is null, the callback receives
     * null.
     */
    fun processPreviewFrameForBlur(bitmap: Bitmap, callback: SDKCallbacks<ClassifiedItem?>) {
        try {
            if (fileDownloadedResponse.blurDetection != null) {
                val label = fileDownloadedResponse.blurDetection!!.processBitMap(bitmap)
                if (label != null) {
                    // As with slant, missing deleteImageAfter metadata throws here and is reported
                    // through onFailure.
                    val dummyTimeForThisModel =
                        fileDownloadedResponse.blurDetection!!.fileModel.availableModel.metaData?.deleteImageAfter!!
                    callback.onSuccess(ClassifiedItem(label, 1, dummyTimeForThisModel))
                } else {
                    callback.onSuccess(null)

                }
            } else {
                callback.onSuccess(null)
            }
        } catch (e: Exception) {
            callback.onFailure(SDKException.processingFailedException)
        }
    }

    @Synchronized
    fun processInPreviewImagesWithThread(bitmap: Bitmap, callback: SDKCallbacks<List<ClassifiedItem>>) {
        try {
            val classifiedItems = ArrayList<ClassifiedItem>()

            val threads = ArrayList<ClassificationThread>()
            for (ml in fileDownloadedResponse.onPreviewTensorClassificationInterpreter) {
                val thread = ClassificationThread(ml, bitmap, classifiedItems)

                threads.add(thread)
            }
            for (thread in threads) {
                Utils.logi("Starting thread: ${thread.ml.fileModel.availableModel.name}")
                thread.start()
            }
            for (thread in threads) {
                Utils.logi("joining thread: ${thread.ml.fileModel.availableModel.name}")
                thread.join()
            }

            // Reached only after every thread has joined, so onSuccess sees whatever all threads
            // wrote into the list.
            callback.onSuccess(classifiedItems)
        } catch (e: Exception) {
            // An InterruptedException from join also lands here.
            callback.onFailure(SDKException.processingFailedException)
            e.printStackTrace()
        }
    }

    private fun downloadFile() {
        val body = Utils.reqBody(context)
        val file = NativeLibrary.getInstance().getFilePath(context, isUserDefinedFilePath)
        // Models from an earlier load are dropped before the new fetch begins, so processing calls
        // made during the fetch see an empty holder.
        fileDownloadedResponse.clear()


        repositories.fetchFile(
            context,
            file,
            fileDownloadedResponse,
            loginCallbacks,
            body,
            ApiResponse.dummy(context)
        )
    }

    fun setLogoutListener(logoutCallbacks: SDKCallbacks<LogoutResponse>): OnDeviceAi {
        this.logoutCallbacks = logoutCallbacks
        return this
    }

    /**
     * Reports a fixed status "200" response through the optional logout listener and clears the
     * singleton, so getInstance() then returns null.
     */
    fun logOut() {
        val file = NativeLibrary.getInstance().getFilePath(context, isUserDefinedFilePath)
        if (file.exists())
            file.delete()
        logoutCallbacks?.onSuccess(
            LogoutResponse(
                status = "200",
                message = "Logged out successfully"
            )
        )
        instance = null
    }

    /**
     * Returns null while no face-recognition model is loaded.
     */
    fun getFaceRecognitionTensor(): TensorFaceRecognition? {
        return fileDownloadedResponse.faceRecognition
    }

    /**
     * The lateinit fields must be filled by set() before build(). build() reads context, and setup
     * reads the others, so a missing set() raises UninitializedPropertyAccessException.
     */
    class Builder {
        var loginCallback: SDKCallbacks<LoginResponse>? = null
        lateinit var context: Context
        lateinit var host: String
        lateinit var endPoint: String
        lateinit var authKey: String
        lateinit var accountKey: String
        lateinit var clientId: String
        lateinit var userId: String
        var isUserDefinedFilePath: Boolean = false
        var progressCallback: SDKCallbacks<DownloadProgress>? = null

        /**
         * The default progressCallback only logs progress. Passing null explicitly is allowed here
         * but fails later in createOnDeviceAi.
         */
        fun set(
            context: Context,
            host: String,
            endPoint: String,
            authKey: String,
            accountKey: String,
            clientId: String,
            userId: String,
            progressCallback: SDKCallbacks<DownloadProgress>? = object : SDKCallbacks<DownloadProgress> {
                override fun onSuccess(response: DownloadProgress) {
                    Utils.logi("Progress call: ${response.progress} downloadableItems: ${response.downloadableItems} downloadedITems" +
                            "${response.downloadedItems}")
                }

                override fun onFailure(sdkException: SDKException) {
                    Utils.logi("Progress call: Failed: $sdkException")
                }
            }
        ): Builder {
            this.context = context
            this.host = host
            this.endPoint = endPoint
            this.authKey = authKey
            this.accountKey = accountKey
            this.clientId = clientId
            this.userId = userId

            this.progressCallback = progressCallback

            return this

        }

        fun setListener(loginCallback: SDKCallbacks<LoginResponse>): Builder {
            this.loginCallback = loginCallback
            return this
        }

        /**
         * mkdir creates only the last directory level, and its result is ignored. The path goes to
         * the NativeLibrary singleton at once, before build() is called.
         */
        fun setModelFilePath(filePath: String): Builder {
            File(filePath).mkdir()
            NativeLibrary.getInstance().setFilePath(filePath)

            this.isUserDefinedFilePath = true
            return this
        }

        /**
         * The singleton is replaced before background setup completes, and any previous instance
         * is overwritten.
         */
        fun build() {
            val  onDeviceAi =
                OnDeviceAi(context)

            onDeviceAi.initOnDeviceAi(this)
            instance = onDeviceAi
        }
    }


    companion object {

        /**
         * Set by Builder.build() and cleared by logOut().
         */
        private var instance: OnDeviceAi? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OnDeviceAi? {
            return instance
        }

        /**
         * Makes a deep copy through a Gson JSON round trip, so changing the copy leaves the
         * original alone. Fields Gson skips, such as transient ones, come back with default
         * values.
         */
        fun copyLabel(label: Label): Label {
            val gson = Gson()
            val jsonLabels = gson.toJson(label)
            return gson.fromJson(jsonLabels, Label::class.java)
        }

        /**
         * Each line has the form "transactionId | url | modelName | message | time" and ends with
         * a newline.
         */
        fun writeLog(
            context: Context,
            url: String,
            transactionId: String,
            fileModel: FileModels,
            message: String
        ) {
            val time = Calendar.getInstance().time
            writeToFile(
                (transactionId + " | " + url + " | " + fileModel.availableModel.name + " | " + message + " | " + time) + "\n",
                context
            )
        }


        /**
         * Appends to filesDir/logs/log-file.txt, creating the logs directory on first use. The
         * file is never truncated. use closes the writer even when append throws, and any
         * IOException is logged and swallowed.
         */
        private fun writeToFile(data: String, context: Context) {

            try {

                val path = context.filesDir
                val logDirectory = File(context.filesDir, "logs")
                if (!logDirectory.exists()) {
                    // A single mkdir is enough because filesDir is the parent.
                    logDirectory.mkdir()
                }

                val logFile = File(logDirectory, "log-file.txt")

                // BufferedWriter for performance, true to set append to file flag
                val buf = BufferedWriter(FileWriter(logFile, true))
                buf.use { it.append(data) }
            } catch (e: IOException) {
                Log.e("Exception", "File write failed: $e")
            }

        }

    }

}

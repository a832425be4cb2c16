/*
 * Downloads a batch of model files one after another on one background thread and reports progress
 * after each file. download stores the callback, keeps the caller's list as the pending list and
 * starts the thread on a copy of it. For each item, downloadFile streams its URL into the item's
 * file and moves the item from the pending list to either the succeeded list or the failed list.
 * When the loop ends, the callback's onSuccess receives the succeeded list, and onFailure follows
 * only if any item failed. All callbacks run on the worker thread.
 */
package com.allavio.ondeviceai.network

import com.allavio.ondeviceai.Utils
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.sdkcallbacks.DownloadProgress
import com.allavio.ondeviceai.sdkcallbacks.SDKCallbacks
import com.allavio.ondeviceai.sdkerror.SDKException
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadMultipleFile(
    val progressCallBack: SDKCallbacks<DownloadProgress>
) {
    private lateinit var callBack: DownloadMultipleFilesCallBack
    /**
     * Pending items; each is removed once its download finishes or fails.
     */
    var downloadableItem = ArrayList<FileModels>()
    var errorDownloadingItems = ArrayList<FileModels>()
    var downloadedItems = ArrayList<FileModels>()
    /**
     * Grows with every batch this instance runs and is the denominator of the progress percentage.
     */
    var allItems = ArrayList<FileModels>()

    fun download(
        downloadableItems: ArrayList<FileModels>,
        callBack: DownloadMultipleFilesCallBack
    ) {
        this.callBack = callBack
        // This keeps the caller's list itself, so the removals in downloadFile also shrink the
        // list the caller passed in.
        downloadableItem = downloadableItems
        // The loop iterates a copy because downloadFile removes items from downloadableItem while
        // the loop is running.
        downloadEncryptedModel(ArrayList(downloadableItem))
    }

    private fun downloadFile(opFile: FileModels) {
        Utils.logi("downloading encrypted model")
        try {
            if (opFile.file.exists()) {
                opFile.file.delete()
                Utils.logi("Deleteing existing file " + opFile.availableModel.id)
            }
            val url = URL(opFile.availableModel.modelUrl)
            val connection = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
            try {
                connection.requestMethod = "GET"
                connection.connect()
                FileOutputStream(opFile.file).use { fileOutputStream ->
                    connection.inputStream.use { inputStream ->
                        val buffer = ByteArray(1024)
                        var bufferLength: Int
                        // read returns -1 at end of stream, which ends the copy loop.
                        while (inputStream.read(buffer)
                                .also { bufferLength = it } > 0
                        ) {
                            fileOutputStream.write(buffer, 0, bufferLength)
                        }
                    }
                }
            } finally {
                // The connection is released even when connecting or copying throws.
                connection.disconnect()
            }
            downloadedItems.add(opFile)
            downloadableItem.remove(opFile)

        } catch (e: Exception) {
            Utils.logi("download encrypted file failed " + e.message)
            // A partial file is deleted so that a later file-exists check does not mistake it for
            // a finished download.
            if (opFile.file.exists()) {
                opFile.file.delete()
            }
            downloadableItem.remove(opFile)
            downloadedItems.remove(opFile)
            errorDownloadingItems.add(opFile)
            e.printStackTrace()
        }
    }

    private fun downloadEncryptedModel(opFiles: List<FileModels>) {
        Thread {
            allItems.addAll(opFiles)
            var counter = 0
            for (models in opFiles) {
                downloadFile(models)
                counter++
                progressCallBack.onSuccess(
                    DownloadProgress(
                        (counter.toFloat() / allItems.size) * 100,
                        downloadableItem.size, downloadedItems.size
                    )
                )
            }
            // This runs even when some items failed, and then receives only the items that
            // succeeded.
            this.callBack.onSuccess(downloadedItems)

            if (errorDownloadingItems.isNotEmpty()){
                this.callBack.onFailure(SDKException("Error while downloading file ") , errorDownloadingItems)
            }

        }.start()
    }
}

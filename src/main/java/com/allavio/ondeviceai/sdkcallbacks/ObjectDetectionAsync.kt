package com.allavio.ondeviceai.sdkcallbacks

import android.graphics.Bitmap
import android.os.AsyncTask
import com.allavio.ondeviceai.FileDownloadResponse
import com.allavio.ondeviceai.OnDeviceAi
import com.allavio.ondeviceai.Utils
import com.allavio.ondeviceai.sdkerror.SDKException
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML
import java.util.UUID

/**
 * Runs every on-capture object-detection model on a captured photo in the background and hands
 * the joined detections to result on the main thread. Any failure of a model is reported once as
 * a processing failure. url is the photo's path, written to the on-device log with each model's
 * outcome.
 */
@Suppress("DEPRECATION")
class ObjectDetectionAsync(
    private val result: SDKCallbacks<ArrayList<TensorObjectDetectionML.DetectionResult>>,
    private val fileDownloadResponse: FileDownloadResponse,
    private val url: String
) : AsyncTask<Bitmap, Void, ArrayList<TensorObjectDetectionML.DetectionResult>?>() {

    private var error: Throwable? = null

    override fun doInBackground(vararg bitmaps: Bitmap): ArrayList<TensorObjectDetectionML.DetectionResult>? {
        val detections = ArrayList<TensorObjectDetectionML.DetectionResult>()
        val bitmap = bitmaps.firstOrNull() ?: return detections
        val transactionId = UUID.randomUUID().toString()
        return try {
            // A copy of the list, so a model download finishing meanwhile cannot change it.
            for (model in ArrayList(fileDownloadResponse.onCaptureTensorObjectDetectionML)) {
                val found = model.recognizeImageReal(bitmap)
                detections.addAll(found)
                log(transactionId, model, "detections: ${found.size}")
            }
            detections
        } catch (e: Throwable) {
            // Also catches a missing TFLite native library (UnsatisfiedLinkError).
            Utils.logi("Object detection failed: $e")
            error = e
            null
        }
    }

    override fun onPostExecute(detections: ArrayList<TensorObjectDetectionML.DetectionResult>?) {
        if (detections == null || error != null) {
            result.onFailure(SDKException.processingFailedException)
        } else {
            result.onSuccess(detections)
        }
    }

    private fun log(transactionId: String, model: TensorObjectDetectionML, message: String) {
        try {
            OnDeviceAi.writeLog(fileDownloadResponse.context, url, transactionId, model.fileModel, message)
        } catch (e: Exception) {
            // No context set yet: the log line is skipped.
            Utils.logi("Object detection log skipped: $e")
        }
    }
}

/*
 * Receives a list of model descriptors and sorts the enabled, recognised ones into per-mode
 * interpreter lists and a few single named detectors. The generic onSuccess casts its argument and
 * passes it to the typed overload. That overload empties all five lists before rebuilding them, so
 * each call fully replaces the previous list contents. The nullable single-model fields are only
 * ever overwritten, never reset, so a detector from an earlier call survives if a later list lacks
 * it. Where a second instance is needed, a Gson round-trip copy of the descriptor is used.
 */
package com.allavio.ondeviceai

import android.content.Context
import com.google.gson.GsonBuilder
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.network.ResponseInterface
import com.allavio.ondeviceai.tensor.TensorClassificationML
import com.allavio.ondeviceai.tensor.TensorFaceRecognition
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML
import com.allavio.ondeviceai.tensor.models.HumanProductDetection
import java.io.File

class FileDownloadResponse : ResponseInterface<Any?>() {
    /**
     * Holds the last list passed to onSuccess; clear() swaps it for an empty list but leaves all
     * interpreters in place.
     */
    var downloadedFile: List<FileModels>? = null
    var shelfDetection: TensorClassificationML? = null
    var blurDetection: TensorClassificationML? = null
    lateinit var context: Context

    var onCaptureTensorClassificationInterpreter: MutableList<TensorClassificationML> =
        mutableListOf()
    var onCaptureTensorObjectDetectionML: MutableList<TensorObjectDetectionML> =
        mutableListOf()
    var onPreviewTensorClassificationInterpreter: MutableList<TensorClassificationML> =
        mutableListOf()
    /**
     * For each on_preview classifier, this list gets a second instance built from a JSON copy of
     * the descriptor rather than the same object used in the preview list.
     */
    var onCapturePreviewTensorClassificationInterpreter: MutableList<TensorClassificationML> =
        mutableListOf()
    var onPreviewTensorObjectDetectionML: MutableList<TensorObjectDetectionML> =
        mutableListOf()
    /**
     * Set when a human_product_detection object-detection model is seen; that same instance is
     * also added to the preview or capture list according to its mode.
     */
    var humanProductModel: HumanProductDetection? = null
    var faceRecognition: TensorFaceRecognition? = null

    /**
     * The cast is unchecked: a non-list argument fails here with ClassCastException, while wrong
     * element types only fail when the elements are read.
     */
    override fun onSuccess(obj: Any?) {
        onSuccess(obj as List<FileModels>)
    }

    fun onSuccess(obj: List<FileModels>) {
        this.onCaptureTensorClassificationInterpreter.clear()
        this.onCaptureTensorObjectDetectionML.clear()
        this.onPreviewTensorClassificationInterpreter.clear()
        this.onCapturePreviewTensorClassificationInterpreter.clear()
        this.onPreviewTensorObjectDetectionML.clear()
        this.downloadedFile = obj
        obj.forEach { model ->

            if (MODELS.contains(model.availableModel.name) && model.availableModel.status.toBoolean()) {
                // Optional models are excluded only here; face recognition below does not check
                // is_optional.
                if (model.availableModel.is_optional.not() && model.availableModel.type == TensorClassificationML.TYPE) {
                    val warehouseClassification = TensorClassificationML(model)
                    if (model.availableModel.mode == ON_PREVIEW) {
                        this.onPreviewTensorClassificationInterpreter.add(
                            warehouseClassification
                        )
                        this.onCapturePreviewTensorClassificationInterpreter.add(
                            TensorClassificationML(
                                convertImageProcessingDataToModel(model)
                            )
                        )
                    }

                    if (model.availableModel.mode == ON_CAPTURE) {
                        this.onCaptureTensorClassificationInterpreter.add(
                            warehouseClassification
                        )
                    }

                    // Runs regardless of mode, so a shelf model with any mode value still sets
                    // shelfDetection from its own copied descriptor.
                    if (model.availableModel.name == SHELF_DETECTION) {
                        shelfDetection = TensorClassificationML(
                            convertImageProcessingDataToModel(
                                model
                            )
                        )
                    }

                    // This is a substring test, so both blur_detection and blur_detection_2 match;
                    // when both are present, the one later in the list wins.
                    if (model.availableModel.name.contains(BLUR_DETECTION_REGX)) {
                        blurDetection = TensorClassificationML(
                            convertImageProcessingDataToModel(
                                model
                            )
                        )
                    }
                    Utils.logi("Classification added" + model.availableModel.mode + " name:" + model.availableModel.name)

                }
                // Object-detection models without metadata are skipped; of the listed names only
                // human_product_detection gets wired in, and other matches only log.
                if (model.availableModel.type == TensorObjectDetectionML.TYPE && model.availableModel.metaData != null) {
                    if (model.availableModel.name == HUMAN_PRODUCT_DETECTION) {
                        humanProductModel = HumanProductDetection(model)
                        if (model.availableModel.mode == ON_PREVIEW) {
                            this.onPreviewTensorObjectDetectionML.add(
                                humanProductModel!!
                            )

                        }
                        if (model.availableModel.mode == ON_CAPTURE) {
                            this.onCaptureTensorObjectDetectionML.add(
                                humanProductModel!!
                            )
                        }
                    }

                    Utils.logi("Object detection added" + model.availableModel.mode + " name:" + model.availableModel.name)
                }
                if (model.availableModel.type == TensorFaceRecognition.TYPE && model.availableModel.name.contains(
                        FACE_RECOGNITION
                    )
                ) {

                    faceRecognition = TensorFaceRecognition(
                        convertImageProcessingDataToModel(model)
                    )
                }
            }
        }
    }

    /**
     * Failures are only printed; the lists and fields keep whatever the last successful call set.
     */
    override fun error(e: Throwable) {
        e?.printStackTrace()
    }

    /**
     * Only the descriptor list is replaced; the interpreter lists and single detectors are kept.
     */
    fun clear() {
        downloadedFile = listOf()
    }

    /**
     * Makes an independent copy by serialising to JSON and parsing it back with a fresh Gson
     * instance on each call; File-typed fields go through FileTypeAdapter in both directions.
     */
    fun convertImageProcessingDataToModel(item: FileModels): FileModels {
        val gson = GsonBuilder().registerTypeAdapter(
            File::class.java,
            FileTypeAdapter()
        ).create()
        return gson.fromJson(gson.toJson(item), FileModels::class.java)
    }

    companion object {
        val ON_PREVIEW = "on_preview"
        val ON_CAPTURE = "on_capture"

        val SHELF_KEY = "shelf"
        val NON_SHELF_KEY = "non-shelf"
        val PRODUCT_KEY = "product-in-shelf"
        val PHOTO_OF_PHOTO = "photo-of-photo"


        val HUMAN_PRODUCT_DETECTION = "human_product_detection"
        val SHELF_DETECTION = "shelf_detection"
        val BLUR_DETECTION_REGX = "blur_detection"
        val FACE_RECOGNITION = "facial_recognition"

        /**
         * Allow-list checked by exact name in onSuccess; any name not listed here is ignored
         * whatever its type.
         */
        val MODELS = arrayOf(
            SHELF_DETECTION,
            BLUR_DETECTION_REGX,
            "blur_detection_2",
            "slant_detection",
            HUMAN_PRODUCT_DETECTION,
            FACE_RECOGNITION
        )
    }
}

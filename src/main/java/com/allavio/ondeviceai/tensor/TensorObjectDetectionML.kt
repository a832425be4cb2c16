/*
 * Runs a TensorFlow Lite object-detection model that is loaded from an encrypted file.
 * Construction builds a label list, an image preprocessing pipeline, and both a Task API
 * ObjectDetector and a raw Interpreter from the same buffer. recognizeImageReal preprocesses a
 * bitmap, runs the interpreter into the four output buffers held by an Outputs instance, and
 * passes them to the subclass's postProcessing. Outputs maps boxes back to original-image pixels
 * using imageHeight and imageWidth from the latest call, so concurrent calls on one instance would
 * overwrite each other's dimensions.
 */
package com.allavio.ondeviceai.tensor

import android.graphics.Bitmap
import android.graphics.RectF

import com.google.gson.annotations.SerializedName
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.network.respbody.Label
import com.allavio.ondeviceai.network.respbody.MetaData

import java.nio.ByteBuffer

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.DequantizeOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.common.ops.QuantizeOp
import org.tensorflow.lite.support.image.BoundingBoxUtil
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.label.LabelUtil
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer
import org.tensorflow.lite.task.vision.detector.ObjectDetector

/**
 * metaData and labels default to the values on fileModel.availableModel; the allLabels list passed
 * in is cleared and refilled in place, so the caller's list ends up holding the model's label
 * strings.
 */
abstract class TensorObjectDetectionML(fileModel: FileModels, val metaData: MetaData? = fileModel.availableModel.metaData ,allLabels:MutableList<String>  =ArrayList(),labels:List<Label>? = fileModel.availableModel.labels) : TensorML(fileModel){

    companion object{

        var TYPE = "object_detection"

    }

    var imageHeight: Int = 0
    var imageWidth: Int = 0
    private lateinit var tfliteInterpreter: Interpreter

    private val TAG = "TFLiteObjectDetectionAPIModelWithTaskApi"

    /**
     * Only limits the ObjectDetector through setMaxResults; the interpreter path returns as many
     * boxes as the output tensor shape holds.
     */
    private val NUM_DETECTIONS = 10
    /**
     * Keyed by label text, so a duplicate label keeps only the last Label object seen.
     */
    val labelMap = HashMap<String, Label>()

    var imageProcessor: ImageProcessor

    private val locationPostProcessor: TensorProcessor
    private val categoryPostProcessor: TensorProcessor
    private val scorePostProcessor: TensorProcessor
    private val numberOfDetectionsPostProcessor: TensorProcessor
    private var optionsBuilder: ObjectDetector.ObjectDetectorOptions.Builder?
    private var modelBuffer: ByteBuffer? = null
    private var objectDetector: ObjectDetector? = null
    var allLabels : MutableList<String>
    init {
        this.allLabels = allLabels
        this.allLabels.clear()
        // Both labels and each label string are asserted non-null, so a model without labels fails
        // construction with an exception.
        labels!!.forEach {
            this.allLabels.add(it.label!!)
        }
        // The steps run in order: resize to the target size, apply (x - mean) / std, then quantize
        // as x / scale + zeroPoint, then cast. For example, a pixel of 255 with mean 127.5 and std
        // 127.5 becomes 1.0 before quantizing.
        imageProcessor =
            ImageProcessor.Builder()
                .add(
                    ResizeOp(
                        metaData!!.targetHeight!!,
                        metaData!!.targetWidth!!,
                        ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
                    )
                )
                .add(NormalizeOp(metaData!!.meanList!!.toFloatArray() , metaData!!.stdDevList!!.toFloatArray()))
                .add(QuantizeOp(metaData!!.zeroPoint!!.toFloat(),metaData!!.scale!!.toFloat()))
                    .add(CastOp(getImageDataType(metaData!!.dataType)))
                .build()

        // All four post-processors are built the same way and are applied only by the matching
        // get*AsTensorBuffer methods.
        locationPostProcessor =
            TensorProcessor.Builder().add(DequantizeOp(0f, 0f))
                .add(NormalizeOp(floatArrayOf(0f), floatArrayOf(1f)))
                .build()
        categoryPostProcessor =
            TensorProcessor.Builder().add(DequantizeOp(0f, 0f))
                .add(NormalizeOp(floatArrayOf(0f), floatArrayOf(1f)))
                .build()
        scorePostProcessor =
            TensorProcessor.Builder().add(DequantizeOp(0f, 0f))
                .add(NormalizeOp(floatArrayOf(0f), floatArrayOf(1f)))
                .build()
        numberOfDetectionsPostProcessor =
            TensorProcessor.Builder().add(DequantizeOp(0f, 0f))
                .add(NormalizeOp(floatArrayOf(0f), floatArrayOf(1f)))
                .build()
        optionsBuilder = ObjectDetector.ObjectDetectorOptions.builder()
            .setMaxResults(NUM_DETECTIONS)

        labels.forEach {
            labelMap.put(it.label!!,it)
        }

        // If this returns null, neither the detector nor the interpreter is created, and
        // recognizeImageReal then fails on the uninitialized interpreter.
        modelBuffer = loadEncryptedFile(fileModel.file)
        modelBuffer?.let {
            objectDetector = ObjectDetector.createFromBufferAndOptions(it,optionsBuilder!!.build())
            convertMlModel(it)
        }

    }

    private fun convertMlModel(
        modelBuffer: ByteBuffer?
    ) {
        // The isInitialized guard builds the interpreter at most once. A failure is only printed
        // and leaves the interpreter uninitialized.
        if (!::tfliteInterpreter.isInitialized) {
            try {
                tfliteInterpreter = modelBuffer?.let { Interpreter(it) }!!
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

     fun recognizeImageReal(bitmap: Bitmap, isFetchEntireResult: Boolean = false)
             : ArrayList<DetectionResult> {
        var tensorImage = TensorImage.fromBitmap(bitmap)
        // The original size is captured before resizing because the inverse transform in Outputs
        // needs it to map boxes back.
        imageHeight = tensorImage.height
        imageWidth = tensorImage.width


        tensorImage = imageProcessor.process(tensorImage)

        // Fresh output buffers are allocated for each call, sized from the interpreter's current
        // output tensor shapes.
        val outputs = Outputs(this)
        // The single input goes at index 0, and outputs are written into the buffers keyed 0 to 3
        // by getBuffer.
        tfliteInterpreter.runForMultipleInputsOutputs(arrayOf(tensorImage.buffer ),outputs.getBuffer())
        return postProcessing(outputs, isFetchEntireResult)
    }

    abstract fun postProcessing(outputs: Outputs, isFetchEntireResult: Boolean): ArrayList<DetectionResult>

    /**
     * Output tensor order is fixed: 0 for boxes, 1 for class indices, 2 for scores, 3 for
     * detection count. All four are read as FLOAT32.
     */
    class Outputs(val model: TensorObjectDetectionML) {
        private val location: TensorBuffer
        private val category: TensorBuffer
        private val score: TensorBuffer
        private val numberOfDetections: TensorBuffer
        init {
            location = TensorBuffer.createFixedSize(model.tfliteInterpreter.getOutputTensor(0).shape(), DataType.FLOAT32)

            category = TensorBuffer.createFixedSize(model.tfliteInterpreter.getOutputTensor(1).shape(), DataType.FLOAT32)

            score = TensorBuffer.createFixedSize(model.tfliteInterpreter.getOutputTensor(2).shape(), DataType.FLOAT32)

            numberOfDetections = TensorBuffer.createFixedSize(model.tfliteInterpreter.getOutputTensor(3).shape(), DataType.FLOAT32)

        }

        private fun getLocationAsRectFList(): List<RectF> {

            // The index order 1,0,3,2 reads each box as top, left, bottom, right, with the four
            // values on axis 2. Ratios are scaled by metaData height and width, so (0.1, 0.2, 0.5,
            // 0.6) at 300x300 gives left 60, top 30, right 180, bottom 150.
            val rectFList = BoundingBoxUtil.convert(
                location,
                intArrayOf(1, 0, 3, 2),
                2,
                BoundingBoxUtil.Type.BOUNDARIES,
                BoundingBoxUtil.CoordinateType.RATIO,
                model.metaData!!.height,
                model.metaData!!.width
            )
            val locationInOriginalImg: MutableList<RectF> = ArrayList()
            for (i in rectFList) {
                // This undoes the resize, mapping each box from model-input coordinates into the
                // bitmap's imageHeight by imageWidth.
                locationInOriginalImg.add(
                    model.imageProcessor.inverseTransform(
                        i, model.imageHeight, model.imageWidth
                    )
                )
            }
            return locationInOriginalImg
        }

        fun getLocationAsTensorBuffer(): TensorBuffer {
            return model.locationPostProcessor.process(location) as TensorBuffer
        }

        private fun getCategoryAsStringList(): List<String> {
            // Float class values become integer indices into allLabels, and offset 0 makes index 0
            // the first label.
            return LabelUtil.mapValueToLabels(
                category,
                model.allLabels, /*labels*/
                0 /*labelOffset*/
            )
        }

        fun getCategoryAsTensorBuffer(): TensorBuffer {
            return model.categoryPostProcessor.process(category) as TensorBuffer
        }

        fun getScoreAsTensorBuffer(): TensorBuffer {
            return model.scorePostProcessor.process(score) as TensorBuffer
        }

        fun getNumberOfDetectionsAsTensorBuffer(): TensorBuffer {
            return model.numberOfDetectionsPostProcessor.process(numberOfDetections) as TensorBuffer
        }

        // Gets results as a list of DetectionResult.
        fun getDetectionResultList(): List<DetectionResult> {
            // The loop length comes from the box tensor, not from numberOfDetections. The score
            // and category at index i belong to box i.
            val locationRect = getLocationAsRectFList()
            val scoreArray = getScoreAsTensorBuffer().floatArray
            val recognitions = mutableListOf<DetectionResult>()
            for (i in 0 until locationRect.size) {
                // label is left null here, and deleteTime comes from the model's deleteImageAfter
                // metadata.
                recognitions.add(
                    DetectionResult(
                        locationRect[i],
                        LabelUtil.mapValueToLabels(category, model.allLabels, 0)[i],
                        scoreArray[i], null, model.fileModel.availableModel.metaData?.deleteImageAfter
                    )
                )
            }
            return recognitions
        }

        // The keys must match the output tensor indices that the interpreter writes to.
        fun getBuffer(): Map<Int, Any> {
            val map: MutableMap<Int, Any> = HashMap()
            map.put(0, location.buffer)
            map.put(1, category.buffer)
            map.put(2, score.buffer)
            map.put(3, numberOfDetections.buffer)
            return map
        }
    }


    /**
     * The SerializedName keys set the JSON field names Gson uses when this result is serialized.
     */
    class DetectionResult(
        @SerializedName("location") val locationAsRectF: RectF?,
        @SerializedName("category") val categoryAsString: String?,
        @SerializedName("score") val scoreAsFloat: Float?,
        @SerializedName("label") var label: Label?,
        @SerializedName("deleteTime") var deleteTime: Int?

    )

}

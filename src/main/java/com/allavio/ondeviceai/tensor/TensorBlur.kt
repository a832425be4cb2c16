/*
 * Runs a TensorFlow Lite classifier on a camera preview frame or a bitmap and reports the
 * highest-scoring label when that label is flagged as not valid. Construction indexes the model's
 * labels and tries to load the interpreter from the encrypted model file. Each processing call
 * retries the load if it failed earlier. A call then reads the model's input and output tensor
 * shapes and center-crops, resizes and normalizes the image. It then runs inference, divides the
 * scores by 255 and picks the maximum.
 */
package com.allavio.ondeviceai.tensor

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage

import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.network.respbody.Label
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.Buffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections

import javax.crypto.NoSuchPaddingException

import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorOperator
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class TensorBlur(fileModel: FileModels) : TensorML(fileModel) {

    /**
     * Label lookup by its label key; a duplicate key keeps the last Label seen.
     */
    private var labelToMap = HashMap<String, Label>()
    /**
     * Label keys in model order. TensorLabel pairs them with output scores by index, so this order
     * must match the model's output classes.
     */
    private var labelToString = ArrayList<String>()

    /**
     * With mean 0 and std 1 the preprocessing NormalizeOp computes (pixel - 0) / 1, which leaves
     * pixel values unchanged.
     */
    private var IMAGE_MEAN = 0f
    private val IMAGE_STD = 1f

    /**
     * Postprocessing divides each score by 255, so a raw 255 becomes 1.0 and 128 becomes about
     * 0.502.
     */
    private var PROBABILITY_MEAN = 0f
    private val PROBABILITY_STD = 255.0f

    /**
     * Stays uninitialized if loading fails; every process call checks isInitialized and retries
     * before using it.
     */
    private lateinit var tfliteInterpreter: Interpreter

    init {
        // Every Label must have a non-null label key, or the !! throws and construction fails.
        fileModel.availableModel.labels?.forEach {
            labelToMap[it.label!!] = it
            labelToString.add(it.label!!)
        }
        // Runs after the label tables are filled. A load failure is only logged, so construction
        // still succeeds.
        convertMlModel()
    }

    private fun convertMlModel() {

        if (!::tfliteInterpreter.isInitialized) {
            try {
                // A null result from loadEncryptedFile becomes a NullPointerException through !!,
                // and the catch below swallows it.
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun processPreviewFrame(
        data: ByteArray,
        imagePreviewHeight: Int,
        imagePreviewWidth: Int,
        previewFormat: Int
    ): Label? {
        // Wraps the raw preview bytes in the given previewFormat so the whole frame can be
        // compressed to JPEG.
        val yuvImage = YuvImage(data, previewFormat, imagePreviewWidth, imagePreviewHeight, null)
        val stream = ByteArrayOutputStream()
        // Compresses the full frame at quality 50 into the in-memory stream, which is decoded back
        // into a Bitmap below.
        yuvImage.compressToJpeg(
            Rect(0, 0, imagePreviewWidth, imagePreviewHeight),
            50,
            stream
        )
        val bytes = stream.toByteArray()

        val mutablePreviewBitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size)
        // A frame that fails to decode yields null rather than an exception.
        if (mutablePreviewBitmap == null)
            return null
        // Retries a model load that failed earlier. If it fails again, this frame is dropped and
        // null is returned.
        if (!::tfliteInterpreter.isInitialized) {
            try {
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        // Model's expected input format.
        val inputShape: IntArray = tfliteInterpreter.getInputTensor(0).shape()
        // Indexes 1 and 2 are read as height and width, which assumes a [batch, height, width,
        // channels] input layout.
        val inputImageHeight: Int = inputShape[1]
        val inputImageWidth: Int = inputShape[2]
        val inputDataType: org.tensorflow.lite.DataType =
            tfliteInterpreter.getInputTensor(0).dataType()

        // Model's output format.
        val outputShape: IntArray =
            tfliteInterpreter.getOutputTensor(0).shape()
        val outputDataType: org.tensorflow.lite.DataType =
            tfliteInterpreter.getOutputTensor(0).dataType()

        var inputImageBuffer: TensorImage = TensorImage(inputDataType)
        // Sized from the output tensor's shape so the interpreter can write every class score into
        // it.
        val outputProbabilityBuffer: TensorBuffer =
            TensorBuffer.createFixedSize(outputShape, outputDataType)
        val probabilityProcessor: TensorProcessor =
            TensorProcessor.Builder().add(getPostprocessNormalizeOp()).build()

        // Center-crops to a square, resizes to the model's input size and applies the identity
        // normalization.
        inputImageBuffer = loadImage(
            mutablePreviewBitmap,
            inputImageBuffer,
            inputImageWidth,
            inputImageHeight
        )

        // Runs inference.
        tfliteInterpreter.run(inputImageBuffer.buffer, (outputProbabilityBuffer.buffer as Buffer).rewind())

        // Maps the scores to labels and returns a Label only for a top match that is not valid.
        return showresult(probabilityProcessor, outputProbabilityBuffer)
    }

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun processPreviewFrame(
        bitmap: Bitmap
    ): Label? {
        // Same flow as the byte-array overload, except the bitmap is used directly with no
        // YUV-to-JPEG round trip.
        if (!::tfliteInterpreter.isInitialized) {
            try {
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
        // Model's expected input format.
        val inputShape: IntArray = tfliteInterpreter.getInputTensor(0).shape()
        val inputImageHeight: Int = inputShape[1]
        val inputImageWidth: Int = inputShape[2]
        val inputDataType: org.tensorflow.lite.DataType =
            tfliteInterpreter.getInputTensor(0).dataType()

        // Model's output format.
        val outputShape: IntArray =
            tfliteInterpreter.getOutputTensor(0).shape()
        val outputDataType: org.tensorflow.lite.DataType =
            tfliteInterpreter.getOutputTensor(0).dataType()

        var inputImageBuffer: TensorImage = TensorImage(inputDataType)
        val outputProbabilityBuffer: TensorBuffer =
            TensorBuffer.createFixedSize(outputShape, outputDataType)
        val probabilityProcessor: TensorProcessor =
            TensorProcessor.Builder().add(getPostprocessNormalizeOp()).build()

        inputImageBuffer = loadImage(
            bitmap,
            inputImageBuffer,
            inputImageWidth,
            inputImageHeight
        )

        // Runs inference.
        tfliteInterpreter.run(inputImageBuffer.buffer, (outputProbabilityBuffer.buffer as Buffer).rewind())
        return showresult(probabilityProcessor, outputProbabilityBuffer)
    }

    // Returns the top-scoring label only when it is marked invalid.
    private fun showresult(
        probabilityProcessor: TensorProcessor,
        outputProbabilityBuffer: TensorBuffer
    ):Label? {
        // Divides every raw score by 255 and keys it by the label at the same index.
        val labeledProbability: Map<String, Float> =
            TensorLabel(
                labelToString,
                probabilityProcessor.process(outputProbabilityBuffer)
            ).mapWithFloatValue

        // Collections.max throws NoSuchElementException if there are no scores. On a tie, the
        // first equal entry in map iteration order wins.
        val maxValueInMap = Collections.max(labeledProbability.values)
        for (entry in labeledProbability.entries) {
            val key = entry.key

            if (entry.value == maxValueInMap) {
                val label: Label? = labelToMap[key]
                // A missing Label or a null isValid makes !! throw. A valid top label breaks out
                // of the loop, so the method returns null.
                if (!label?.isValid!!) {
                    return label
                }
                break
            }
        }
        return null
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class)
    private fun loadImage(
        bitmap: Bitmap,
        inputImageBuffer: TensorImage,
        imageSizeX: Int,
        imageSizeY: Int
    ): TensorImage {
        // Loads bitmap into a TensorImage.
        inputImageBuffer.load(bitmap)

        // Creates processor for the TensorImage.
        val cropSize: Int = Math.min(bitmap.width, bitmap.height)
        // Crops to the shorter side, so a 640x480 bitmap becomes 480x480. It is then resized by
        // nearest neighbor to imageSizeY by imageSizeX and normalized.
        val imageProcessor: ImageProcessor =
            org.tensorflow.lite.support.image.ImageProcessor.Builder()
                .add(ResizeWithCropOrPadOp(cropSize, cropSize))
                .add(ResizeOp(imageSizeY, imageSizeX, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
                .add(getPreprocessNormalizeOp())
                .build()
        return imageProcessor.process(inputImageBuffer) as TensorImage
    }

    /**
     * Builds a new operator on each call, so the current IMAGE_MEAN is read for every frame.
     */
    private fun getPreprocessNormalizeOp(): TensorOperator {
        return NormalizeOp(IMAGE_MEAN, IMAGE_STD)
    }

    /**
     * Also built on each call, using the current PROBABILITY_MEAN.
     */
    private fun getPostprocessNormalizeOp(): TensorOperator {
        return NormalizeOp(PROBABILITY_MEAN, PROBABILITY_STD)
    }
}

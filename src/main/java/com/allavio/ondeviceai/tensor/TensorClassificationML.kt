/*
 * Runs a TensorFlow Lite image classifier on bitmaps and turns the scores into Label objects,
 * keyed by label name. The interpreter is loaded from fileModel.file through loadEncryptedFile, at
 * construction and again before use if that load failed. When the model metadata asks for
 * pre-processing, ProbabilityProcessorHelper prepares the input and Outputs holds the scores.
 * Otherwise processPreviewFrame crops, resizes and normalizes the image itself. Both paths compare
 * each score with the label's value and isValid flag, and they write the score into the shared
 * Label objects before returning one.
 */
package com.allavio.ondeviceai.tensor

import android.graphics.Bitmap
import android.util.Log

import com.google.gson.Gson
import com.allavio.ondeviceai.OnDeviceAi
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.network.respbody.Label

import java.nio.ByteBuffer
import java.util.Collections

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorOperator
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.support.label.TensorLabel
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class TensorClassificationML(fileModel: FileModels): TensorML(fileModel) {

    companion object {
        var TYPE = "classification"
    }

    /**
     * A mean of 0 and a std of 1 make the input normalization (x - 0) / 1, so pixel values pass
     * through unchanged.
     */
    private var IMAGE_MEAN = 0.0f
    private var IMAGE_STD = 1.0f
    /**
     * Output scores become (x - 0) / 255, so a quantized score of 204 becomes 0.8.
     */
    private var PROBABILITY_MEAN = 0.0f
    private val PROBABILITY_STD = 255.0f
    lateinit var tfliteInterpreter: Interpreter
    /**
     * Labels are keyed by name, so a repeated name keeps only the last Label here, while
     * labelToString still lists both entries.
     */
    private var labelToMap:HashMap<String, Label> = HashMap()
    /**
     * TensorLabel pairs these names with output classes by position, so the order must match the
     * model's output order.
     */
    var labelToString:ArrayList<String> = ArrayList()
    var probabilityProcessorHelper: ProbabilityProcessorHelper? = null

    init {
        fileModel.availableModel.labels?.let {
            for(x in it){
                // A label with a null name throws here, so the constructor fails.
                labelToMap[x.label!!] = x
                labelToString.add(x.label!!)
            }
        }
        convertMlModel()
    }

    private fun convertMlModel() {
        if (!::tfliteInterpreter.isInitialized) {
            try {
                // If the load fails, the exception is only printed and the interpreter stays
                // uninitialized. Both processing paths try the load again before use.
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The Label chosen below is a shared entry whose score has been changed, and it is passed
     * through OnDeviceAi.copyLabel before it is returned.
     */
    fun processBitMap(bitmap: Bitmap, isDebug: Boolean = false): Label? {
        val labelToReturn = processBitMapCopyLabel(bitmap, isDebug)
        return if(labelToReturn!=null)
            OnDeviceAi.copyLabel(labelToReturn)
        else null
    }

    // checks whether the model metadata requires pre-processing

    private fun processBitMapCopyLabel(
        bitmap: Bitmap,
        isDebug: Boolean = false
    ): Label? {

        // A null metaData throws here.
        return  if (this.fileModel.availableModel.metaData!!.isPreProcessingRequired) {

            convertMlModel()
            if (!::tfliteInterpreter.isInitialized) return null
            val tensorImage = TensorImage.fromBitmap(bitmap)
            // The helper is created on first use and then reused for later frames.
            if (probabilityProcessorHelper == null) {
                probabilityProcessorHelper = ProbabilityProcessorHelper(fileModel)
            }
            val image: TensorImage =
                probabilityProcessorHelper?.imageProcessor?.process(tensorImage)!!
            // A new output buffer is sized from the interpreter's output tensor on every call.
            val outputs =
                Outputs(this, probabilityProcessorHelper?.probabilityPostProcessor!!)
            // Input index 0 gets the processed image, and output index 0 is written into
            // outputs.buffer.
            tfliteInterpreter.runForMultipleInputsOutputs(
                arrayOf(image.buffer),
                outputs.buffer
            )
            val labels = outputs.probabilityAsCategoryList
            // The loop returns on the first label, in label order, that meets a rule, which is not
            // always the highest score. Names missing from labelToMap are skipped.
            for(x in labels){
                if(labelToMap.containsKey(x.label)){
                    val resultLabel = labelToMap[x.label]!!
                    // Example: an invalid label with value 0.6 and score 0.7 is returned with
                    // score 0.7.
                    if(!resultLabel.isValid!! && x.score > resultLabel.value){
                        resultLabel.score = x.score
                        return resultLabel
                    }else if(resultLabel.isValid!! && x.score < resultLabel.value){
                        // Example: a valid label with value 0.5 and score 0.3 returns its
                        // defaultLabel, with both value and score set to 0.3. A null defaultLabel
                        // makes this return null.
                        resultLabel.defaultLabel?.value = x.score
                        resultLabel.defaultLabel?.score = x.score
                        return resultLabel.defaultLabel
                    }
                }
            }
            return null
        } else {
            processPreviewFrame(bitmap, isDebug)
        }
    }

    fun processPreviewFrame(bitmap: Bitmap, isDebug: Boolean = false): Label? {

        // Unlike convertMlModel, a load failure here returns null.
        if(!::tfliteInterpreter.isInitialized) {
            try {
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            }catch (e:Exception){
                e.printStackTrace()
                return null
            }
        }

        val imageTensorIndex = 0
        // Index 1 is the height and index 2 is the width.
        val imageShape = tfliteInterpreter.getInputTensor(imageTensorIndex).shape() // {1, height, width, 3}
        val imageSizeY = imageShape[1]
        val imageSizeX = imageShape[2]
        val imageDataType = tfliteInterpreter.getInputTensor(imageTensorIndex).dataType()
        val probabilityTensorIndex = 0
        val probabilityShape =
            tfliteInterpreter.getOutputTensor(probabilityTensorIndex).shape() // {1, NUM_CLASSES}

        val probabilityDataType = tfliteInterpreter.getOutputTensor(probabilityTensorIndex).dataType()

        // The buffer uses the output tensor's own type and is rewound so the interpreter writes
        // from the start.
        var outputProbabilityBuffer = TensorBuffer.createFixedSize(probabilityShape, probabilityDataType)
        // Every output is divided by 255 here, whatever its type.
        var probabilityProcessor = TensorProcessor.Builder().add(getPostprocessNormalizeOp()).build()
        var inputImageBuffer = TensorImage(imageDataType)
        val loadImage = loadImage(bitmap,inputImageBuffer,imageSizeX,imageSizeY)

        tfliteInterpreter.run(loadImage.buffer, outputProbabilityBuffer.buffer.rewind())

        // show result
        return showResult(probabilityProcessor,outputProbabilityBuffer,isDebug)

    }

    private fun showResult(
        probabilityProcessor: TensorProcessor,
        outputProbabilityBuffer: TensorBuffer,
        isDebug: Boolean = false
    ): Label? {
        // The map pairs each label name with its processed score.
        val labeledProbability = TensorLabel(labelToString,probabilityProcessor.process(outputProbabilityBuffer)).mapWithFloatValue
        // Collections.max throws if there are no labels.
        val maxVal = Collections.max(labeledProbability.values)
        if(isDebug){
            Log.i("OnDeviceDebug", "labelled: "+ Gson().toJson(labeledProbability))
        }
        for(entry in labeledProbability.entries){
                val key = entry.key
                val value = entry.value
                val l = labelToMap[key]
                // Only an entry equal to the maximum can return the label itself, and only when
                // the label is not valid and the score is above its value.
                if(value == maxVal && !l?.isValid!! && value > l.value) {
                    l.score = value
                    return l
                }
                // A valid label below its value returns its defaultLabel whether or not it is the
                // maximum. For example, value 0.5 with score 0.2 gives a defaultLabel with score
                // 0.2. A null defaultLabel throws.
                if(l?.isValid!!){
                    if(labeledProbability[l.label]!! < l.value) {
                        l.defaultLabel!!.score = labeledProbability[l.label]!!
                        return l.defaultLabel
                    }
                }
        }
        return null
    }

    private fun loadImage(
        bitmap: Bitmap,
        inputImageBuffer: TensorImage,
        imageSizeX: Int,
        imageSizeY: Int
    ): TensorImage {
        inputImageBuffer.load(bitmap)
        // A 640x480 bitmap is center-cropped to 480x480, resized to the model size with nearest
        // neighbor, and then normalized.
        val cropSize = kotlin.math.min(bitmap.width, bitmap.height)
        return ImageProcessor.Builder()
            .add(ResizeWithCropOrPadOp(cropSize, cropSize))
            .add(
                ResizeOp(
                    imageSizeY, imageSizeX, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
                )
            )
            .add(getPreprocessNormalizeOp())
            .build()
            .process(inputImageBuffer)
    }

    private fun getPreprocessNormalizeOp(): TensorOperator {
        return NormalizeOp(IMAGE_MEAN, IMAGE_STD)
    }

    private fun getPostprocessNormalizeOp(): TensorOperator {
        return NormalizeOp(PROBABILITY_MEAN, PROBABILITY_STD)
    }

    /**
     * Construction reads tfliteInterpreter, so the interpreter must already be loaded or the
     * lateinit access throws.
     */
    class Outputs(model: TensorClassificationML, probabilityPostProcessor: TensorProcessor) {
        private val probability: TensorBuffer
        val probabilityPostProcessor: TensorProcessor
        val model: TensorClassificationML

        init {
            this.model = model

            this.probabilityPostProcessor = probabilityPostProcessor
            val probabilityTensorIndex = 0
            val probabilityShape = model.tfliteInterpreter.getOutputTensor(probabilityTensorIndex).shape() // {1, NUM_CLASSES}
            // A float output gets a float buffer; any other (a quantized output) is read as uint8,
            // the only other type a TensorBuffer holds.
            val probabilityType = model.tfliteInterpreter.getOutputTensor(probabilityTensorIndex).dataType()
            probability = TensorBuffer.createFixedSize(probabilityShape, if (probabilityType == DataType.FLOAT32) DataType.FLOAT32 else DataType.UINT8)
        }

        /**
         * Each read builds a new map, but it always wraps the same ByteBuffer under output index
         * 0.
         */
        val buffer: Map<Int, ByteBuffer>
            get() {
                val result: MutableMap<Int, ByteBuffer> = HashMap()
                result[0] = probability.buffer
                return result
            }
        val probabilityAsCategoryList: List<Category>
            get() {
                val labels = model.labelToString
                // Only a quantized output is dequantized.
                return TensorLabel(labels, if (probability.dataType == DataType.FLOAT32) probability else probabilityPostProcessor.process(probability)).categoryList
            }
        /**
         * Unlike probabilityAsCategoryList, this applies the post-processor to every output type.
         */
        val probabilityAsTensorBuffer: TensorBuffer
            get() = probabilityPostProcessor.process(probability)
    }

}

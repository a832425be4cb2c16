/*
 * Builds two TensorFlow Lite pipelines from a model file's metadata, one for input images and one
 * for output probabilities. The image pipeline resizes to the metadata's target size, normalizes
 * each channel with the mean and standard deviation lists, quantizes with zeroPoint and scale,
 * then casts to the metadata's data type. The probability pipeline only rescales scores. The class
 * builds these processors and never runs them.
 */
package com.allavio.ondeviceai.tensor

import com.allavio.ondeviceai.datamodel.FileModels

import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.DequantizeOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.common.ops.QuantizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.ops.ResizeOp

class ProbabilityProcessorHelper(var fileModel: FileModels) {

    var imageProcessor: ImageProcessor
    var probabilityPostProcessor: TensorProcessor

    init {
        // Every metaData!! throws if the model has no metadata, so construction fails before
        // either processor exists.
        imageProcessor = org.tensorflow.lite.support.image.ImageProcessor.Builder()
            .add(
                ResizeOp(
                    fileModel.availableModel.metaData!!.targetHeight,
                    fileModel.availableModel.metaData!!.targetWidth,
                    ResizeOp.ResizeMethod.NEAREST_NEIGHBOR
                )
            )
            .add(
                NormalizeOp(
                    fileModel.availableModel.metaData!!.meanList.toFloatArray(),
                    fileModel.availableModel.metaData!!.stdDevList.toFloatArray()
                )
            )
            .add(
                QuantizeOp(
                    fileModel.availableModel.metaData!!.zeroPoint,
                    fileModel.availableModel.metaData!!.scale
                )
            )
            .add(CastOp(TensorML.getImageDataType(fileModel.availableModel.metaData!!.dataType)))
            .build()

        // DequantizeOp computes (q - 0) * (1/256), so 128 becomes 0.5 and 255 becomes about 0.996.
        // The NormalizeOp with mean 0 and std 1 leaves those values unchanged.
        probabilityPostProcessor = TensorProcessor.Builder().add(DequantizeOp(0f, 1 / 256.0f))
            .add(NormalizeOp(floatArrayOf(0f), floatArrayOf(1f))).build()
    }
}

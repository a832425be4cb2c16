package com.allavio.ondeviceai.tensor.models

import com.allavio.ondeviceai.OnDeviceAi
import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML

/**
 * The "human_product_detection" model: finds people and products in a shelf photo. Each detection
 * gets a copy of its output label with the detection's score. A detection counts when its score
 * is above its label's value; unless the entire result is asked for, only counted detections of
 * labels that are not valid (for example a person in front of the shelf) are returned.
 */
class HumanProductDetection(model: FileModels) : TensorObjectDetectionML(model) {

    override fun postProcessing(
        outputs: Outputs,
        isFetchEntireResult: Boolean
    ): ArrayList<DetectionResult> {
        val results = ArrayList<DetectionResult>()
        for (detection in outputs.getDetectionResultList()) {
            val score = detection.scoreAsFloat ?: continue
            val outputLabel = detection.categoryAsString?.let { labelMap[it] }
            if (outputLabel == null) {
                // A class without an output label is kept only in the entire result.
                if (isFetchEntireResult) results.add(detection)
                continue
            }
            val label = OnDeviceAi.copyLabel(outputLabel)
            label.score = score
            detection.label = label
            if (isFetchEntireResult) {
                results.add(detection)
            } else if (score > outputLabel.value && !outputLabel.isValid) {
                results.add(detection)
            }
        }
        return results
    }
}

/*
 * Holds two mutable lists, both empty at first: object detection results and classified items.
 */
package com.allavio.ondeviceai.sdkcallbacks

import com.allavio.ondeviceai.tensor.TensorObjectDetectionML

class InvalidItems {
    var objectDetection = arrayListOf<TensorObjectDetectionML.DetectionResult>()
    var classification = arrayListOf<ClassifiedItem>()

}

/*
 * Loads a TensorFlow Lite interpreter from fileModel.file when constructed and keeps the model's
 * AvailableModel descriptor.
 */
package com.allavio.ondeviceai.tensor

import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.network.respbody.AvailableModel

import org.tensorflow.lite.Interpreter

class TensorFaceRecognition(fileModel: FileModels): TensorML(fileModel) {

    companion object {
        var TYPE = "recognition"
    }

    lateinit var tfliteInterpreter: Interpreter
    var availableModel: AvailableModel? = null

    init {
        convertMlModel()
        this.availableModel = fileModel.availableModel
    }

    /**
     * A failed load is only printed, and the interpreter stays unset, so reading tfliteInterpreter
     * later throws UninitializedPropertyAccessException.
     */
    private fun convertMlModel() {
        if (!::tfliteInterpreter.isInitialized) {
            try {
                tfliteInterpreter = loadEncryptedFile(fileModel.file)?.let { Interpreter(it) }!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}

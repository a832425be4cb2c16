/*
 * Pairs an AvailableModel with a File and searches that model's labels for a label matching a
 * Category's label text, ignoring case, that is flagged as not valid.
 */
package com.allavio.ondeviceai.datamodel

import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.allavio.ondeviceai.network.respbody.Label
import java.io.File
import org.tensorflow.lite.support.label.Category

class FileModels constructor(availableModel: AvailableModel, file: File) {

    val availableModel: AvailableModel

    val file: File

    init {
        this.availableModel = availableModel
        this.file = file
    }

    // Returns the first label matching the category (case-insensitive) that is marked as not valid
    fun isValidLabel(labelText: Category?): Label? {
        // The !! on labels throws a NullPointerException when the model has no label list, and the
        // !! on isValid throws on a matching label whose flag is null.
        availableModel.labels!!.forEach {
            if (it.label.equals(labelText?.label, true)) {
                if (!it.isValid!!) {
                    return it
                }
            }
        }
        return null
    }

}

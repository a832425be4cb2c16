package com.allavio.ondeviceai.db

import android.content.Context
import com.allavio.ondeviceai.network.respbody.ApiResponse
import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.allavio.ondeviceai.network.respbody.Label
import com.allavio.ondeviceai.network.respbody.ModelConfig
import java.util.HashMap

/**
 * Entry point for the SDK's model storage. init must run first, or every other call throws on the
 * null instance.
 */
object DatabaseWrapper {
    fun init(context: Context) {
        DatabaseHelper.init(context)
    }

    fun replace(
        apiResponse: ApiResponse,
        context: Context
    ) {
        // Old rows are deleted before the new ones are written, outside any transaction. If a
        // later step throws, the tables stay empty or only partly filled.
        DatabaseHelper.clearData(context)
        // Get Model Config Map
        val configHashMap = HashMap<String?, ModelConfig?>()
        val modelConfig: List<ModelConfig>? = apiResponse.data?.modelConfig
        // Throws when data or modelConfig is null. index records the config's position in the
        // list. With duplicate ids, the later config wins.
        for (i in 0 until modelConfig!!.size) {
            modelConfig[i].setIndex(i)
            configHashMap[modelConfig[i].id] = modelConfig[i]
        }

        //Update all models, their meta data and labels
        updateAvailableModels(apiResponse.data?.availableModels, configHashMap)
    }

    private fun updateAvailableModels(
        availableModels: List<AvailableModel>?,
        configHashMap: HashMap<String?, ModelConfig?>
    ) {
        if (availableModels != null) {
            for (model in availableModels) {

                //Update meta data from model config
                model.metaData = configHashMap[model.id]!!.metaData

                // Update Pre-processing required info from Model Config Map
                if (model.metaData != null) {
                    // When metadata is present, the config must supply a non-null value here and
                    // below, or the call throws.
                    val preProcessingRequired: Boolean =
                        configHashMap[model.id]!!.isPreProcessingRequired!!
                    model.metaData?.isPreProcessingRequired = preProcessingRequired
                }

                // Update Delete Image After info from Model Config Map
                if (model.metaData != null) {
                    val deleteImageAfter: Int = configHashMap[model.id]!!.deleteImageAfter!!
                    model.metaData?.deleteImageAfter = deleteImageAfter
                }

                //Model is updated
                model.updateRequired = false
                DatabaseHelper.getInstance()!!.insertOrThrow(model)

                //Update all labels
                updateLabels(model.labels, model.id)
            }
        }
    }

    private fun updateLabels(labels: List<Label>?, modelId: String?) {
        if (labels != null) {
            for (label in labels) {
                DatabaseHelper.getInstance()!!.insertOrThrow(label, modelId)
            }
        }
    }

    fun fetchAllModels(): List<AvailableModel> {
        return DatabaseHelper.getInstance()!!.fetchModels()
    }

    fun fetchAllOnPreviewModels(): List<AvailableModel> {
        return DatabaseHelper.getInstance()!!.fetchOnPreviewModels()
    }

    fun fetchAllOnCaptureModels(): List<AvailableModel> {
        return DatabaseHelper.getInstance()!!.fetchOnCaptureModels()
    }
}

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
        // Get Model Config Map
        val configHashMap = HashMap<String?, ModelConfig?>()
        val modelConfig: List<ModelConfig>? = apiResponse.data?.modelConfig
        // Throws when data or modelConfig is null. index records the config's position in the
        // list. With duplicate ids, the later config wins.
        for (i in 0 until modelConfig!!.size) {
            modelConfig[i].setIndex(i)
            configHashMap[modelConfig[i].id] = modelConfig[i]
        }

        // Config values are copied onto the models before any old rows are deleted.
        applyModelConfig(apiResponse.data?.availableModels, configHashMap)

        // Old rows are replaced in one transaction: if an insert throws, the previous rows stay.
        val db = DatabaseHelper.getInstance()!!.writableDatabase
        db.beginTransaction()
        try {
            DatabaseHelper.clearData(context)
            //Update all models, their meta data and labels
            updateAvailableModels(apiResponse.data?.availableModels, configHashMap)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun applyModelConfig(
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
            }
        }
    }

    private fun updateAvailableModels(
        availableModels: List<AvailableModel>?,
        configHashMap: HashMap<String?, ModelConfig?>
    ) {
        if (availableModels != null) {
            for (model in availableModels) {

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

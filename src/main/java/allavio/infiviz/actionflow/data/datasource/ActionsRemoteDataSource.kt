/*
 * Declares the single remote operation of the action flow: uploading a session's action data for
 * one KPI, with the response delivered through a callback.
 */
package allavio.infiviz.actionflow.data.datasource

import allavio.infiviz.network.callbacks.InfiCallback

import okhttp3.ResponseBody

interface ActionsRemoteDataSource {
    suspend fun uploadActionsData(
        externalSessionId: String,
        kpiId: String,
        actionsWorkFlowVersion: String,
        taskId: String,
        storeId: String,
        responseCallback: InfiCallback<ResponseBody>
    )
}

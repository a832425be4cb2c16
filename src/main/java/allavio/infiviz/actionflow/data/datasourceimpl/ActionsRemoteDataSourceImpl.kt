/*
 * Implements the remote upload by calling ApiWrapper.uploadActionsForModifiedWorkflow with the
 * Context supplied at construction. It passes the session, KPI, workflow version, task and store
 * ids in that order, and the caller's callback unchanged. The suspend function itself returns
 * Unit.
 */
package allavio.infiviz.actionflow.data.datasourceimpl

import android.content.Context

import allavio.infiviz.actionflow.data.datasource.ActionsRemoteDataSource
import allavio.infiviz.network.ApiWrapper
import allavio.infiviz.network.callbacks.InfiCallback

import okhttp3.ResponseBody

class ActionsRemoteDataSourceImpl(private val context: Context) : ActionsRemoteDataSource {

    override suspend fun uploadActionsData(
        externalSessionId: String,
        kpiId: String,
        actionsWorkFlowVersion: String,
        taskId: String,
        storeId: String,
        responseCallback: InfiCallback<ResponseBody>
    ) = ApiWrapper.uploadActionsForModifiedWorkflow(
        context,
        externalSessionId,
        kpiId,
        actionsWorkFlowVersion, taskId, storeId, responseCallback
    )
}

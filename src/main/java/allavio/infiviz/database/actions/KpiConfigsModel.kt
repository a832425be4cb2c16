/*
 * Gson model pairing optional selection settings, null by default, with a workflow version string;
 * both are mutable.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName
import allavio.infiviz.actionflow.data.model.SelectionConfigs

data class KpiConfigsModel(
        @SerializedName("selection_configs")
        var selectionConfigs: SelectionConfigs?=null,
        @SerializedName("kpi_user_workflow_version")
        var kpiUserWorkFlowVersion: String
)

package allavio.infiviz.actionflow.data.model

import java.io.Serializable

/**
 * Store level KPI data with its sessions.
 */

data class StoreLevelKpi(
    val storeId: String,
    val kpiName: String,
    val kpiTitle: String,
    var versionFlow: String = "v3",
    var lastSessionTimeMillSecs: Long = 0L,
    var kpiPercentage: Double = 0.0,
    var kpiIcon: String = "",
    val sessions: ArrayList<SessionsWithActionIds> = arrayListOf(),
    var isAccuracySubmitted: Boolean = false
) : Serializable

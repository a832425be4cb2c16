/*
 * A Gson-mapped, Serializable model that pairs a step number with its mutable list of from_steps
 * entries.
 */
package allavio.infiviz.actionflow.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ActionConfigs(
    @SerializedName("step")
    val step: Int,
    @SerializedName("from_steps")
    var fromSteps: ArrayList<FromStep>
) : Serializable

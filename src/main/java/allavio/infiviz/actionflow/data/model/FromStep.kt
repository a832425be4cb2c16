/*
 * Gson maps the JSON keys step, option and relation onto these fields; instances are Serializable.
 */
package allavio.infiviz.actionflow.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FromStep(
    @SerializedName("step")
    val step: Int,
    @SerializedName("option")
    val option: String,
    @SerializedName("relation")
    val relation: String) : Serializable

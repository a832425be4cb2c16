/*
 * Gson fills these fields from the accuracy_selection and action_configs JSON keys; the class is
 * Serializable.
 */
package allavio.infiviz.actionflow.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectionConfigs(
    @SerializedName("accuracy_selection")
    val accuracySelection: String,
    @SerializedName("action_configs")
    val actionConfigs: ArrayList<ActionConfigs>) : Serializable

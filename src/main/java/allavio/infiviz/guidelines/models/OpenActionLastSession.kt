/*
 * A Gson-mapped open action from the last session. It carries a task id, text values, a mandatory
 * flag, and an image URL with a flag saying whether to show it.
 */
package allavio.infiviz.guidelines.models

import com.google.gson.annotations.SerializedName

data class OpenActionLastSession (
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("values")
    val values: String,
    @SerializedName("mandatory")
    val mandatory: Boolean,
    @SerializedName("show_image")
    val showImage: Boolean,
    @SerializedName("image_url")
    val imageUrl: String
)

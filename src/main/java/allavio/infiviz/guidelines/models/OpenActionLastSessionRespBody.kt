/*
 * Holds the same fields as OpenActionLastSession without the task id. Here image_url may be null,
 * and the property names keep the JSON snake_case.
 */
package allavio.infiviz.guidelines.models

import com.google.gson.annotations.SerializedName

data class OpenActionLastSessionRespBody(
    @SerializedName("values")
    val values: String,
    @SerializedName("mandatory")
    val mandatory: Boolean,
    @SerializedName("show_image")
    val show_image: Boolean,
    @SerializedName("image_url")
    val image_url: String?
)

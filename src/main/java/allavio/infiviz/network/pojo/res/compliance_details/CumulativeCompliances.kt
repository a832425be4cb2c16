/*
 * Gson model for one compliance metric row: name, title, display color, target and user
 * performance values, all held as strings, so callers must parse any numbers themselves.
 */
package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson fills these fields by reflection, so a key missing from the
 * JSON leaves its field null despite the non-null type.
 */
class CumulativeCompliances(
    @SerializedName("color")
                            val color: String,

                            @SerializedName("user_current_performance_percentage")
                            val user_current_performance_percentage: String,

                            @SerializedName("target_percentage")
                            val target_percentage: String,

                            @SerializedName("compliances_name")
                            val compliances_name: String,

                            @SerializedName("user_total_performance_percentage")
                            val user_total_performance_percentage: String,

                            @SerializedName("user_total_performance")
                            val user_total_performance: String,

                            @SerializedName("compliances_title")
                            val compliances_title: String
)

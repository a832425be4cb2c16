/*
 * Bundles an image's URI and backend id with a list of PositionalData and a map from Long keys to
 * ActionsRecommended; every field has a default, so it can be built with no arguments.
 */
package allavio.infiviz.actionflow.perfectshelving.data

import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.database.actions.PositionalData

import java.util.ArrayList
import java.util.HashMap

data class ImagePositionalDataWithActionsRecommended(
    var imageUri: String? = "",
    val imageBackendId: Long = 0,
    val positionalData: ArrayList<PositionalData> = arrayListOf(),
    val actionsRecommendedForThisImage: HashMap<Long, ActionsRecommended> = hashMapOf()
)

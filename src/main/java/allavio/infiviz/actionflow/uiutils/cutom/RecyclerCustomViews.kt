/*
 * Shows recommended actions by passing the whole list to SkuAdapterV3.replaceItems, so the adapter
 * rather than this code draws each row.
 */
package allavio.infiviz.actionflow.uiutils.cutom

import allavio.infiviz.actionflow.adapters.SkuAdapterV3
import allavio.infiviz.database.actions.ActionsRecommended

class RecyclerCustomViews {
    companion object {
        fun populateTable(
            adapter: SkuAdapterV3,
            actionsRecommended: List<ActionsRecommended>
        ) {

            adapter.replaceItems(actionsRecommended)
        }

    }
}

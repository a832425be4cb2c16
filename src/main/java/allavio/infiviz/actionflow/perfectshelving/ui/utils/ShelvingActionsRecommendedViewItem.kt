/*
 * Wraps one recommended action, its image address and a read-only flag as a list row; the
 * radio-button adapter calls onCheckChangedUpdate after each answer change.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

import androidx.databinding.BaseObservable
import allavio.infiviz.R
import allavio.infiviz.database.actions.ActionsRecommended
import allavio.infiviz.uiUtils.GenericRecyclerViewItem

class ShelvingActionsRecommendedViewItem(
    val actionItem: ActionsRecommended,
    val imageUri: String,
    var isReadOnly: Boolean,
    private val onItemChanged: () -> Unit,
): BaseObservable(), GenericRecyclerViewItem {
    override val layoutId: Int = R.layout.layout_action_recommended_for_sku
    override val viewType: Int = 0

    fun setIsReadOnly(isReadOnly: Boolean) {
        this.isReadOnly = isReadOnly
    }

    /**
     * The host callback runs before notifyChange, so the host's updates are already done when
     * bound views such as the radio group redraw.
     */
    fun onCheckChangedUpdate(){
        onItemChanged()
        notifyChange()
    }
}

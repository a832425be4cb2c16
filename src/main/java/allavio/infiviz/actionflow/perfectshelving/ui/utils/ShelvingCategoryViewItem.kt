/*
 * Wraps one category as a list row. A tap passes the item to the host callback, and notifyChange
 * then makes the bound views read it again.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

import androidx.databinding.BaseObservable
import allavio.infiviz.R
import allavio.infiviz.starttour.createSession.models.ActionItem
import allavio.infiviz.uiUtils.GenericRecyclerViewItem

class ShelvingCategoryViewItem(
    val actionItem: ActionItem,
    private val onItemClick: (ActionItem) -> Unit,
): BaseObservable(), GenericRecyclerViewItem {
    override val viewType: Int = 0
    override val layoutId: Int = R.layout.layout_shelving_category_item

    fun onClick() {
        onItemClick(actionItem)
        notifyChange()
    }
}

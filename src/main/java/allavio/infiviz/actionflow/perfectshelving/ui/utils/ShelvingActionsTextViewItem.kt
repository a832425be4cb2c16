/*
 * Holds one line of plain text as a list row, with its own view type 2 and text layout.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

import androidx.databinding.BaseObservable
import allavio.infiviz.R
import allavio.infiviz.uiUtils.GenericRecyclerViewItem

class ShelvingActionsTextViewItem(
    val textToShow: String,
): BaseObservable(), GenericRecyclerViewItem {
    override val viewType: Int = 2
    override val layoutId: Int = R.layout.layout_actions_text_item
}

package allavio.infiviz.uiUtils

import androidx.annotation.LayoutRes

/**
 * Interface to identify items in a generic view adapter.
 */
interface GenericRecyclerViewItem {

    /**
     * Get the view type for this item.
     * Each view type must be associated with a view layout.
     */
    val viewType: Int get() = 0

    /**
     * Get the layout identifier for this item base on it's view type.
     */
    @get:LayoutRes
    val layoutId: Int
}

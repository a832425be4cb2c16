/*
 * Describes one analytics table entry for a generic recycler list. The column definitions give the
 * header order and the cell fields, and the datasets supply one row each.
 */
package allavio.infiviz.image.utils

import allavio.infiviz.R
import allavio.infiviz.network.pojo.res.instntresults.Column
import allavio.infiviz.network.pojo.res.instntresults.Dataset
import allavio.infiviz.uiUtils.GenericRecyclerViewItem
import java.util.ArrayList

class AnalyticsTableViewItem(
    val heading: String?,
    val subHeading: String?,
    val subHeadingValue: String?,
    val columnsList: ArrayList<Column>?,
    val datasetsList: ArrayList<Dataset>?
) : GenericRecyclerViewItem {
    override val layoutId: Int = R.layout.analytics_table_layout

    override val viewType: Int = AnalyticsConstants.ANALYTICS_TABLE_VIEW_TYPE
}

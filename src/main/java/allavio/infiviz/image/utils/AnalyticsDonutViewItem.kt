/*
 * Describes one donut-chart entry for a generic recycler list. It carries headings, a brand map,
 * dataset values and the message to show when there is no chart data. It renders with the donut
 * chart layout under its own view type.
 */
package allavio.infiviz.image.utils

import allavio.infiviz.R
import allavio.infiviz.network.pojo.res.instntresults.Brands
import allavio.infiviz.network.pojo.res.instntresults.Dataset
import allavio.infiviz.uiUtils.GenericRecyclerViewItem
import java.util.ArrayList
import java.util.HashMap

class AnalyticsDonutViewItem(
    val heading: String?,
    val subHeading: String?,
    val subHeadingValue: String?,
    val brandsList: HashMap<String, Brands>?,
    val datasetsList: ArrayList<Dataset>?,
    val noChartData: String
) : GenericRecyclerViewItem {
    override val layoutId: Int = R.layout.analytics_donut_chart_layout

    override val viewType: Int = AnalyticsConstants.ANALYTICS_DONUT_VIEW_TYPE
}

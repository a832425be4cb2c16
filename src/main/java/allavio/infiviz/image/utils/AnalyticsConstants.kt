/*
 * Holds the view-type numbers and type names used for analytics list items.
 */
package allavio.infiviz.image.utils

class AnalyticsConstants {
    companion object {
        val ANALYTICS_TABLE_VIEW_TYPE = 1
        val ANALYTICS_DONUT_VIEW_TYPE = 2

        val TABLE = "table"
        val DONUT = "donut"
    }
}

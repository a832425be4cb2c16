package allavio.infiviz.surveyquestionnaire.utils.helper

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical LinearLayoutManager for the questionnaire pop-up. smoothScrollToPosition brings the
 * target row to the top of the list (not just into view), at a steady pace. setScrollEnabled(false)
 * stops the list from scrolling vertically until it is enabled again.
 */
class LinearLayoutManagerWithSmoothScroller(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = TopSnappedSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /**
     * Ends with the target row's top at the list's top.
     */
    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        override fun computeScrollVectorForPosition(targetPosition: Int) =
            this@LinearLayoutManagerWithSmoothScroller.computeScrollVectorForPosition(targetPosition)

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}

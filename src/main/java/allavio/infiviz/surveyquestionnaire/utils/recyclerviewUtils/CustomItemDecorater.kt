/*
 * Draws a divider drawable under each visible RecyclerView row.
 */
package allavio.infiviz.surveyquestionnaire.utils.recyclerviewUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import allavio.infiviz.R

class CustomItemDecorater(val context: Context): RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null

    init {
        // The list-divider theme attribute is read and recycled, but the drawn divider comes from
        // the app's own drawable resource.
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        mDivider = ContextCompat.getDrawable(context, R.drawable.recyclerview_divider)
        styledAttributes.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        drawVertical(c, parent)
    }

    /**
     * Only children currently attached are decorated, so rows scrolled off-screen get no divider.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left = 0
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val right = child.width - child.paddingRight
            val top = child.bottom + params.bottomMargin
            // The line sits just below the row's bottom margin and is as tall as the drawable's
            // own height. For a row bottom of 200, a margin of 8 and a height of 2, it spans y 208
            // to 210.
            val bottom = top + mDivider!!.intrinsicHeight
            // The line starts 70 px from the left and ends at the row width minus its right
            // padding.
            mDivider!!.setBounds(left + 70, top, right, bottom)
            mDivider!!.draw(c)
        }
    }
}

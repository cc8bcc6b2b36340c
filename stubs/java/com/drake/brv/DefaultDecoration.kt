// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Gaps between rows (HORIZONTAL), between columns (VERTICAL) or both (GRID), painted with the
 * divider drawable or colour. A linear list picks the orientation from its own direction.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL

    /** A gap before the first row (and column, in a grid). */
    var startVisible = false

    /** A gap after the last row (and column, in a grid). */
    var endVisible = false

    /** Both [startVisible] and [endVisible]. */
    var includeVisible: Boolean
        get() = startVisible && endVisible
        set(value) {
            startVisible = value
            endVisible = value
        }

    private var divider: Drawable? = null
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0

    fun setDrawable(@DrawableRes drawable: Int) {
        divider = ContextCompat.getDrawable(context, drawable)
    }

    fun setColor(@ColorInt color: Int) {
        divider = ColorDrawable(color)
    }

    /** Gap thickness, used where the drawable has no size of its own. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) dp(width) else width
    }

    /** Insets of each painted line from the row's edges. */
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = if (dp) dp(start) else start
        marginEnd = if (dp) dp(end) else end
    }

    private fun dp(value: Int) = (value * context.resources.displayMetrics.density).toInt()

    private fun rowGap() = divider?.intrinsicHeight?.takeIf { it >= 0 } ?: size

    private fun columnGap() = divider?.intrinsicWidth?.takeIf { it >= 0 } ?: size

    private fun orientationFor(parent: RecyclerView): DividerOrientation {
        val lm = parent.layoutManager
        return if (lm is LinearLayoutManager && lm !is GridLayoutManager) {
            if (lm.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
        } else orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || count == 0) return
        val spans = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val o = orientationFor(parent)
        if (spans == 1) {
            val gap = if (o == DividerOrientation.VERTICAL) columnGap() else rowGap()
            val before = if (position == 0 && startVisible) gap else 0
            val after = if (position == count - 1 && !endVisible) 0 else gap
            if (o == DividerOrientation.VERTICAL) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
            return
        }
        val column = position % spans
        val row = position / spans
        val lastRow = (count - 1) / spans
        if (o != DividerOrientation.HORIZONTAL) {
            // Every column ends up the same width: the gaps are shared out across the row.
            val w = columnGap()
            if (includeVisible) {
                outRect.left = w - column * w / spans
                outRect.right = (column + 1) * w / spans
            } else {
                outRect.left = column * w / spans
                outRect.right = w - (column + 1) * w / spans
            }
        }
        if (o != DividerOrientation.VERTICAL) {
            val h = rowGap()
            outRect.top = if (row == 0 && startVisible) h else 0
            outRect.bottom = if (row == lastRow && !endVisible) 0 else h
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val o = orientationFor(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lm = parent.layoutManager ?: return
            if (o != DividerOrientation.VERTICAL) {
                val top = lm.getDecoratedTop(child)
                val bottom = lm.getDecoratedBottom(child)
                if (child.top > top) draw(canvas, d, child.left + marginStart, top, child.right - marginEnd, child.top)
                if (bottom > child.bottom) draw(canvas, d, child.left + marginStart, child.bottom, child.right - marginEnd, bottom)
            }
            if (o != DividerOrientation.HORIZONTAL) {
                val left = lm.getDecoratedLeft(child)
                val right = lm.getDecoratedRight(child)
                if (child.left > left) draw(canvas, d, left, child.top + marginStart, child.left, child.bottom - marginEnd)
                if (right > child.right) draw(canvas, d, child.right, child.top + marginStart, right, child.bottom - marginEnd)
            }
        }
    }

    private fun draw(canvas: Canvas, d: Drawable, left: Int, top: Int, right: Int, bottom: Int) {
        d.setBounds(left, top, right, bottom)
        d.draw(canvas)
    }
}

/*
 * Reserves one line's height under each row except the adapter's last, then paints the line into
 * that reserved space.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.ktx.toPx

/** A thin grey line under every row but the last, inset 15dp from both sides. */
class SimpleItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val height = 1.toPx(context)
    private val inset = 15.toPx(context)
    private val paint = Paint().apply { color = Color.parseColor("#F2F3F5") }

    /**
     * Compares adapter positions, not child indexes, so the true last item is found even when
     * other rows are off screen. With no adapter or no items the target is -1.
     */
    private fun isLast(view: View, parent: RecyclerView) =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so rows stay flush left, right and top.
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            // The line starts at the child's bottom, inside the offset that getItemOffsets
            // reserved.
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + inset).toFloat(), top, (parent.width - parent.paddingRight - inset).toFloat(), top + height, paint)
        }
    }
}

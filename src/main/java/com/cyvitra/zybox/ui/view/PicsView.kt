/*
 * A ViewGroup that places at most three ImageView tiles side by side with a 6dp gap. setPics
 * rebuilds the tiles from scratch, onMeasure gives each the same square side from the available
 * width, and onLayout places them left to right. The viewer opened from any tile gets the whole
 * list, including pictures after the third.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * The pictures of a thread: the first three as square tiles in a row (a third of the width each);
 * a tap on one opens all of them in the large-image viewer at that picture.
 */
class PicsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val gap = 6.toPx()

    fun setPics(pics: List<String>) {
        removeAllViews()
        pics.take(MAX_TILES).forEachIndexed { index, url ->
            val tile = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            tile.loadCorner(url, 6)
            tile.setOnClickListener {
                XPopup.Builder(context)
                    .asImageViewer(tile, index, pics, null, SmartGlideImageLoader(true, R.mipmap.icon_empty_2))
                    .show()
            }
            addView(tile)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Two gaps are taken from the width and the rest is split in three. For example, 330 px
        // with a 6 px gap gives (330 - 12) / 3 = 106 px squares.
        val side = (width - gap * (MAX_TILES - 1)) / MAX_TILES
        val spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        // The row's height is one tile side, or zero with no pictures.
        setMeasuredDimension(width, if (childCount > 0) side else 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Tile i starts at i × (side + gap); with side 106 and gap 6 that is 0, 112 and 224.
            val left = i * (child.measuredWidth + gap)
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
        }
    }

    private companion object {
        const val MAX_TILES = 3
    }
}

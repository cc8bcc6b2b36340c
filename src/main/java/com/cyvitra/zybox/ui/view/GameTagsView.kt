package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.cyvitra.zybox.ktx.toPx

/**
 * A row of small tag chips. Tag i is drawn in colors[i] (the colours repeat when there are fewer
 * of them, a default palette is used without any) on a faint fill of the same colour.
 */
class GameTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val palette = intArrayOf(
        Color.parseColor("#F58822"), Color.parseColor("#3D8BFF"),
        Color.parseColor("#20B26C"), Color.parseColor("#9B6CFF")
    )

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** textSize is in pixels. */
    fun setUp(tags: Array<String>, colors: IntArray? = null, textSize: Number = 10.toPx()) {
        removeAllViews()
        val tint = if (colors == null || colors.isEmpty()) palette else colors
        tags.filter { it.isNotBlank() }.forEachIndexed { index, tag ->
            val color = tint[index % tint.size]
            addView(TextView(context).apply {
                text = tag
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                setTextColor(color)
                setPadding(4.toPx(), 1.toPx(), 4.toPx(), 1.toPx())
                background = GradientDrawable().apply {
                    cornerRadius = 2.toPx().toFloat()
                    setColor(ColorUtils.setAlphaComponent(color, 0x1F))
                }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                if (index > 0) marginStart = 4.toPx()
            })
        }
    }
}

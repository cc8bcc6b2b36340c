/*
 * A FrameLayout that stacks a centred TextView and a small ProgressBar and switches which one is
 * visible. showLoding makes the text INVISIBLE rather than GONE, so the button keeps its size
 * while the spinner shows. setTvText brings the text back, hides the spinner and accepts taps
 * again. The remaining setters only style the text or the background.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvitra.zybox.ktx.toPx

/**
 * A follow-style button: a text with an optional icon on a background, which shows a spinner (and
 * takes no taps) from showLoding until the next setTvText.
 */
class MyStateButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 13f
        compoundDrawablePadding = 3.toPx()
        setPadding(12.toPx(), 4.toPx(), 12.toPx(), 4.toPx())
    }

    /**
     * Starts hidden; only showLoding makes it visible.
     */
    private val loading = ProgressBar(context).apply { visibility = GONE }

    init {
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Added after the text so the 16dp spinner sits centred on top of it.
        addView(loading, LayoutParams(16.toPx(), 16.toPx(), Gravity.CENTER))
    }

    fun showLoding() {
        textView.visibility = INVISIBLE
        loading.visibility = VISIBLE
        // A disabled view does not perform clicks, so repeated taps cannot fire the click action
        // while loading.
        isEnabled = false
    }

    fun setTvText(text: String, color: Int) {
        textView.text = text
        textView.setTextColor(color)
        textView.visibility = VISIBLE
        loading.visibility = GONE
        isEnabled = true
    }

    /** A pill of this colour. */
    fun setBgColor(color: Int) {
        background = GradientDrawable().apply {
            // A radius far above a normal button height rounds both ends fully.
            cornerRadius = 100.toPx().toFloat()
            setColor(color)
        }
    }

    fun setBgRes(res: Int) = setBackgroundResource(res)

    /** Resource ids, 0 for none. */
    fun setTvTextCompoundDrawables(left: Int, top: Int, right: Int, bottom: Int) =
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

    fun setTvTextDrawablePadding(padding: Int) {
        textView.compoundDrawablePadding = padding
    }

    /** In sp. */
    fun setTvTextSize(size: Float) {
        // TextView.setTextSize(float) reads the value as sp.
        textView.textSize = size
    }

    fun setTvTextPadding(left: Int, top: Int, right: Int, bottom: Int) = textView.setPadding(left, top, right, bottom)
}

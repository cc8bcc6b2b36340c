package com.cyvitra.zybox.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that is shrunk to three lines or shown whole; a tap switches between the two and reports
 * the new state (true = shrunk) to the listener.
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var isShrink = true
    private var listener: ((Boolean) -> Unit)? = null

    init {
        ellipsize = TextUtils.TruncateAt.END
        resetState(true)
        setOnClickListener {
            resetState(!isShrink)
            listener?.invoke(isShrink)
        }
    }

    fun setOnStateChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /** Shows the text shrunk or whole without telling the listener. */
    fun resetState(shrink: Boolean) {
        isShrink = shrink
        maxLines = if (shrink) SHRINK_LINES else Int.MAX_VALUE
    }

    private companion object {
        const val SHRINK_LINES = 3
    }
}

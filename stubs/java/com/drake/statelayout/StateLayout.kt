// Stand-in for StateLayout (com.drake.statelayout, not served by any registry): only the members this project calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * Shows either its content (the child it was given) or the empty or loading layout from
 * [StateConfig]. A state whose layout is not configured keeps the content on screen.
 */
open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val stateViews = HashMap<Int, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onContent: (View.(Any?) -> Unit)? = null

    /** True once the content has been shown. */
    var loaded = false
        private set

    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): StateLayout {
        onContent = block
        return this
    }

    fun showEmpty(tag: Any? = null) {
        show(StateConfig.emptyLayout)?.let { onEmpty?.invoke(it, tag) }
    }

    fun showLoading(tag: Any? = null) {
        show(StateConfig.loadingLayout)
    }

    fun showContent(tag: Any? = null) {
        loaded = true
        show(View.NO_ID)
        content()?.let { onContent?.invoke(it, tag) }
    }

    private fun content(): View? = (0 until childCount).map(::getChildAt).firstOrNull { it !in stateViews.values }

    /** Shows the view of [layout] (or the content for NO_ID) and hides the others. */
    private fun show(layout: Int): View? {
        val view = if (layout == View.NO_ID) null else stateViews.getOrPut(layout) {
            LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        }
        content()?.visibility = if (view == null) View.VISIBLE else View.GONE
        stateViews.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
        return view
    }
}

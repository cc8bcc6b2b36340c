package com.cyvitra.zybox.ui.view.scrollable

import android.view.View

/** Knows the list inside the current page, so ScrollableLayout can tell whether it is at its top. */
class ScrollableHelper {

    interface ScrollableContainer {
        fun getScrollableView(): View
    }

    private var container: ScrollableContainer? = null

    fun setCurrentScrollableContainer(container: ScrollableContainer) {
        this.container = container
    }

    /** True when the page's list cannot scroll further up (or there is no list yet). */
    fun isTop(): Boolean = container?.getScrollableView()?.canScrollVertically(-1) != true

    /** Passes the rest of an upward fling on to the page's list. */
    fun fling(velocityY: Int) {
        val view = container?.getScrollableView() ?: return
        when (view) {
            is androidx.recyclerview.widget.RecyclerView -> view.fling(0, velocityY)
            is android.widget.AbsListView -> view.fling(velocityY)
            is android.widget.ScrollView -> view.fling(velocityY)
            is androidx.core.widget.NestedScrollView -> view.fling(velocityY)
        }
    }
}

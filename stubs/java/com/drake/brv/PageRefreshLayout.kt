// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.listener.OnMultiStateListener
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A SmartRefreshLayout that pages a list: [index] is the page to load (from 1), [onRefresh] loads
 * it, [addData] puts the page into the list's BindingAdapter and moves on. The content is wrapped
 * in a [StateLayout] for the empty and loading states.
 */
open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    /** The page the next load asks for. */
    var index = START_INDEX

    var stateLayout: StateLayout? = null
        private set

    private var stateEnabled = true
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = loadFirstPage()

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (onLoadMore ?: onRefresh)?.invoke(this@PageRefreshLayout)
            }
        })
        val content = mRefreshContent?.view ?: return
        val state = StateLayout(context)
        setRefreshContent(state)
        state.addView(content)
        stateLayout = state
    }

    private fun loadFirstPage() {
        index = START_INDEX
        onRefresh?.invoke(this)
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    /** Without it, later pages are loaded by the [onRefresh] block too. */
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onEmpty(block)
        return this
    }

    fun onContent(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onContent(block)
        return this
    }

    /** When off, the list stays on screen in every state. */
    fun setStateEnabled(enabled: Boolean) {
        stateEnabled = enabled
        if (!enabled) stateLayout?.showContent()
    }

    fun setOnMultiStateListener(listener: OnMultiStateListener) {
        setOnMultiListener(listener)
    }

    /** Loads the first page again without the pull animation (with the loading view before any content). */
    fun refresh() {
        if (stateEnabled && stateLayout?.loaded == false) showLoading() else loadFirstPage()
    }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        if (stateEnabled) stateLayout?.showLoading(tag)
        if (refresh) loadFirstPage()
    }

    fun showEmpty(tag: Any? = null) {
        finish(true, false)
        if (stateEnabled) stateLayout?.showEmpty(tag)
    }

    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        finish(true, hasMore)
        if (stateEnabled) stateLayout?.showContent(tag)
    }

    /** Ends the running refresh or load; without [hasMore] the footer says there is no more. */
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (isLoading) {
            if (success && !hasMore) finishLoadMoreWithNoMoreData() else finishLoadMore(success)
        } else {
            finishRefresh(0, success, if (success) !hasMore else null)
        }
    }

    /**
     * Puts a loaded page into the list: the first page replaces the models (and shows the empty
     * state when [isEmpty]), later pages are appended. [hasMore] tells whether another page exists.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: findList(this)?.bindingAdapter ?: return
        val first = index == START_INDEX
        if (first) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        val more = target.hasMore()
        index++
        if (first) showContent(more) else finish(true, more)
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        private const val START_INDEX = 1
    }
}

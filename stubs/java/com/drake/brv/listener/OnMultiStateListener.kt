// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv.listener

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnMultiListener

/** SmartRefreshLayout's multi listener with every callback empty, so callers override only some. */
interface OnMultiStateListener : OnMultiListener {
    override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) = Unit
    override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) = Unit
    override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) = Unit
    override fun onHeaderFinish(header: RefreshHeader, success: Boolean) = Unit
    override fun onFooterMoving(footer: RefreshFooter, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) = Unit
    override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) = Unit
    override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) = Unit
    override fun onFooterFinish(footer: RefreshFooter, success: Boolean) = Unit
    override fun onRefresh(refreshLayout: RefreshLayout) = Unit
    override fun onLoadMore(refreshLayout: RefreshLayout) = Unit
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) = Unit
}

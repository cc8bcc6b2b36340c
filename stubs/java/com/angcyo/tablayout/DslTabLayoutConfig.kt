// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry): only the members this project calls.
package com.angcyo.tablayout

import android.view.View

/** The selection callbacks of a [DslTabLayout]. */
class DslTabLayoutConfig(tabLayout: DslTabLayout) {

    /** After a selection; by default moves the linked pager to the selected page. */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { fromIndex, selectIndexList, reselect, fromUser ->
            tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, selectIndexList.first(), reselect, fromUser)
        }

    /** Before a tab is selected; returning true keeps the old selection. */
    var onSelectItemView: ((itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean)? = null

    @JvmName("onSelectIndexChange")
    fun setOnSelectIndexChange(block: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit) {
        onSelectIndexChange = block
    }

    @JvmName("onSelectItemView")
    fun setOnSelectItemView(block: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean) {
        onSelectItemView = block
    }
}

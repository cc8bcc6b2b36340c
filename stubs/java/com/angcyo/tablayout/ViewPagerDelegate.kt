// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry): only the members this project calls.
package com.angcyo.tablayout

/** A pager linked to a [DslTabLayout]: told to show the page of the selected tab. */
interface ViewPagerDelegate {
    fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean)
}

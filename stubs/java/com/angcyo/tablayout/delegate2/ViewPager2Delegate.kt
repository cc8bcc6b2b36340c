// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry): only the members this project calls.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate
import kotlin.math.abs

/** Keeps a ViewPager2 and a tab row on the same index, whichever of them changes. */
class ViewPager2Delegate(
    private val viewPager: ViewPager2,
    private val dslTabLayout: DslTabLayout?,
    private val forceSmoothScroll: Boolean? = null
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout?._viewPagerDelegate = this
    }

    override fun onPageSelected(position: Int) {
        if (dslTabLayout?.currentItemIndex != position) dslTabLayout?.setCurrentItem(position)
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        if (viewPager.currentItem != toIndex) viewPager.setCurrentItem(toIndex, forceSmoothScroll ?: (abs(toIndex - fromIndex) <= 1))
    }

    companion object {
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout?, forceSmoothScroll: Boolean? = null) =
            ViewPager2Delegate(viewPager, dslTabLayout, forceSmoothScroll)
    }
}

/*
 * Records an exposure statistic each time a banner page becomes selected, but only while the
 * owning fragment is resumed, so pages that turn while it is in the background are not counted.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.youth.banner.listener.OnPageChangeListener

class TabHomeWelfareBannerPageListener(
    val bannerModels: MutableList<BannerModel>,
    val fragment: TabHomeWelfareFragment
) : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Keeps indexing inside the list: with 3 models, position 3 returns here.
        if (position >= bannerModels.size) {
            return
        }
        if (fragment.isResumed) {
            StatisticManager.pageEventStatisticWithPosition(
                "homepage_feature_banner_exposure",
                bannerModels[position],
                position
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}

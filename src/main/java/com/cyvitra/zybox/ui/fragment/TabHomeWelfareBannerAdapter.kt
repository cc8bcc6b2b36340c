/*
 * Each banner entry is shown as a rounded image, loading the full image with its thumbnail as
 * preview. Tapping it opens the entry's url through SchemeManager and records a click statistic
 * for that entry and position.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.ui.adapter.CustomBannerAdapter

class TabHomeWelfareBannerAdapter(list: MutableList<BannerModel>) : CustomBannerAdapter<BannerModel>(
    list = list,
    radius = 15
) {
    override fun onBindView(
        holder: RoundBannerImageHolder,
        data: BannerModel,
        position: Int,
        size: Int
    ) {
        holder.imageView.load(
            url = data.image,
            previewImage = data.image_thumb
        )

        // The lambda captures this call's data and position, so a tap reports the entry bound at
        // that moment.
        holder.itemView.clickListener {
            SchemeManager.open(data.url, from = 2)
            StatisticManager.pageEventStatisticWithPosition("homepage_feature_banner_click",data,position)
        }
    }
}

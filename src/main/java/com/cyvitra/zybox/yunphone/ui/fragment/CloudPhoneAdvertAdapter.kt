package com.cyvitra.zybox.yunphone.ui.fragment

import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.BannerModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The cloud-phone sale banner. A tap opens the advert's url, or for a game advert (package_id not
 * 0) its download_url, which is also reported.
 */
class CloudPhoneAdvertAdapter(data: List<BannerModel>?) : BannerImageAdapter<BannerModel>(data) {

    override fun onBindView(holder: BannerImageHolder, data: BannerModel, position: Int, size: Int) {
        holder.imageView.loadCorner(data.image, 10, placeHolder = data.image_thumb)
        holder.itemView.clickListener {
            if (data.package_id == 0) {
                SchemeManager.open(data.url)
            } else {
                SchemeManager.open(data.download_url)
                AdvertReportManager.report(data.package_id)
            }
        }
    }
}

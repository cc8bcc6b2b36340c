/*
 * Shows game entries as banner pages, each with a cover, an icon, a name, a description, a
 * download button and a tap that opens the game detail screen. The adapter is built with an empty
 * list, so it shows nothing until data is set on it later. onCreateHolder always builds a
 * HomeLiverRecommendHolder, and onBindView fills that holder from one GameEntity.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class HomeLiverRecommendBannerAdapter :
    BannerAdapter<GameEntity, RecyclerView.ViewHolder>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // BannerUtils.getView inflates the item layout into the banner's parent view.
        val view = BannerUtils.getView(parent, R.layout.item_home_liverrecommend_item)
        return HomeLiverRecommendHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        gameEntity: GameEntity,
        position: Int,
        size: Int
    ) {
        // onCreateHolder only creates HomeLiverRecommendHolder, so this check passes for every
        // holder this adapter makes.
        if (holder is HomeLiverRecommendHolder) {
            // The thumbnail URL is passed as the placeholder, so a smaller image can show while
            // the full cover loads; the icon below works the same way.
            holder.binding.ivCover.loadCorner(
                gameEntity.cover_url,
                placeholderDrawable = gameEntity.cover_url_thumb
            )
            holder.binding.ivIcon.loadCorner(
                gameEntity.icon,
                placeholderDrawable = gameEntity.icon_thumb
            )
            holder.binding.tvName.text = gameEntity.name
            holder.binding.tvDesc.text = gameEntity.desc

            // The download button gets the same "homepage_liver_hot_recommend" tag as the click
            // statistic. Entity fields are mapped onto DownloadExtendInfo, with package_id as
            // versionId and app_version as versionName.
            holder.binding.btnDownload.initState(
                "homepage_liver_hot_recommend",
                gameEntity.os,
                DownloadExtendInfo(
                    packageName = gameEntity.`package`,
                    name = gameEntity.name,
                    icon = gameEntity.icon,
                    downloadUrl = gameEntity.download_url,
                    versionId = gameEntity.package_id,
                    versionName = gameEntity.app_version
                ),
                gameEntity.packages
            )
            // A tap anywhere on the item records the statistic first and then opens the detail
            // screen.
            holder.binding.root.clickListener {
                //统计
                StatisticManager.pageEventStatistic(
                    "homepage_liver_hot_recommend",
                    gameEntity
                )
                // The detail activity receives the entity under the "gameEntity" key. bundleOf
                // throws IllegalArgumentException if GameEntity is not a type a Bundle can hold.
                ActivityUtils.startActivity(bundleOf("gameEntity" to gameEntity), GameDetailActivity::class.java)
            }
        }

    }

}

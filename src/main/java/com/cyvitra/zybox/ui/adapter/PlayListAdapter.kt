/*
 * Binds a play-page list that mixes banner rows with game rows. createHolder picks the row layout
 * by view type, and each holder's update fills its row. Banner rows show each banner's image
 * through Glide. A tap opens the banner's page or its download link and sends statistics. Game
 * rows show a game's icon, name, role and level and set up its start button, and the owner's
 * lifecycle drives the banner.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemPalyListBinding
import com.cyvitra.zybox.databinding.ItemPlayBottomBannerBinding
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class PlayListAdapter(val owner: LifecycleOwner) : XRecyclerViewAdapter() {

    init {
        // Registers views with id tv_copy for the base adapter's child click handling; neither
        // holder here binds that view itself.
        addChildClickViewIds(R.id.tv_copy)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): XHolder<*, *> {
        // Only a view type equal to the hash code of BannerModelList's class gets the banner
        // holder; every other view type, including an unknown one, gets the game holder, whose
        // update expects GameEntity items.
        return if (viewType == BannerModelList::class.java.hashCode()) {
            object : XHolder<BannerModelList, ItemPlayBottomBannerBinding>(
                ItemPlayBottomBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) {
                override fun update(t: BannerModelList, position: Int) {
                    // Ties the banner to the owner's lifecycle, so the owner must outlive the
                    // adapter's views; once per holder (its banner has no adapter before the first bind).
                    if (binding.banner.adapter == null) binding.banner.addBannerLifecycleObserver(owner)
                    // A new image adapter is set on every bind, built from the banners' image
                    // fields in list order, so a banner position indexes the same entry in
                    // t.banners.
                    binding.banner.setAdapter(
                        object : BannerImageAdapter<String>(
                            t.banners.map {
                                it.image
                            }) {
                            override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                                Glide.with(holder.itemView).load(data).into(holder.imageView)
                            }
                        }
                    ).indicator = CircleIndicator(parent.context)
                    // The listener is replaced on each bind and captures this bind's t, so clicks
                    // act on the model most recently bound to this holder.
                    binding.banner.setOnBannerListener { data, position ->
                        if (t.banners[position].package_id == 0) {
                            WebActivity.loadUrl(parent.context, t.banners[position].url)
                        } else {
                            WebActivity.loadUrl(parent.context, t.banners[position].download_url)
                            AdvertReportManager.report(t.banners[position].package_id)
                        }

                        StatisticManager.playPageBannerClick(t.banners[position].id)
                    }
                }
            }
        } else {
            object : XHolder<GameEntity, ItemPalyListBinding>(
                ItemPalyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) {
                override fun update(t: GameEntity, position: Int) {
                    Glide.with(parent.context).load(t.icon).into(binding.ivPlay)
                    binding.tvName.text = t.name
                    // The labels read role and level in Chinese, followed by the entity's values.
                    binding.tvRole.text = "角色：${t.role_name}"
                    binding.tvLevel.text = "等级：${t.role_level}"
                    // The start button gets the click event name, the os field, the download
                    // details packed into DownloadExtendInfo and the game's package list.
                    binding.tvStart.initState(
                        "playpage_game_list_start_click",
                        t.os,
                        DownloadExtendInfo(
                            t.`package`, t.name, t.icon, t.download_url, t.package_id,
                            t.app_version
                        ),
                        t.packages
                    )
                }
            }
        }
    }
}

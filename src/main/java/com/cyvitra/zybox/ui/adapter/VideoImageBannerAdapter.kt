/*
 * Runs a banner that mixes image pages and video pages. Each model's viewType picks the kind: 1
 * means image, and any other value means video. getItemViewType reads that value from the real
 * data item. onCreateHolder then inflates the matching layout, and onBindView either loads a
 * rounded image or sets up the video player with a cover thumbnail.
 */
package com.cyvitra.zybox.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.model.VideoBannerModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class VideoImageBannerAdapter(val context: Context, data: List<VideoBannerModel>) : BannerAdapter<VideoBannerModel, RecyclerView.ViewHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 1 selects the image layout, so a viewType of 0, 2 or any other number gets a video
        // holder.
        return if (viewType == 1){
            var view = BannerUtils.getView(parent, R.layout.banner_image_layout)
            ImageBannerHolder(view)
        }else{
            var view = BannerUtils.getView(parent, R.layout.banner_video_layout)
            VideoBannerHolder(view)
        }
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: VideoBannerModel,
        position: Int,
        size: Int
    ) {
        val itemType = holder?.itemViewType
        // A null holder gives a null itemType. The else branch then fails its type check, so
        // nothing is bound.
        if (itemType == 1){
            if (holder is ImageBannerHolder) {
                holder.image.loadCorner(data.url, 10, placeholderResId = R.drawable.shape_bg_10_radius_white)
            }
        }else if (holder is VideoBannerHolder){
            holder.player.setUp(data.url, true, null, null, null)
            holder.player.backButton.gone()
            holder.player.setNeedShowWifiTip(false)
            holder.player.fullscreenButton.gone()
            holder.player.setBottomProgressBarMargin(0)
            // A new ImageView is built on every bind to act as the player's thumbnail. It uses a
            // 10 corner radius and a 250 ms cross-fade.
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.loadCorner(data.coverUrl, 10, placeholderResId = R.drawable.shape_bg_10_radius_white, animate = DrawableTransitionOptions.withCrossFade(250))
            holder.player.setThumbImageView(imageView)
            // Autoplay clicks the start button in code, so it takes the same path as a user tap.
            if (data.isPlay){
                holder.player.startButton.callOnClick()
            }
        }

    }

    /**
     * getRealData maps the banner's looping position to an index in the data list, so each view
     * type matches its own model.
     */
    override fun getItemViewType(position: Int): Int {
        return getRealData(position).viewType

    }
}

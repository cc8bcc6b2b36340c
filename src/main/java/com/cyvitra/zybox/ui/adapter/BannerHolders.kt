/*
 * Three view holders for banner pages, each finding its views once when it is created.
 * Liver-recommend pages keep a bound layout, and image and video pages keep their ImageView or
 * player, found by id, for binders to use directly.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeLiverrecommendItemBinding
import com.cyvitra.zybox.ui.view.HomeVideoPlayer

/** A page of the liver-recommend banner (item_home_liverrecommend_item). */
class HomeLiverRecommendHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemHomeLiverrecommendItemBinding.bind(view)
}

/** An image page (banner_image_layout). */
class ImageBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image)
}

/** A video page (banner_video_layout). */
class VideoBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    val player: HomeVideoPlayer = view.findViewById(R.id.player)
}

package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * A game as the box lists it. Every field has a default, so Gson keeps them for missing keys.
 * Serializable because it travels in bundles; is_subscribe and is_select change locally.
 */
data class GameEntity(
    val id: Int = 0,
    val `package`: String = "",
    val name: String = "",
    val icon: String = "",
    val icon_thumb: String? = null,
    val desc: String? = null,
    val tag: List<String> = listOf(),
    val os: Int = 0,
    val download_url: String = "",
    val package_id: Int = 0,
    val app_version: String = "",
    val packages: List<String>? = null,
    val plan_ts: Long = 0,
    var is_subscribe: Boolean = false,
    var is_select: Boolean = false,
    val yun_package: String? = null,
    val recommend_desc: String? = null,
    val cover_url: String? = null,
    val cover_url_thumb: String? = null,
    val open_number: Int = 0,
    val gifts: List<GiftModel>? = null,
    val coupons: List<ReceiveCouponModel>? = null,
    val videos: List<VideoUrl>? = null,
    val video_author: VideoAuthor? = null,
    val game_list: List<GameEntity>? = null,
    val zone_time: String? = null,
    val gift_code: String? = null,
    val role_name: String? = null,
    val role_level: Int = 0,
    val forum_enable: Int = 0,
    val category_1: Int? = null,
    val project_id: Int? = null
) : Serializable {
    /**
     * zhiboStatus is 1 while the author is live.
     */
    data class VideoAuthor(val zhiboStatus: Int = 0) : Serializable
}

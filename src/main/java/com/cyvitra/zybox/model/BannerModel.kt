package com.cyvitra.zybox.model

/**
 * An advert: package_id 0 opens url, any other opens download_url.
 */
data class BannerModel(
    val id: Int,
    val image: String,
    val image_thumb: String?,
    val url: String,
    val download_url: String,
    val package_id: Int
)

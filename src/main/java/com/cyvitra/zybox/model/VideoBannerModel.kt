package com.cyvitra.zybox.model

/**
 * A banner page that is an image (viewType 1) or a video.
 */
data class VideoBannerModel(val url: String?, val coverUrl: String?, var isPlay: Boolean, val viewType: Int)

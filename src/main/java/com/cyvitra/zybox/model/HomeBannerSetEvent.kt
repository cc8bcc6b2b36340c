package com.cyvitra.zybox.model

/**
 * Event: the home banner shows this image.
 */
data class HomeBannerSetEvent(val image: String)

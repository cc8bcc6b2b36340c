package com.cyvitra.zybox.model

/**
 * The banner row of the play list.
 */
data class BannerModelList(val banners: List<BannerModel>)

package com.cyvitra.zybox.model

/**
 * The forum advert; jump_url is opened on click.
 */
data class BbsGameAdvModel(val image: String?, val jump_url: String)

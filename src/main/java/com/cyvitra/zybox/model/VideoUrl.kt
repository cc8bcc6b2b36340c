package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * A game video and its cover image.
 */
data class VideoUrl(val url: String, val image: String?) : Serializable

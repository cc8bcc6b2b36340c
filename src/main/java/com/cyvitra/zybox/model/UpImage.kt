package com.cyvitra.zybox.model

/**
 * An uploaded forum image.
 */
data class UpImage(val id: Int, val url: String)

package com.cyvitra.zybox.model

/**
 * Result of liking a thread.
 */
data class BbsThreadStarModel(val isLiked: Boolean, val likePayCount: Int)

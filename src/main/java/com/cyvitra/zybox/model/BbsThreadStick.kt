package com.cyvitra.zybox.model

/**
 * A pinned thread.
 */
data class BbsThreadStick(val threadId: Int, val title: String?)

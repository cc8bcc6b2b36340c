package com.cyvitra.zybox.util

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

object GlidePreloadUtil {
    /** Fetches the pictures into Glide's cache ahead of use. */
    fun load(urls: Array<String?>) = urls.filterNot { it.isNullOrBlank() }.forEach {
        Glide.with(Utils.getApp()).load(it).preload()
    }
}

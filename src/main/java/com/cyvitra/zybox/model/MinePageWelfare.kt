package com.cyvitra.zybox.model

/**
 * The welfare card of the mine page.
 */
data class MinePageWelfare(val title: String?, val content: String?, val url: String)

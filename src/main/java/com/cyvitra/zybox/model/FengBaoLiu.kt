package com.cyvitra.zybox.model

/**
 * The energy card of the mine page.
 */
data class FengBaoLiu(val title: String?, val desc: String?)

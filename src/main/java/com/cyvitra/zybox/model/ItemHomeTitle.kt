package com.cyvitra.zybox.model

/**
 * Title row above a home plate; style is the plate style it heads.
 */
class ItemHomeTitle(val title: String?, val style: Int = 0, val showMore: Boolean? = false, val subtitle: String? = null)

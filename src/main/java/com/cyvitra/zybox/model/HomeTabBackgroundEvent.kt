package com.cyvitra.zybox.model

/**
 * Event: the home tab at tabIndex is scrolled to the top (isTop) or not.
 */
data class HomeTabBackgroundEvent(val tabIndex: Int, val isTop: Boolean)

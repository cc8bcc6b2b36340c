package com.cyvitra.zybox.model

/**
 * A navigation row of the mine page, from the server or built locally (the settings row).
 */
data class MinePageNavigation(val name: String, val url: String, val desc: String?)

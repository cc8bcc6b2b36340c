package com.cyvitra.zybox.model

/**
 * A forum quick-entry menu: its icon and name, and the link it opens.
 */
data class BBSQuickMenu(val icon: String?, val name: String?, val url: String?)

package com.cyvitra.zybox.model

/**
 * Event: switch the home page to the named tab, e.g. "gift".
 */
data class HomeTabSwitchEvent(val tab: String)

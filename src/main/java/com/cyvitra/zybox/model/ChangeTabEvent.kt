package com.cyvitra.zybox.model

/**
 * Event: switch the main page to the tab at position.
 */
data class ChangeTabEvent(val position: Int)

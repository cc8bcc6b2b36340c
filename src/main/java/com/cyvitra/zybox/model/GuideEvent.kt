package com.cyvitra.zybox.model

/**
 * Event: the user guide reached step position.
 */
data class GuideEvent(val position: Int)

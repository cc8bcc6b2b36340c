package com.cyvitra.zybox.yunphone.model

/**
 * Event: the cloud phone list switched between full and compact.
 */
data class CloudToggleFullEvent(val isFull: Boolean)

package com.cyvitra.zybox.model

/**
 * Statistic payload naming the clicked entry.
 */
data class EventName(val name: String)

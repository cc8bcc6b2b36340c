package com.cyvitra.zybox.model

/**
 * Event: a payment ended; code 0 paid, 1 failed, 2 cancelled.
 */
data class PayResultEvent(val code: Int, val msg: String, val data: Map<String, Any?>?)

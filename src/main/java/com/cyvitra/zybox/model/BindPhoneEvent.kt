package com.cyvitra.zybox.model

/**
 * Event: a phone binding ended; code 0 bound.
 */
data class BindPhoneEvent(val code: Int, val msg: String, val data: Map<String, Any?>?)

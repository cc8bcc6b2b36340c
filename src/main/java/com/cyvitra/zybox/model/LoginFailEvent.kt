package com.cyvitra.zybox.model

/**
 * Event: a login failed or was cancelled (code -1).
 */
data class LoginFailEvent(val code: Int, val msg: String?)

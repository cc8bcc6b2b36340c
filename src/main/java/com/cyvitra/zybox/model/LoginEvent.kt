package com.cyvitra.zybox.model

/**
 * Event: a login finished; user is set on success.
 */
data class LoginEvent(val success: Boolean, val user: UserInfo? = null)

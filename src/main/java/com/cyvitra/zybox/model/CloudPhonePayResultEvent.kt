package com.cyvitra.zybox.model

/**
 * Event: buying (or renewing, isRenewal) a cloud phone ended.
 */
data class CloudPhonePayResultEvent(val success: Boolean, val isRenewal: Boolean)

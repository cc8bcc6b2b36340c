package com.cyvitra.zybox.model

/**
 * Event: a coupon of a game was received.
 */
data class CouponReceiveState(val packageId: Int, val couponId: Int)

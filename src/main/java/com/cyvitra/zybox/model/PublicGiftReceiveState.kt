package com.cyvitra.zybox.model

/**
 * Event: a gift of a game was received with this code.
 */
data class PublicGiftReceiveState(val packageId: Int, val giftId: Int, val code: String)

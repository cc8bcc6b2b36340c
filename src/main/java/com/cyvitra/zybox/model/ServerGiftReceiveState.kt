package com.cyvitra.zybox.model

/**
 * Event: a server gift of a game was received by this role.
 */
data class ServerGiftReceiveState(val packageId: Int, val giftId: Int, val roleId: String)

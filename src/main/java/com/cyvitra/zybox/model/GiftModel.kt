package com.cyvitra.zybox.model

/**
 * A game gift; the same data as Gift.
 */
typealias GiftModel = Gift

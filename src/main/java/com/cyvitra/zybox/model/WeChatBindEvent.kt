package com.cyvitra.zybox.model

/**
 * Event: a WeChat binding ended.
 */
data class WeChatBindEvent(val isBind: Boolean)

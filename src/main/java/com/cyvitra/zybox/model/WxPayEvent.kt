package com.cyvitra.zybox.model

/**
 * Event: the WeChat pay result (BaseResp errCode and errStr).
 */
data class WxPayEvent(val errCode: Int, val errMsg: String?)

package com.cyvitra.zybox.model

/**
 * Parameters for the pay SDK: the WeChat request fields or the Alipay order string in body.
 */
data class OrderPayResult(val data: Map<String, Any>)

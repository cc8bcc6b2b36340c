package com.cyvitra.zybox.model

/**
 * A feng-bao record; create_ts is in seconds.
 */
data class FBModel(val amount: Int, val create_ts: Long, val balance: Int?, val remark: String?)

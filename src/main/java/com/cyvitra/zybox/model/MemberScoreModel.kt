package com.cyvitra.zybox.model

/**
 * A member score record; create_ts is in seconds.
 */
data class MemberScoreModel(val create_ts: Long?)

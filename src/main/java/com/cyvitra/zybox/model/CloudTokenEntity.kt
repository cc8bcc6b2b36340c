/*
 * Immutable data class holding a cloud access token, its key and timestamps.
 */
package com.cyvitra.zybox.model

/**
 * Value equality covers all six fields, so two tokens differing only in expire_ts are unequal.
 */
data class CloudTokenEntity(
    val access_token: String,
    val secret_key: String,
    val member_id: Int,
    val env: String,
    val create_ts: Long,
    val expire_ts: Long)

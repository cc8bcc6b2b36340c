/*
 * Holds a user's profile details; card_no, email and real_name are nullable, while every other
 * field must be supplied, having no default.
 */
package com.cyvitra.zybox.model

data class UserDetailInfo(
    val avatar: String,
    val birthday: Long,
    val card_no: String?,
    val cid: Int,
    val email: String?,
    val gender: Int,
    val is_adult: Boolean,
    val is_real: Boolean,
    val mobile: String,
    val nickname: String,
    val pid: Long,
    val real_name: String?,
    val reg_type: Int,
    val rid: Int,
    val ucid: Long,
    val username: String
)

/*
 * Holds a Serializable game role; isReceive and checked are mutable, so its equals and hashCode
 * change when they are set.
 */
package com.cyvitra.zybox.model

import java.io.Serializable

data class RoleModel(
    val game_id: Int,
    val pid: Int,
    val role_id: String,
    val role_name: String,
    val zone_id: String,
    val zone_name: String,
    val role_level: Int,
    var isReceive: Boolean,
    var checked: Boolean=false
) : Serializable

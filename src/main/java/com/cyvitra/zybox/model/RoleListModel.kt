/*
 * Describes one role in a zone; isReceive and checked can change after creation, and checked
 * defaults to false.
 */
package com.cyvitra.zybox.model

import java.io.Serializable

data class RoleListModel(
    val role_id: String,
    val role_name: String,
    val zone_id: String,
    val zone_name: String,
    var isReceive: Boolean,
    var checked: Boolean = false
) : Serializable

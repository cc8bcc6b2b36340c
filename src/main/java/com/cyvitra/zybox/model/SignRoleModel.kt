/*
 * Holds one role with its zone and level; every property reads a snake_case JSON key through
 * @SerializedName, and Serializable permits Java serialization.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignRoleModel(
    @SerializedName("zone_id")
    val zoneId: String,
    @SerializedName("zone_name")
    val zoneName: String,
    @SerializedName("role_id")
    val roleId: String,
    @SerializedName("role_name")
    val roleName: String,
    @SerializedName("role_level")
    val roleLevel: Int
) : Serializable

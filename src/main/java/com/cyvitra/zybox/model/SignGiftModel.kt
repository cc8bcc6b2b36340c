/*
 * Holds one gift record with its name, reward, code and a list of role strings; Gson maps the JSON
 * key is_get to isGet.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignGiftModel(
    val id: String,
    val name: String,
    val desc: String,
    val reward: String,
    val icon: String,
    val type: Int,
    @SerializedName("is_get")
    val isGet: Boolean,
    val code: String,
    val roles: List<String>,
) : Serializable

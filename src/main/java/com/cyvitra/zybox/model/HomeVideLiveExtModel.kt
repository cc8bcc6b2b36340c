/*
 * Carries one video entry decoded by Gson; snake_case JSON keys map onto camelCase properties
 * through @SerializedName.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties such as id, hot and tag bind to identically named JSON keys.
 */
data class HomeVideLiveExtModel(
    val id: Int,
    val title: String,
    @SerializedName("video_img")
    val videoImg: String,
    @SerializedName("video_url")
    val videoUrl: String,
    @SerializedName("douyin_url")
    val douyinUrl: String,
    @SerializedName("open_method")
    val openMethod: String,
    val hot: Int,
    val tag: List<String>,
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("author_name")
    val authorName: String,
    @SerializedName("author_avatar")
    val authorAvatar: String
)

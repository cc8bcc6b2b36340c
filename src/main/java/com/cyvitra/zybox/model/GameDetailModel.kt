/*
 * Holds one game's detail in read-only properties: its text, images, download link, gifts, zones,
 * menus, roles and videos.
 */
package com.cyvitra.zybox.model

/**
 * All 21 properties are required and non-null except share.
 */
data class GameDetailModel(
    val app_version: String,
    val cover_imgs: List<String>,
    val desc: String,
    val detail_imgs: List<String>,
    val download_url: String,
    val gifts: List<Gift>,
    val icon: String,
    val introduction: String,
    val last_zones: List<LastZone>,
    val menus: List<Menus>,
    val name: String,
    val open_number: Int,
    val os: Int,
    val `package`: String,
    val package_id: Int,
    val packages: List<String>,
    val share: Share?,
    val size: Int,
    val tag: List<String>,
    val user_role: List<RoleListModel>,
    val videos: List<VideoUrl>
)

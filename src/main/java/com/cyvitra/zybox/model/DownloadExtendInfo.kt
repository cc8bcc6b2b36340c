package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * What the downloader needs to know about a game. Callers name the same values differently, so
 * the constructor takes each spelling and the first one given wins; positional calls fill
 * (package, name, icon, download_url, package_id, app_version, plan_ts, is_subscribe).
 */
class DownloadExtendInfo(
    pkgName: String = "",
    name: String = "",
    icon: String = "",
    downloadUrl: String = "",
    packageId: Int = 0,
    version: String = "",
    val plan_ts: Long = 0,
    val is_subscribe: Boolean = false,
    packageName: String? = null,
    appAlias: String? = null,
    appName: String? = null,
    appIcon: String? = null,
    avatarUrl: String? = null,
    downUrl: String? = null,
    gameId: Int? = null,
    versionId: Int? = null,
    packageVersion: String? = null,
    versionName: String? = null
) : Serializable {
    val `package` = packageName ?: appAlias ?: pkgName
    val name = appName ?: name
    val icon = appIcon ?: avatarUrl ?: icon
    val download_url = downUrl ?: downloadUrl
    val package_id = gameId ?: versionId ?: packageId
    val app_version = packageVersion ?: versionName ?: version
}

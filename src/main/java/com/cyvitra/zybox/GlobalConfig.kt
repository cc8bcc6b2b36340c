package com.cyvitra.zybox

import com.draravo.chuanqi2m.utils.HttpX

/**
 * Service endpoints. All come from one API host, read at call time from the JVM setting
 * HttpX.API_HOST_SETTING, so a run or a test can point every service at a local server.
 */
object GlobalConfig {
    private val host: String
        get() = HttpX.apiUrl("https://api.gamebox.example")

    /** Account (user centre) service. */
    val CORE_URL get() = "$host/core/"
    val BOX_URL get() = "$host/box/"
    /** Forum service (paths api/v3/...). */
    val BBS_URL get() = "$host/bbs/"
    /** Cloud-phone service. */
    val YUN_URL get() = "$host/yun/"
    val WS_URL get() = "$host/ws"
}

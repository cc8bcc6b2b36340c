package com.cyvitra.zybox.net

import com.cyvitra.zybox.GlobalConfig

/** App-wide parameters: the user agreement and privacy policy pages of the box service. */
object AnFengParameter {
    fun get() = this

    val protocolUrl get() = GlobalConfig.BOX_URL + "agreement/protocol"
    val privacyUrl get() = GlobalConfig.BOX_URL + "agreement/privacy"
}

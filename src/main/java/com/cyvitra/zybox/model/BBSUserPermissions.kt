package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * What the forum user may do; only thread creation is read.
 */
data class BBSUserPermissions(val createThread: Permission) : Serializable {
    data class Permission(val enable: Boolean) : Serializable
}

package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * An image notice. button_type 1 downloads `package`, 2 and 3 open url. Serializable for the
 * dialog arguments.
 */
data class NoticeModel(
    val id: Int,
    val image: String,
    val url: String,
    val button_type: Int,
    val `package`: String,
    val package_id: Int
) : Serializable {
    val pkgId get() = package_id
}

package com.cyvitra.zybox.model

import java.io.Serializable

/**
 * Forum account from the token login. accessToken is sent with later forum requests.
 */
data class BBSUser(
    val userId: String,
    val accessToken: String? = null,
    var permissions: BBSUserPermissions? = null
) : Serializable

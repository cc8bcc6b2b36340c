package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Daily sign-in state; is_sign_today is 0 when the user has not signed in today.
 */
data class SignInInitModel(
    @SerializedName("is_sign_today")
    val isSignToday: Int
)

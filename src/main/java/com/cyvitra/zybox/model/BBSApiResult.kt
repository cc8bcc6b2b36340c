package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * Forum API envelope; code 0 is success. The forum may capitalise the keys, so both spellings are
 * read.
 */
data class BBSApiResult<T>(
    @SerializedName(value = "code", alternate = ["Code"])
    val code: Int,
    @SerializedName(value = "message", alternate = ["Message"])
    val message: String?,
    @SerializedName(value = "data", alternate = ["Data"])
    val data: T
)

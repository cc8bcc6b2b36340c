package com.cyvitra.zybox.model

/**
 * Box and core API envelope; code 0 is success. data is declared non-null but is null when the
 * server sends none.
 */
data class ApiResult<T>(
    val code: Int,
    val message: String?,
    val data: T
)

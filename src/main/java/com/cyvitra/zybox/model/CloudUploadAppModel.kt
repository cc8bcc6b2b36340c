/*
 * Pairs installed-app info with a mutable selection flag that defaults to false.
 */
package com.cyvitra.zybox.model

import com.blankj.utilcode.util.AppUtils

/**
 * isSelect is a var inside a data class, so toggling it changes this object's equals and hashCode
 * results.
 */
data class CloudUploadAppModel(
    val info: AppUtils.AppInfo,
    var isSelect:Boolean = false
)

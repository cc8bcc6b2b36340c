/*
 * Holds the cloud-phone configuration app-wide. It stays null until fetched.
 */
package com.cyvitra.zybox.yunphone.model

import com.cyvitra.zybox.model.CloudPhoneConfig

/**
 *  desc   : 云手机全局参数
 */
object YunPhoneParameter {
    var yunPhoneConfig: CloudPhoneConfig? = null //云手机配置
}

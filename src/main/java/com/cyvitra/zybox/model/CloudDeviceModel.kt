package com.cyvitra.zybox.model

/**
 *  desc   : 云机设备使用情况实体类
 */
data class CloudDeviceModel(
    val total: Int, //设备总数
    val use: Int, //已使用数
    val free_list: List<CloudPhoneMachine> //空闲云机
)

package com.cyvitra.zybox.model

/**
 *  desc   : 云机购买结果实体类（暂无字段读取）
 */
class CloudPhoneBuyModel

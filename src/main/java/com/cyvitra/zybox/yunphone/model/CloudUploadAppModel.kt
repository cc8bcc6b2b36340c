package com.cyvitra.zybox.yunphone.model

/**
 *  desc   : 上传应用实体类
 */
typealias CloudUploadAppModel = com.cyvitra.zybox.model.CloudUploadAppModel

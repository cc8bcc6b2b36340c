package com.cyvitra.zybox.yunphone.model

/**
 *  desc   : 云机详细信息实体类
 */
typealias CloudPhoneMachine = com.cyvitra.zybox.model.CloudPhoneMachine

package com.cyvitra.zybox.yunphone.model

/**
 * Event: the cloud phone list was reloaded.
 */
data class CloudAllListRefreshEvent(val list: List<CloudPhoneMachine>?)

package com.cyvitra.zybox.yunphone.model

/**
 * Event: reload the cloud phone list.
 */
class CloudListRefreshEvent

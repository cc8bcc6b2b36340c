package com.cyvitra.zybox.yunphone.model

/**
 * Event: the cloud game trial is over.
 */
class CloudTryOverEvent

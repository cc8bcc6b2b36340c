package com.cyvitra.zybox.model

/**
 * Event: the box rid changed.
 */
class BoxRidRefreshEvent

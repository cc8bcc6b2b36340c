package com.cyvitra.zybox.model

/**
 * Event: start downloading the game with this package name.
 */
data class RunDownloadEvent(val pkg: String)

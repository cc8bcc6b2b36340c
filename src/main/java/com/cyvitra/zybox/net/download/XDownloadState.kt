package com.cyvitra.zybox.net.download

/** State of a download task. PRE: an action was handed to the downloader and is not answered yet. */
enum class XDownloadState {
    IDLE, PRE, RUNNING, STOP, FAIL, COMPLETE, DELETE
}

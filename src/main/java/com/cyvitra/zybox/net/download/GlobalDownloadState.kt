package com.cyvitra.zybox.net.download

import real.droid.livebus.LiveBus

/** App-wide event (on LiveBus): the download task [id] changed. */
class GlobalDownloadState(val id: String, val task: XDownloadTask) {
    companion object {
        fun send(id: String, task: XDownloadTask) {
            LiveBus.get(GlobalDownloadState::class.java).value = GlobalDownloadState(id, task)
        }
    }
}

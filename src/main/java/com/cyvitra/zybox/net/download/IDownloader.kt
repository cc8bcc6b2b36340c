package com.cyvitra.zybox.net.download

/**
 * The download engine behind [XDownloadTask]. It reports progress through the task's taskInfo
 * and every state change through task.notifyState.
 */
interface IDownloader {
    /** Loads the tasks it kept. */
    fun allTask()

    fun create(task: XDownloadTask)

    fun start(task: XDownloadTask)

    fun stop(task: XDownloadTask)

    fun resume(task: XDownloadTask)

    fun delete(task: XDownloadTask)

    fun retry(task: XDownloadTask)

    fun destroy()
}

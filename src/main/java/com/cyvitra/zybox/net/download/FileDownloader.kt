/*
 * Downloads each task's url into a file with OkHttp and keeps one live Call per task id, so stop,
 * delete and destroy can cancel it. start deletes the file first, while resume and retry request
 * only the remaining bytes with a Range header. Progress is written to task.taskInfo, and every
 * state change is posted to the UI thread through task.notifyState. Access to the call map is
 * synchronized on the downloader.
 */
package com.cyvitra.zybox.net.download

import com.blankj.utilcode.util.ThreadUtils
import com.cyvitra.zybox.util.AppUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 下载器：把任务的链接下载到AppUtil.convertDownloadPath给出的文件，可暂停、续传、删除
 */
class FileDownloader : IDownloader {
    private val client = OkHttpClient()
    /**
     * Keyed by task id; an entry lives from download until completion or cancel.
     */
    private val calls = hashMapOf<String, Call>()

    /** Nothing is kept across starts; a task starts as new. */
    override fun allTask() = Unit

    override fun create(task: XDownloadTask) = Unit

    override fun start(task: XDownloadTask) = download(task, true)

    override fun resume(task: XDownloadTask) = download(task, false)

    override fun retry(task: XDownloadTask) = download(task, false)

    override fun stop(task: XDownloadTask) {
        cancel(task)
        // Cancelling first keeps the call's resulting failure from being reported as FAIL after
        // STOP.
        notify(task, XDownloadState.STOP)
    }

    override fun delete(task: XDownloadTask) {
        cancel(task)
        fileOf(task).delete()
        // Resets size and progress to zero, so the task shows nothing downloaded once the file is
        // gone.
        task.taskInfo = XDownloadTask.TaskInfo(0, 0)
        notify(task, XDownloadState.DELETE)
    }

    @Synchronized
    override fun destroy() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }

    @Synchronized
    private fun cancel(task: XDownloadTask) {
        calls.remove(task.id)?.cancel()
    }

    private fun fileOf(task: XDownloadTask) = File(AppUtil.convertDownloadPath(task.url, task.info.`package`))

    /**
     * Resumes from what the file holds when the server answers a range; [restart] drops it first.
     */
    @Synchronized
    private fun download(task: XDownloadTask, restart: Boolean) {
        val file = fileOf(task)
        if (restart) file.delete()
        file.parentFile?.mkdirs()
        // Example: a file holding 4096 bytes sends Range bytes=4096-, while an empty or missing
        // file sends no Range header.
        val from = file.length()
        val request = Request.Builder().url(task.url)
            .apply { if (from > 0) header("Range", "bytes=$from-") }
            .build()
        val call = client.newCall(request)
        calls[task.id] = call
        notify(task, XDownloadState.RUNNING)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Cancelled calls (stop, delete, destroy) report nothing here.
                if (!call.isCanceled()) notify(task, XDownloadState.FAIL)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(task, file, from, it) }
                } catch (e: IOException) {
                    // Read or write errors during saving are reported the same way as a network
                    // failure.
                    onFailure(call, e)
                }
            }
        })
    }

    private fun save(task: XDownloadTask, file: File, from: Long, response: Response) {
        val body = response.body
        if (!response.isSuccessful || body == null) {
            notify(task, XDownloadState.FAIL)
            return
        }
        // Only a 206 answer continues the file. Any other success, such as 200 from a server that
        // ignores Range, overwrites it from zero.
        val append = response.code == 206
        var progress = if (append) from else 0L
        task.taskInfo = XDownloadTask.TaskInfo(progress + body.contentLength(), progress)
        FileOutputStream(file, append).use { out ->
            val input = body.byteStream()
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                progress += read
                task.taskInfo.progress = progress
                // the buttons showing the running task are told of each whole percent more it got
                val size = task.taskInfo.fileSize
                // Integer percent compare. Example: with size 1000, a read of 10 moving progress
                // from 5 to 15 gives 1 > 0, so the UI is told; a read moving it from 21 to 29
                // gives 2 > 2, false.
                if (size > 0 && progress * 100 / size > (progress - read) * 100 / size) {
                    // The state is checked on the UI thread, so a task stopped meanwhile is not
                    // set back to RUNNING.
                    ThreadUtils.runOnUiThread { if (task.state == XDownloadState.RUNNING) task.notifyState(XDownloadState.RUNNING) }
                }
            }
        }
        synchronized(this) { calls.remove(task.id) }
        notify(task, XDownloadState.COMPLETE)
    }

    private fun notify(task: XDownloadTask, state: XDownloadState) {
        ThreadUtils.runOnUiThread { task.notifyState(state) }
    }
}

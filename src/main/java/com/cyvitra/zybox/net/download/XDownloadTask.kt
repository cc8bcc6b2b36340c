/*
 * Keeps one download task per id in a shared cache and hands the actual work to an IDownloader, so
 * init must run before obtain or any task action. Each action first reports PRE to the task's own
 * listeners and to the global listeners, then calls the downloader; later states are pushed
 * through notifyState. click chooses, from the current state, whether to start, stop, resume,
 * retry, install, or update. An update deletes the task and starts it again once DELETE is
 * reported. isNew keeps tasks that were never started, or were deleted, out of allTask and
 * isAllCompleted.
 */
package com.cyvitra.zybox.net.download

import com.anfeng.lib.utils.NetworkUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.util.AppUtil

/**
 * 下载任务管理器
 */
class XDownloadTask private constructor(val id: String, val url: String, var info: DownloadExtendInfo,
                                        var statKey: String? = null) {
    /**
     * Set by click when an update is requested; notifyState reads it on DELETE to restart with the
     * new info, then clears it.
     */
    private var isUpdateFlag = false

    var state: XDownloadState = XDownloadState.IDLE

    var taskInfo: TaskInfo = TaskInfo(0, 0)

    private val listeners = arrayListOf<Listener>()

    data class TaskInfo(var fileSize: Long, var progress: Long)

    interface Listener {
        fun onNotify(state: XDownloadState)
    }

    interface GlobalListener {
        fun onNotify(task: XDownloadTask)
    }

    // 是否是新的，非新：下载完成、下载中、下载失败、下载暂停；新：维持原状（空闲、删除）
    var isNew = true

    companion object {
        // 下载器
        private lateinit var downloader: IDownloader

        // 任务缓存
        private val tasks = hashMapOf<String, XDownloadTask>()

        // 初始化下载器
        fun init(downloader: IDownloader) {
            this.downloader = downloader
            // 获取列表
            downloader.allTask()
        }

        // 获取任务
        @Synchronized
        fun obtain(id: String, url: String, info: DownloadExtendInfo, isNew: Boolean = true, statKey: String? = null): XDownloadTask {
            // A known id returns the cached task unchanged, ignoring the url, info, isNew and
            // statKey passed now; only a new task is created, registered with the downloader and
            // given isNew.
            var task = tasks[id]
            if (task == null) {
                task = XDownloadTask(id, url, info, statKey)
                tasks[id] = task
                downloader.create(task)
                task.isNew = isNew
            }
            return task
        }

        // 查找任务
        @Synchronized
        fun allTask(): List<XDownloadTask> {
            // Tasks still marked isNew are left out, so an obtained but never started task does
            // not show up here.
            return tasks.values.filterNot { it.isNew }
        }

        // 查找任务
        @Synchronized
        fun findTask(id: String): XDownloadTask? {
            return tasks[id]
        }

        // 销毁下载器
        @Synchronized
        fun destroy() {
            downloader.destroy()
        }

        private var globalListeners = arrayListOf<GlobalListener>()

        // 全局通知
        @Synchronized
        fun addListener(listener: GlobalListener) {
            // Adding the same listener twice is ignored, so it is notified once per state.
            if (!globalListeners.contains(listener)) {
                globalListeners.add(listener)
            }
        }

        // 全局通知
        @Synchronized
        fun removeListener(listener: GlobalListener) {
            globalListeners.remove(listener)
        }

        // 全局通知
        @Synchronized
        private fun notifyGlobalState(task: XDownloadTask) {
            // Runs while holding the companion lock, after the task's own listeners have been
            // notified.
            globalListeners.forEach {
                it.onNotify(task)
            }
            GlobalDownloadState.send(task.id, task)
        }

        // 检查下载任务是否都结束了
        @Synchronized
        fun isAllCompleted(): Boolean {
            // Only tasks that are not new are checked, and only RUNNING counts as busy. For
            // example, one COMPLETE task and one in PRE gives true; no tasks at all also gives
            // true.
            val downloadMap = hashMapOf<String, XDownloadTask>().apply { tasks.filter { !it.value.isNew }.forEach { this[it.key] = it.value } }
            return if (downloadMap.isEmpty()) true else downloadMap.none { it.value.state == XDownloadState.RUNNING }
        }
    }

    // 通知
    @Synchronized
    internal fun notifyState(state: XDownloadState) {
        this.state = state
        listeners.forEach { it.onNotify(state) }
        notifyGlobalState(this)
        // After a delete the task counts as new again and drops out of allTask. A pending update
        // calls start, which reports PRE, and only then clears the flag.
        if (state == XDownloadState.DELETE) {
            isNew = true
            if (isUpdateFlag) {
                start()
                isUpdateFlag = false
            }
        }
    }

    // 添加监听
    @Synchronized
    fun addListener(listener: Listener) {
        // Duplicates are skipped, as with the global listeners.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    // 移除监听
    @Synchronized
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // 启动
    fun start() {
        // Cleared before notifying, so listeners reacting to PRE already see this task in allTask.
        isNew = false
        notifyState(XDownloadState.PRE)
        downloader.start(this)
    }

    // 停止
    fun stop() {
        // PRE is reported before the downloader is called, and click returns early while in PRE,
        // so repeated clicks do not send a second command.
        notifyState(XDownloadState.PRE)
        downloader.stop(this)
    }

    // 恢复
    fun resume() {
        notifyState(XDownloadState.PRE)
        downloader.resume(this)
    }

    // 删除
    fun delete() {
        notifyState(XDownloadState.PRE)
        downloader.delete(this)
    }

    // 重试
    fun retry() {
        notifyState(XDownloadState.PRE)
        downloader.retry(this)
    }

    fun click(isUpdate: Boolean, newGameInfo: DownloadExtendInfo, other: (XDownloadState) -> Unit) {
        if (state == XDownloadState.PRE) return
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(BoxApp.appContext)
        // A COMPLETE task can still be installed with no network; every other state is blocked
        // here.
        if (!isNetworkAvailable && state != XDownloadState.COMPLETE) {
            ToastUtils.showShort("网络不可用，请检查网络。")
            return
        }

        // Returns true when an update took over; the caller then skips its normal action, and the
        // restart waits for DELETE.
        fun update(): Boolean {
            if (isUpdate) {
                this.info = newGameInfo
                this.isUpdateFlag = true
                delete()
            }
            return isUpdate
        }

        // Refuses to act when another started task with a different id uses the same url.
        val existTask = allTask().firstOrNull { it != this && it.id != this.id && !it.isNew && it.url == url }
        if (existTask != null) {
            ToastUtils.showShort("下载链接配置错误，和已经下载的游戏的链接相同。")
            return
        }

        when (state) {
            XDownloadState.IDLE, XDownloadState.DELETE -> {
                // A null or blank statKey falls back to the common download click key.
                StatisticManager.pageEventStatisticWithTip(this.statKey.takeUnless { it.isNullOrBlank() }
                    ?: "common_game_download_click", newGameInfo, "下载")
                // With an update pending, the start happens when DELETE is reported.
                if (!update()) {
                    start()
                }
            }
            XDownloadState.RUNNING -> {
                StatisticManager.pageEventStatisticWithTip(this.statKey.takeUnless { it.isNullOrBlank() }
                    ?: "common_game_download_click", newGameInfo, "暂停下载")
                stop()
            }
            XDownloadState.STOP -> {
                if (!update()) {
                    StatisticManager.pageEventStatisticWithTip(this.statKey.takeUnless { it.isNullOrBlank() }
                        ?: "common_game_download_click", newGameInfo, "继续下载")
                    resume()
                }
            }
            XDownloadState.FAIL -> {
                if (!update()) {
                    retry()
                }
            }
            XDownloadState.COMPLETE -> {
                if (!update()) {
                    StatisticManager.pageEventStatisticWithTip(this.statKey.takeUnless { it.isNullOrBlank() }
                        ?: "common_game_download_click", newGameInfo, "安装")
                    // Installs from a path built from the stored info, not from newGameInfo.
                    AppUtils.installApp(AppUtil.convertDownloadPath(info.download_url, info.`package`))
                }
            }
            else -> {
                // States not matched above are passed to the caller's callback.
                other(state)
            }
        }
    }
}

/*
 * Turns a game's DownloadExtendInfo and the shared XDownloadTask registry into one label and fill
 * colour, and turns taps into task actions. initState stores the inputs and refresh derives the
 * look. The global task listener runs refresh again on the main thread whenever the task keyed by
 * the game's package reports, but only while the view is attached. refresh and onButtonClick both
 * check pre-order first, then an installed package and os, unless a task is waiting or running.
 * onDraw paints a solid pill or a progress bar under the text.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.util.AppUtil

/**
 * The button of a game: pre-order, open, or download / pause / continue / install / update it.
 *
 * The game is known by its package (the download task's id). A game whose release time (plan_ts)
 * is still ahead can only be pre-ordered: a tap needs a login and then runs preOrderNoLoginEvent.
 * An installed game (its package or any of packages) opens. Otherwise a tap drives the game's
 * XDownloadTask, whose progress the button shows while it runs. os other than 0 marks a game
 * without an Android package. onClick runs first on every tap.
 */
class DownloadBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * The caller's statistics key. statKey replaces a null or blank value with a default, while
     * obtain receives it as is.
     */
    private var eventTracker: String? = null
    private var os = 0
    /**
     * Null until initState runs; refresh and onButtonClick do nothing while it is null.
     */
    private var data: DownloadExtendInfo? = null
    private var packages: List<String>? = null
    private var preOrderNoLoginEvent: (() -> Unit)? = null
    private var onClick: (() -> Unit)? = null

    private var fillColor = COLOR_MAIN
    /**
     * Fraction 0..1 of a running download, or -1 for no bar. refresh resets it to -1 before
     * choosing a case, so only the RUNNING case draws a bar.
     */
    private var progress = -1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    private val clip = Path()

    /**
     * Hears every task's changes and keeps only those of this game's package; it is registered
     * only between attach and detach.
     */
    private val taskListener = object : XDownloadTask.GlobalListener {
        override fun onNotify(task: XDownloadTask) {
            // Downloaders may report from their own threads.
            if (task.id == data?.`package`) post { refresh() }
        }
    }

    init {
        gravity = Gravity.CENTER
        maxLines = 1
        textSize = 13f
        minWidth = 64.toPx()
        setPadding(14.toPx(), 5.toPx(), 14.toPx(), 5.toPx())
        setOnClickListener { onButtonClick() }
    }

    /**
     * Must be called before the button shows a game. A later call replaces all six values, so any
     * callback left out becomes null, and redraws at once.
     */
    fun initState(
        eventTracker: String?,
        os: Int,
        data: DownloadExtendInfo,
        packages: List<String>? = null,
        preOrderNoLoginEvent: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null
    ) {
        this.eventTracker = eventTracker
        this.os = os
        this.data = data
        this.packages = packages
        this.preOrderNoLoginEvent = preOrderNoLoginEvent
        this.onClick = onClick
        refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshing right after registering picks up task changes that happened while the view
        // was detached.
        XDownloadTask.addListener(taskListener)
        refresh()
    }

    override fun onDetachedFromWindow() {
        XDownloadTask.removeListener(taskListener)
        super.onDetachedFromWindow()
    }

    /**
     * For example, null or "  " gives "common_game_download_click", and "home_list" stays
     * "home_list".
     */
    private val statKey get() = eventTracker.takeUnless { it.isNullOrBlank() } ?: "common_game_download_click"

    /**
     * plan_ts is in seconds, and 0 or less means no release time. With plan_ts = 1000, a clock of
     * 999 s is still pre-order and 1000 s is not.
     */
    private fun isPreOrder(info: DownloadExtendInfo) = info.plan_ts > 0 && System.currentTimeMillis() / 1000 < info.plan_ts

    /**
     * The extra packages are tried first, in order, then the game's own; blanks are skipped. The
     * first installed one is the one launched.
     */
    private fun installedPackage(info: DownloadExtendInfo): String? =
        (packages.orEmpty() + info.`package`).firstOrNull { it.isNotBlank() && AppUtils.isAppInstalled(it) }

    /** The task downloads another build than the one now offered. */
    private fun isUpdate(task: XDownloadTask, info: DownloadExtendInfo) =
        task.info.download_url != info.download_url || task.info.app_version != info.app_version

    /**
     * The order of cases sets priority. Pre-order beats everything. PRE and RUNNING come before
     * the installed check, so a download in progress keeps showing even if some package is
     * installed. Only then do installed, os and the stored task state decide.
     */
    private fun refresh() {
        val info = data ?: return
        val task = XDownloadTask.findTask(info.`package`)
        val state = task?.state ?: XDownloadState.IDLE
        // Only a stored task can be an update. With no task the state is IDLE and the plain
        // download label shows.
        val update = task != null && isUpdate(task, info)
        progress = -1f
        when {
            isPreOrder(info) -> if (info.is_subscribe) show("已预约", COLOR_OFF) else show("预约", COLOR_PREORDER)
            state == XDownloadState.PRE -> show("等待中", COLOR_MAIN)
            state == XDownloadState.RUNNING -> {
                val size = task!!.taskInfo.fileSize
                // With a zero size it shows 0% instead of dividing by zero. For example, fileSize
                // 200 and progress 50 give 0.25, shown as "25%"; coerceIn caps overshoot at 100%.
                progress = if (size > 0) (task.taskInfo.progress.toFloat() / size).coerceIn(0f, 1f) else 0f
                show("${(progress * 100).toInt()}%", COLOR_MAIN)
            }
            installedPackage(info) != null -> show("打开", COLOR_OPEN)
            os != 0 -> show("暂无安卓版", COLOR_OFF)
            state == XDownloadState.STOP -> show(if (update) "更新" else "继续", COLOR_MAIN)
            state == XDownloadState.FAIL -> show(if (update) "更新" else "重试", COLOR_FAIL)
            state == XDownloadState.COMPLETE -> show(if (update) "更新" else "安装", COLOR_INSTALL)
            else -> show("下载", COLOR_MAIN)
        }
    }

    private fun show(label: String, color: Int) {
        text = label
        fillColor = color
        setTextColor(if (color == COLOR_MAIN) Color.parseColor("#1A1A1A") else if (color == COLOR_OFF) Color.parseColor("#999999") else Color.WHITE)
        // fillColor is read only in onDraw, so a redraw is requested even when the label text does
        // not change.
        invalidate()
    }

    private fun onButtonClick() {
        // Runs before the data check, so the caller hears every tap, even one that then does
        // nothing.
        onClick?.invoke()
        val info = data ?: return
        if (isPreOrder(info)) {
            when {
                info.is_subscribe -> ToastUtils.showShort("已预约，游戏上线后会通知您")
                // Without a login the tap only opens the login screen; preOrderNoLoginEvent waits
                // for a later tap.
                !UserManager.isLogin() -> LoginManager.openUserLogin(context)
                else -> preOrderNoLoginEvent?.invoke()
            }
            return
        }
        val state = XDownloadTask.findTask(info.`package`)?.state
        // While a task waits or runs, the tap goes to the task even if a package is installed,
        // matching what refresh shows then.
        if (state != XDownloadState.PRE && state != XDownloadState.RUNNING) {
            val installed = installedPackage(info)
            if (installed != null) {
                StatisticManager.pageEventStatisticWithTip(statKey, info, "打开")
                AppUtils.launchApp(installed)
                return
            }
            if (os != 0) {
                ToastUtils.showShort("该游戏暂无安卓版本")
                return
            }
        }
        if (info.download_url.isBlank()) {
            ToastUtils.showShort("暂无下载地址")
            return
        }
        val task = XDownloadTask.obtain(info.`package`, info.download_url, info, statKey = eventTracker)
        // A fresh or deleted task takes the current info inside the checkWifi callback. Any other
        // task is clicked with the update flag, so a stored build that differs from the offered
        // one is handled as an update.
        if (task.state == XDownloadState.IDLE || task.state == XDownloadState.DELETE) {
            // A task not started yet simply takes the offered build; a data-saving prompt may come first.
            AppUtil.checkWifi(context) {
                task.info = info
                task.click(false, info) {}
            }
        } else {
            task.click(isUpdate(task, info), info) {}
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        // Half the height as corner radius rounds both ends into a pill.
        val radius = height / 2f
        if (progress < 0f) {
            paint.color = fillColor
            canvas.drawRoundRect(bounds, radius, radius, paint)
        } else {
            // A running download: a pale pill filled from the left as far as it got.
            clip.reset()
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW)
            canvas.save()
            // Clipping to the rounded path keeps the square-cornered progress rectangle inside the
            // pill. For example, width 100 and progress 0.3 fill the first 30 px.
            canvas.clipPath(clip)
            canvas.drawColor(COLOR_TRACK)
            paint.color = COLOR_MAIN
            canvas.drawRect(0f, 0f, width * progress, height.toFloat(), paint)
            canvas.restore()
        }
        // Called last so the label is drawn over the fill.
        super.onDraw(canvas)
    }

    /**
     * show chooses the text colour by comparing values with COLOR_MAIN and COLOR_OFF, so a new
     * colour equal to either would get the same text colour.
     */
    private companion object {
        val COLOR_MAIN = Color.parseColor("#F5C154")
        val COLOR_TRACK = Color.parseColor("#FCEBC4")
        val COLOR_OPEN = Color.parseColor("#20B26C")
        val COLOR_INSTALL = Color.parseColor("#3D8BFF")
        val COLOR_FAIL = Color.parseColor("#F55E4F")
        val COLOR_PREORDER = Color.parseColor("#F58822")
        val COLOR_OFF = Color.parseColor("#E0E0E0")
    }
}

/*
 * Runs a one-shot countdown that stores a persistent disabled flag when it ends and then calls
 * back if the owner is not destroyed. isCountDowning is an in-memory guard that is never reset, so
 * a process starts at most one countdown. The stored flag makes later calls return early. Each
 * tick waits 1000 ms, so a count of 3 finishes after about three seconds.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPUtils

object MyGameShowUtil {

    private const val KEY_DISABLED = "mygame_disabled"

    private var isCountDowning = false //是否开始计时

    /**
     * 获取状态：是否已经关闭了我的游戏 Tab
     * @return true：是
     *         false:否，需要启动定时器，根据定时器的结果执行关闭动作
     */
    fun isDisabled(): Boolean {
        return SPUtils.getInstance().getBoolean(KEY_DISABLED, false)
    }

    private fun disable() {
        SPUtils.getInstance().put(KEY_DISABLED, true)
    }

    /**
     * 核心方法：启动定时器
     * @param count 计数时间
     * @param callback 回调
     */
    fun countdown(count: Long, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (isCountDowning) return
        if (isDisabled()) return

        isCountDowning = true
        internalCountdown(count, lifecycleOwner, callback)
    }

    /**
     * 真正执行计时的方法
     */
    private fun internalCountdown(count: Long, lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        if (count <= 0) {
            disable()
            // The flag is stored even when the owner is destroyed; only the callback is skipped.
            if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                callback()
            }
        } else {
            UiThreadX.runDelay({ internalCountdown(count - 1, lifecycleOwner, callback) }, 1000)
        }
    }

}

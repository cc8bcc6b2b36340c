package com.cyvitra.zybox.ktx

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.Utils
import com.youth.banner.Banner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar

/** dp to px. */
fun Number.toPx(context: Context? = null): Int =
    (toFloat() * (context ?: Utils.getApp()).resources.displayMetrics.density + 0.5f).toInt()

/** px to dp. */
fun Int.toDip(context: Context): Int = (this / context.resources.displayMetrics.density + 0.5f).toInt()

/** The ids as JSON array text, e.g. "[1,2]". */
fun Array<Int>.toJsonArray() = joinToString(",", "[", "]")

fun Double.getTwoDigits() = getTwoDigits(this)

/** Whether the two times (ms) fall in the same month. */
fun isMonth(t1: Long, t2: Long): Boolean {
    val c1 = Calendar.getInstance().apply { timeInMillis = t1 }
    val c2 = Calendar.getInstance().apply { timeInMillis = t2 }
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
}

/** Counts [total] seconds down to 1 in [scope], then runs [onFinish]. */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = scope.launch {
    onStart?.invoke()
    for (i in total downTo 1) {
        onTick(i)
        delay(1000)
    }
    onFinish?.invoke()
}

fun TextView.setHtmlText(html: String?) {
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** 领取, or once taken 复制 (a gift's code) / 已领取. */
fun TextView.setReceiveState(isGet: Boolean, isGift: Boolean = false) {
    text = if (!isGet) "领取" else if (isGift) "复制" else "已领取"
    isSelected = isGet
}

fun visibleOrGone(view: View, flag: Boolean?) = view.visibleOrGone(flag)

/**
 * Shows this banner and [views]. On a Banner only: a View-wide form would win over ViewKtx's
 * goneViews/visibleViews inside a View's own body and hide that view too.
 */
fun Banner<*, *>.visibleViews(vararg views: View?) = (listOf(this) + views).forEach { it?.visible() }

fun Banner<*, *>.goneViews(vararg views: View?) = (listOf(this) + views).forEach { it?.gone() }

/** Sends this object on the Channel bus. */
fun Any.sendEvent() = com.drake.channel.sendEvent(this)

/**
 * Adds every page to the container at once, hidden and held at STARTED, so that each has its view
 * and its receivers before the host's first events; [showPage] then resumes one.
 */
fun FragmentManager.addPages(containerId: Int, pages: List<Fragment>) = commitNow {
    pages.forEach {
        add(containerId, it)
        hide(it)
        setMaxLifecycle(it, Lifecycle.State.STARTED)
    }
}

/** Shows pages[index] and resumes it; the others are hidden and held at STARTED. */
fun FragmentManager.showPage(pages: List<Fragment>, index: Int) = commit {
    pages.forEachIndexed { i, page ->
        if (i == index) {
            show(page)
            setMaxLifecycle(page, Lifecycle.State.RESUMED)
        } else {
            hide(page)
            setMaxLifecycle(page, Lifecycle.State.STARTED)
        }
    }
}

package com.cyvitra.zybox.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.GuideEvent
import com.drake.channel.sendEvent

/**
 * The first-run guide of the welfare page: a dimmed layer over the window with a hole around one
 * view and a hint; a tap anywhere goes to the next step. Steps 1-2 (gift card, cloud-phone card)
 * end with GuideEvent(3), which the page answers with step 4 (sign-in). The guide counts as shown
 * once steps 1-2 were gone through.
 */
object GuideUtils {

    private const val KEY_GUIDE_SHOWN = "welfare_guide_shown"

    private var showing = false

    @get:JvmName("guideShown")
    val isGuideShow: Boolean
        get() = SPStaticUtils.getBoolean(KEY_GUIDE_SHOWN, false)

    fun isGuideShow(): Boolean = isGuideShow

    fun showGuide(activity: FragmentActivity, v1: View, v2: View) {
        show(activity, v1, "游戏礼包都在这里，记得每天来领取") {
            show(activity, v2, "云手机：游戏离线也能挂机") {
                SPStaticUtils.put(KEY_GUIDE_SHOWN, true)
                sendEvent(GuideEvent(3))
            }
        }
    }

    fun showGuide4(activity: FragmentActivity, v: View) {
        show(activity, v, "每日签到，领取更多福利") {}
    }

    private fun show(activity: FragmentActivity, target: View, tip: String, next: () -> Unit) {
        if (showing || activity.isFinishing) return
        val root = activity.window.decorView as? ViewGroup ?: return
        showing = true
        val layer = GuideLayer(activity, target, tip)
        layer.setOnClickListener {
            root.removeView(layer)
            showing = false
            next()
        }
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayer(context: Context, private val target: View, private val tip: String) : View(context) {
        private val hole = RectF()
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 16.toPx().toFloat()
            textAlign = Paint.Align.CENTER
        }

        override fun onDraw(canvas: Canvas) {
            val targetAt = IntArray(2).also { target.getLocationInWindow(it) }
            val selfAt = IntArray(2).also { getLocationInWindow(it) }
            val pad = 4.toPx()
            val left = (targetAt[0] - selfAt[0] - pad).toFloat()
            val top = (targetAt[1] - selfAt[1] - pad).toFloat()
            hole.set(left, top, left + target.width + 2 * pad, top + target.height + 2 * pad)
            val saved = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawColor(Color.parseColor("#B3000000"))
            canvas.drawRoundRect(hole, 8.toPx().toFloat(), 8.toPx().toFloat(), clearPaint)
            canvas.restoreToCount(saved)
            // The hint goes under the hole, or over it when the hole is near the bottom.
            val below = hole.bottom + 48.toPx() < height
            val y = if (below) hole.bottom + 32.toPx() else hole.top - 44.toPx()
            canvas.drawText(tip, width / 2f, y, textPaint)
            canvas.drawText("点击任意处继续", width / 2f, y + 24.toPx(), textPaint.apply { alpha = 180 })
            textPaint.alpha = 255
        }
    }
}

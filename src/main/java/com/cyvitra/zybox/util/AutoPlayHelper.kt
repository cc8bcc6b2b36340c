package com.cyvitra.zybox.util

import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/** Plays the home list's videos by themselves while they are on screen. */
object AutoPlayHelper {
    /** GSY player state while a video plays. */
    private const val STATE_PLAYING = 2

    /** Once the list rests, plays the first video that is wholly on screen. */
    fun autoPlay(rv: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val player = players(rv).firstOrNull { visiblePart(it) >= 1f } ?: return
        if (player.currentState != STATE_PLAYING) player.startPlayLogic()
    }

    /** Pauses the playing video once less than half of it is on screen. */
    fun pauseVideoWhenScrollToHide(rv: RecyclerView) {
        if (players(rv).any { it.currentState == STATE_PLAYING && visiblePart(it) < 0.5f }) GSYVideoManager.onPause()
    }

    private fun players(rv: RecyclerView) =
        rv.children.mapNotNull { it.findViewById<View>(R.id.player) as? StandardGSYVideoPlayer }

    private fun visiblePart(view: View): Float {
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect) || view.height == 0) return 0f
        return rect.height().toFloat() / view.height
    }
}

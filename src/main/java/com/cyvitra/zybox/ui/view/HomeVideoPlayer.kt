package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import com.cyvitra.zybox.ktx.toPx
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The player of the home list and of the game banners: a silent preview without the control bar.
 * It can show a thin progress line at the bottom instead, send taps on the picture (not on the
 * start button) to the page, and report its play state.
 */
class HomeVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private val progressLine = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        progressDrawable.setColorFilter(Color.parseColor("#F5C154"), PorterDuff.Mode.SRC_IN)
        visibility = GONE
    }

    private var stateListener: ((Int) -> Unit)? = null

    init {
        addView(progressLine, LayoutParams(LayoutParams.MATCH_PARENT, 2.toPx(), Gravity.BOTTOM))
    }

    /** Hides the controls at the bottom (the full-screen button). */
    fun hiddenLayoutBottom() {
        fullscreenButton.visibility = GONE
    }

    /** Shows the thin line at the bottom that marks how far the video has played. */
    fun setVideoProgressListener() {
        progressLine.visibility = VISIBLE
    }

    /** Taps on the video picture; the start button keeps its own action. */
    fun setSurfaceCntainerClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    /** Gets every new play state (CURRENT_STATE_*). */
    fun setGSYStateUiListener(listener: (Int) -> Unit) {
        stateListener = listener
    }

    /** Space in px between the bottom progress line and the player's bottom edge. */
    fun setBottomProgressBarMargin(margin: Int) {
        (progressLine.layoutParams as LayoutParams).bottomMargin = margin
        progressLine.requestLayout()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Back at the start whenever a new video is set up or playing stops.
        if (state != CURRENT_STATE_PLAYING) progressLine.progress = 0
        stateListener?.invoke(state)
    }

    private companion object {
        const val CURRENT_STATE_PLAYING = 2
    }
}

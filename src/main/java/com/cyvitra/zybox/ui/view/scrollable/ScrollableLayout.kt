package com.cyvitra.zybox.ui.view.scrollable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A vertical layout whose first child is a header that scrolls away before the page below it
 * scrolls. The children after the header get the layout's full height, so with the header gone the
 * page fills the screen. Scrolling up moves the header out first; scrolling down brings it back
 * once the page's list (known through [helper]) is at its top.
 */
class ScrollableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val helper = ScrollableHelper()

    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var maxY = 0
    private var flingUp = false
    private var canScroll = true
    private var onScroll: ((currentY: Int, maxY: Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnScrollListener(listener: (currentY: Int, maxY: Int) -> Unit) {
        onScroll = listener
    }

    /** Off: the header stays where it is and all drags go to the page. */
    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val header = getChildAt(0)
        if (header != null) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0)
            val lp = header.layoutParams as MarginLayoutParams
            maxY = header.measuredHeight + lp.topMargin + lp.bottomMargin
        }
        // One header height more than the screen: what follows the header gets exactly the rest.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY))
        setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastY = ev.y
                scroller.forceFinished(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                if (canScroll && abs(dy) > touchSlop && abs(dy) > abs(ev.x - downX)) {
                    val up = dy < 0
                    if ((up && scrollY < maxY) || (!up && scrollY > 0 && helper.isTop())) {
                        lastY = ev.y
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                scrollBy(0, (lastY - event.y).toInt())
                lastY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracker.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocityY = -tracker.yVelocity.toInt()
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(velocityY) > minFling) {
                    flingUp = velocityY > 0
                    scroller.fling(0, scrollY, 0, velocityY, 0, 0, 0, maxY)
                    postInvalidateOnAnimation()
                }
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.currY)
            if (flingUp && scroller.currY >= maxY && !scroller.isFinished) {
                // The header is gone with speed left: the list takes over the fling.
                helper.fling(scroller.currVelocity.toInt())
                scroller.forceFinished(true)
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(0, y.coerceIn(0, maxY))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScroll?.invoke(t, maxY)
    }
}

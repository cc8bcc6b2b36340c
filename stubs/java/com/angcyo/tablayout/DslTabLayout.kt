// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry): only the members this project calls.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max

/**
 * A row of tabs, one per child view: tapping a child selects it (the selected child is
 * `isSelected`). Before anything is selected the first tab is chosen once laid out. Tabs that fit
 * share the width equally; a wider row scrolls sideways.
 */
open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    var tabLayoutConfig: DslTabLayoutConfig? = DslTabLayoutConfig(this)

    /** The pager linked by a ViewPager delegate, told about every selection. */
    var _viewPagerDelegate: ViewPagerDelegate? = null

    private var selectedTab: View? = null

    /** The selected tab, -1 before the first selection or once that tab is removed. */
    val currentItemIndex: Int get() = selectedTab?.let(::indexOfChild) ?: -1

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var contentWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        (tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }).config()
    }

    /** [action] gets the first selected index instead of the list. */
    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        configTabLayoutConfig {
            onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                action(fromIndex, selectIndexList.firstOrNull() ?: -1, reselect, fromUser)
            }
        }
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val config = tabLayoutConfig
        if (config?.onSelectItemView?.invoke(getChildAt(index), index, true, fromUser) == true) return
        val from = currentItemIndex
        selectedTab = getChildAt(index)
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        scrollToTab(index)
        if (notify) config?.onSelectIndexChange?.invoke(from, listOf(index), from == index, fromUser)
    }

    fun restoreScroll() {
        scrollTo(0, 0)
    }

    /** Applies the selection to the current children again and lays them out. */
    fun updateTabLayout() {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == currentItemIndex
        requestLayout()
        invalidate()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (child === selectedTab) selectedTab = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        var total = 0
        var height = 0
        val visible = (0 until childCount).map(::getChildAt).filter { it.visibility != View.GONE }
        visible.forEach {
            measureChildWithMargins(it, free, 0, heightMeasureSpec, 0)
            total += it.measuredWidth + margins(it)
        }
        if (visible.isNotEmpty() && total < available && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val share = (available - visible.sumOf(::margins)) / visible.size
            total = 0
            visible.forEach {
                val lp = it.layoutParams as MarginLayoutParams
                it.measure(
                    MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin, lp.height)
                )
                total += share + margins(it)
            }
        }
        visible.forEach {
            val lp = it.layoutParams as MarginLayoutParams
            height = max(height, it.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        contentWidth = total
        setMeasuredDimension(
            resolveSize(total + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private fun margins(view: View) = (view.layoutParams as MarginLayoutParams).let { it.leftMargin + it.rightMargin }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val inner = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            x += lp.leftMargin
            // Vertically centred in the row.
            val top = paddingTop + lp.topMargin + (inner - lp.topMargin - lp.bottomMargin - child.measuredHeight) / 2
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.rightMargin
        }
        if (currentItemIndex < 0 && childCount > 0) post { if (currentItemIndex < 0) setCurrentItem(0) }
    }

    private fun maxScroll() = max(0, contentWidth + paddingLeft + paddingRight - width)

    private fun scrollToTab(index: Int) {
        val child = getChildAt(index)
        val target = when {
            child.right > scrollX + width -> child.right - width + paddingRight
            child.left < scrollX -> child.left - paddingLeft
            else -> return
        }
        scrollTo(target.coerceIn(0, maxScroll()), 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (maxScroll() > 0 && abs(ev.x - downX) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                scrollTo((scrollX + (lastX - event.x).toInt()).coerceIn(0, maxScroll()), 0)
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    override fun generateDefaultLayoutParams() =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams) =
        if (p is MarginLayoutParams) LayoutParams(p) else LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    class LayoutParams : FrameLayout.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: MarginLayoutParams) : super(source)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }
}

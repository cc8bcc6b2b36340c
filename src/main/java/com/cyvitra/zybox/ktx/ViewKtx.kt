/*
 * View visibility and selection helpers. The vararg versions skip null entries, so views that may
 * be absent can be passed without checks. The WebView helper turns scroll bars and dragging off or
 * on together.
 */
package com.cyvitra.zybox.ktx

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

/**
 * A null flag counts as false, so null hides the view.
 */
fun View.visibleOrGone(flag: Boolean?) {
    this.visibility = if (flag == true) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(flag: Boolean?) {
    this.visibility = if (flag == true) View.VISIBLE else View.INVISIBLE
}

fun visibleViews(vararg views: View?){
    views.forEach { it?.visible() }
}

fun goneViews(vararg views: View?){
    views.forEach { it?.gone() }
}

fun invisibleViews(vararg views: View?){
    views.forEach { it?.invisible() }
}

fun visibleOrGoneViews(flag: Boolean, vararg views: View?){
    if (flag) visibleViews(*views) else goneViews(*views)
}

/**
 * The two arrays swap roles by flag. With true, the first array is shown and the second is gone.
 * With false, the first is gone and the second is shown.
 */
fun visibleOrGoneViews(flag: Boolean, visibleViews: Array<View>?, goneViews: Array<View>?){
    if (flag) {
        visibleViews?.forEach {it.visible()}
        goneViews?.indices?.forEach {goneViews[it].gone()}
    } else {
        visibleViews?.forEach {it.gone()}
        goneViews?.indices?.forEach {goneViews[it].visible()}
    }
}

fun selectedViews(isSelected: Boolean, vararg views: View?) {
    views.forEach { it?.isSelected = isSelected }
}

/**
 * The flag goes straight into the scroll bar and scroll container settings. The default false
 * hides both scroll bars and installs a listener that eats drags. True shows them again and
 * removes the listener.
 */
fun WebView.disabledScroll(disable: Boolean = false) {
    this.isVerticalScrollBarEnabled = disable
    this.isHorizontalScrollBarEnabled = disable
    this.isScrollContainer = disable
    if (!disable) {
        // Returning true only for ACTION_MOVE consumes drag moves while taps and other events
        // still reach the WebView.
        this.setOnTouchListener { _, event-> event?.action == MotionEvent.ACTION_MOVE }
    } else {
        this.setOnTouchListener(null)
    }
}

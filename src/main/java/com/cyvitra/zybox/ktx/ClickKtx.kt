package com.cyvitra.zybox.ktx

import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.Group
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager

/** A click listener that ignores a second click within 500 ms. */
fun View.clickListener(listener: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            listener(it)
        }
    }
}

/** One listener on several views; it gets the clicked view. */
@JvmName("addClickListenerToViews")
fun addViewsClickListener(vararg views: View, listener: (View) -> Unit) = views.addViewsClickListener(listener)

fun Array<out View>.addViewsClickListener(listener: (View) -> Unit) = forEach { it.clickListener(listener) }

/** The listener on every view the group refers to. */
fun Group.addOnClickListener(listener: (View) -> Unit) {
    val root = parent as View
    referencedIds.forEach { root.findViewById<View>(it)?.clickListener(listener) }
}

/** A click that asks to sign in first when nobody is signed in. */
fun View.interceptLoginClickListener(listener: (View) -> Unit) = clickListener {
    if (UserManager.isLogin()) listener(it) else LoginManager.openUserLogin(it.context)
}

fun interceptLoginClickListener(vararg views: View, listener: (View) -> Unit) = views.forEach { it.interceptLoginClickListener(listener) }

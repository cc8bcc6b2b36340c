// Stand-in for ViewBindingKTX (com.dylanc.viewbinding, not served by any registry): only the members this project calls.
package com.dylanc.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binds this view with `VB.bind(View)`. */
inline fun <reified VB : ViewBinding> View.getBinding(): VB =
    VB::class.java.getMethod("bind", View::class.java).invoke(null, this) as VB

// Stand-in for BRV (com.drake.brv, not served by any registry): only the members this project calls.
package com.drake.brv.listener

import android.view.View

interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}

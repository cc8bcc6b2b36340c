/*
 * Opens the configured desktop link on click, and does nothing when the config or link is null.
 */
package com.cyvitra.zybox.ui.dialog

import android.view.View
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager

object AddDesktopClickListener : (View) -> Unit{

    override fun invoke(it: View) {
        GlobalParameter.boxConfig?.desk_url?.let { url->
            SchemeManager.open(url)
        }
    }

}

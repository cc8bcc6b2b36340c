// Stand-in for StateLayout (com.drake.statelayout, not served by any registry): only the members this project calls.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

/** Layouts every StateLayout shows for its states; set once by the application. */
object StateConfig {
    @LayoutRes
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
}

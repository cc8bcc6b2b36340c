/*
 * Sends a follow or unfollow request for a forum user, keeps the tapped view disabled until the
 * answer arrives, then passes the outcome to the caller.
 */
package com.cyvitra.zybox.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2

/** Follows a forum user, or unfollows when [isFollow]; [view] takes no clicks meanwhile. */
object BBSCommonAttentionUser {
    fun doAttention(activity: FragmentActivity, view: View, isFollow: Boolean, userId: String, callback: (Boolean) -> Unit) {
        view.isEnabled = false
        AFApiCore.bbsPostRequest(
            if (isFollow) "api/v3/follow.delete" else "api/v3/follow.create",
            if (isFollow) mapOf("id" to userId, "type" to 1) else mapOf("toUserId" to userId),
            LifecyclePlainTextResult2(activity, HttpX.IPlainTextResult {
                view.isEnabled = true
                // A failed answer shows its message. The callback gets the outcome either way.
                if (!it.isSuccess) ToastUtils.showShort(it.display())
                callback(it.isSuccess)
            })
        )
    }
}

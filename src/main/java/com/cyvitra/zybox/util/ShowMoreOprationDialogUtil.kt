/*
 * Shows the forum "more operations" popup for a thread or one of its posts, built with XPopup
 * around MoreOprationDialog. The thread-only overload forwards to the full one with no post id and
 * with approve and delete turned off. The full overload checks the context and the login state
 * before building the dialog. The callback goes to the dialog unchanged, so the dialog decides
 * when to call it and with what status.
 */
package com.cyvitra.zybox.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.lxj.xpopup.XPopup

class ShowMoreOprationDialogUtil {

    companion object {
        fun showMoreOprationDialog(
            context: Context,
            ability: BbsThreadModel.Ability?,
            threadId: String,
            isTop: Boolean = false,
            isEssence: Boolean = false,
            isHot: Boolean = false,
            isSink: Boolean = false,
            callback: ((status: Int) -> Unit)?
        ) {
            // The four status flags keep their positions after the three added arguments, so
            // callers of this overload get the same flags they passed.
            showMoreOprationDialog(
                context,
                ability,
                threadId,
                null,
                false,
                false,
                isTop, isEssence, isHot, isSink,
                callback
            )
        }


        fun showMoreOprationDialog(
            context: Context,
            ability: BbsThreadModel.Ability?,
            threadId: String,
            postId: String?,
            canApprove: Boolean,
            canDelete: Boolean,
            isTop: Boolean = false,
            isEssence: Boolean = false,
            isHot: Boolean = false,
            isSink: Boolean = false,
            callback: ((status: Int) -> Unit)?
        ) {

            // Any other context returns quietly, and nothing is shown.
            if (context !is LifecycleOwner) {
                return
            }

            // Only shown to logged-in users that have a forum account
            if (UserManager.loginUser != null && UserManager.loginUser?.bbsUser != null) {
                // Dragging the popup is turned off.
                XPopup.Builder(context)
                    .enableDrag(false)
                    .asCustom(
                        MoreOprationDialog(
                            context,
                            ability,
                            threadId,
                            postId,
                            canApprove,
                            canDelete,
                            isTop, isEssence, isHot, isSink,
                            callback
                        )
                    )
                    .show()
            }
        }
    }
}

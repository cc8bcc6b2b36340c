/*
 * Subscribes the user to a game's pre-order, showing a confirmation dialog first when the code
 * calls for it. preOrder always shows the dialog when a project name is given. Without one, it
 * shows the dialog unless today's no-remind flag is set in SharedPreferences, and otherwise sends
 * the request at once. In every dialog case the request runs only from the dialog's confirm
 * lambda. doRequest posts the game's package_id to the subscribe endpoint and hands the reply to
 * GamePreOrderDoRequest together with the optional callback.
 */
package com.cyvitra.zybox.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.dialog.GamePreOrderDialog
import com.lxj.xpopup.XPopup
import java.util.Date

object GamePreOrderUtil {

    fun preOrder(context: Context, gameEntity: GameEntity, projectName: String? = null, gamePreOrderCallback: (() -> Unit)? = null) {
        if (!projectName.isNullOrEmpty()) {
            XPopup.Builder(context)
                    .enableDrag(false)
                    .asCustom(
                            GamePreOrderDialog(
                                    context,
                                    projectName,
                                    {
                                        doRequest(context, gameEntity, gamePreOrderCallback)
                                    }
                            )
                    ).show()
        } else {
            // The key is today's date as yyyy-MM-dd followed by "_noremind", so a flag stored
            // under an earlier day's key is not read and the dialog returns the next day.
            if (!SPUtils.getInstance().getBoolean("${DateTimeUtil.formatDate(Date(), "yyyy-MM-dd")}_noremind", false)) {
                XPopup.Builder(context)
                        .enableDrag(false)
                        .asCustom(
                                GamePreOrderDialog(context) {
                                    doRequest(context, gameEntity, gamePreOrderCallback)
                                }
                        ).show()
            } else {
                doRequest(context, gameEntity, gamePreOrderCallback)
            }

        }

    }

    private fun doRequest(context: Context, gameEntity: GameEntity, gamePreOrderCallback: (() -> Unit)? = null) {
        val params = ParamsX.on()
                .put("package_id", gameEntity.package_id)
                .map()
        // The context must also be a LifecycleOwner, such as an Activity, or the cast below throws
        // ClassCastException before any request is sent.
        AFApiCore.boxRequest(
                "api/user/game/subscribe",
                params,
                LifecyclePlainTextResult(
                        context as LifecycleOwner,
                        GamePreOrderDoRequest(gameEntity, gamePreOrderCallback, context)
                )
        )
    }

}

package com.cyvitra.zybox.ui.activity

import android.graphics.BitmapFactory
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The picture picked as avatar on the settings screen: it is shrunk below the upload limit, sent
 * (as base64 JPEG) to the user centre, and the new avatar is stored on the login user and
 * announced (UserInfo event), which redraws the screen.
 */
class AvatarResultCallback(private val activity: SettingActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        val media = result.firstOrNull() ?: return
        // The cropped file first, then the compressed one, then the picked one.
        val path = media.cutPath?.takeIf { media.isCut } ?: media.compressPath?.takeIf { media.isCompressed } ?: media.realPath
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败")
            return
        }
        activity.showLoadingDialog()
        AFApiCore.coreRequest(
            "api/user/set_avatar",
            ParamsX.on().put("avatar", EncodeUtils.base64Encode2String(activity.compressBitmap(bitmap))).map(),
            LifecyclePlainTextResult(activity, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String?) {
                    activity.dismissLoadingDialog()
                    ToastUtils.showShort("修改头像失败")
                }

                override fun onResult(json: String?) {
                    activity.dismissLoadingDialog()
                    val answer = runCatching {
                        GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(json, object : TypeToken<ApiResult<UserInfo>>() {}.type)
                    }.getOrNull()
                    val user = UserManager.getLoginUser()
                    if (answer?.code == 0 && user != null) {
                        val updated = user.copy(avatar = answer.data?.avatar ?: user.avatar)
                        UserManager.setLoginUserWithoutNotify(updated)
                        sendEvent(updated)
                        ToastUtils.showShort("修改头像成功")
                    } else {
                        ToastUtils.showShort(answer?.message ?: "修改头像失败")
                    }
                }
            })
        )
    }

    override fun onCancel() {}
}

/*
 * Bottom sheet that lets a logged-in user pick a gender and sends it to the server. onCreate wires
 * the three options, and each one calls updateGender with its own code. updateGender posts that
 * code and parses the reply. On success it passes the matching label to mOprationCallback, then
 * closes the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogChangeGenderBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView

class SelectGenderDialog @JvmOverloads constructor(context: Context, var mOprationCallback: ((String) -> Unit)? = null) : BottomPopupView(context) {
    private var binding: DialogChangeGenderBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_gender
    }

    override fun onCreate() {
        super.onCreate()
        // This check runs before binding, so a logged-out user gets no listeners and the sheet
        // closes at once.
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }
        binding = DialogChangeGenderBinding.bind(popupImplView)
        binding!!.tvSecret.setOnClickListener {
            updateGender(3)
        }
        binding!!.tvMan.setOnClickListener {
            updateGender(1)
        }
        binding!!.tvWoman.setOnClickListener {
            updateGender(2)
        }
    }
    private fun updateGender(gender: Int) {
        // The code is sent as a string field named gender; for example, tapping tvWoman sends "2".
        AFApiCore.bbsPostRequest("api/v3/users/update.user",
                hashMapOf("gender" to gender.toString()), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
            override fun onResult(rawText: String?) {
                LogUtils.e(rawText)
                // The reply is parsed as a BBSApiResult with an untyped payload, and only its code
                // and message are read.
                val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(rawText, object : TypeToken<BBSApiResult<Any>>() {}.type)
                if (result.code == 0) {
                    ToastUtils.showShort("修改成功")
                    // Maps the sent code back to a label: 1 to 男, 2 to 女, 3 to 保密. Any other code
                    // would match no branch, so the callback would not fire.
                    when (gender) {
                        1 -> {
                            mOprationCallback?.invoke("男")
                        }
                        2 -> {
                            mOprationCallback?.invoke("女")
                        }
                        3 -> {
                            mOprationCallback?.invoke("保密")
                        }
                    }
                } else {
                    ToastUtils.showShort(result.message)
                }
                // Runs for both zero and non-zero result codes, so a server rejection also closes
                // the sheet after its message is shown.
                dismiss()
            }

            // On a request error only the message is shown; the sheet stays open and no callback
            // fires.
            override fun onError(code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }))
    }
}

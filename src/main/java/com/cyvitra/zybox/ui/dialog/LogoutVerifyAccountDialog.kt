/*
 * Bottom sheet collecting the real name and 18-digit ID number registered for the account, then
 * sending them to the account reset endpoint. Submit checks the name first and then the ID,
 * stopping with a toast at the first failure. Only when both pass does it build the request map
 * and post it. The reply text is toasted through a lifecycle-bound wrapper, and the sheet stays
 * open so the user can correct the input and send again.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.anfeng.libx.ErrorInfoX
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLogoutVerifyAccountLayoutBinding
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject

class LogoutVerifyAccountDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_logout_verify_account_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogLogoutVerifyAccountLayoutBinding.bind(popupImplView)
        SpanUtils.with(binding.tvTips2)
            .append("请填写")
            .setForegroundColor(ColorUtils.string2Int("#858891"))
            .append("本账号")
            .setForegroundColor(ColorUtils.getColor(R.color.main_color))
            .append("实名登记时的信息")
            .setForegroundColor(ColorUtils.string2Int("#858891"))
            .create()
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSubmit.setOnClickListener {
            // The name may contain only Chinese characters, the listed dot separators and the two
            // extra code points in the class.
            if (!RegexUtils.isMatch("^[\\u4e00-\\u9fa5.·•\u36c3\u4dae]{0,}$", binding.etName.text)) {
                ToastUtils.showShort("请输入正确的姓名")
                return@setOnClickListener
            }
            // RegexUtils.isIDCard18 checks the 18-character ID format, so a 15-digit number fails
            // here.
            if (!RegexUtils.isIDCard18(binding.etCode.text)) {
                ToastUtils.showShort("请输入正确的身份证号")
                return@setOnClickListener
            }
            val map = HashMap<String, Any>()
            // The keys name and card_no are the fields this request sends.
            map["name"] = binding.etName.text
            map["card_no"] = binding.etCode.text
            // The context must implement LifecycleOwner for this cast to succeed.
            val owner = context as LifecycleOwner
            val result = object : HttpX.IPlainTextResult {
                override fun onPlainTextResult(plainText: String?, json: JSONObject?, error: ErrorInfoX?) {
                    ToastUtils.showShort(plainText)
                }
            }
            AFApiCore.coreRequest("api/user/reset_account/request", map, LifecyclePlainTextResult(owner, result))
        }
    }
}

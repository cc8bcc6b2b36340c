/*
 * Lets a logged-in user set an initial password and then forces them to log in again. A text
 * watcher enables the confirm button only while the entry is 6 to 20 characters long. The confirm
 * button sends an MD5 digest of the entry to the server. On result code 0 a reminder dialog
 * follows, and each branch of its callback, including a permission request, ends in
 * showLogoutDialog. Request errors and nonzero codes are only shown as messages.
 */
package com.cyvitra.zybox.ui.activity

import android.Manifest
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySettingPasswordLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.MessageCenterDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class SettingPasswordActivity : BaseActivity<ActivitySettingPasswordLayoutBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }
        // A null login user sets null text, which leaves the label empty.
        binding.tvPass.text = UserManager.loginUser?.uid
        // The watcher fires only on edits, so the button must start disabled, or an untouched
        // empty field could be submitted.
        ViewUtils.setViewEnabled(binding.tvConfirm, false)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val intRange = 6..20
                // A null text gives a null length, which is not in the range, so the button is
                // disabled. For example, 5 characters disable it, while 6 or 20 enable it.
                if (text?.length in intRange) {
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_22_radius_main_color_bg)
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.default_button_color))
                }else{
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_disable_btn_bg)
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.text_gray))
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.tvConfirm.clickListener {
            showLoadingDialog()
            // The raw text is hashed and the hex digest is lowercased before sending, so the
            // plaintext never leaves the device.
            val params = hashMapOf("password" to EncryptUtils.encryptMD5ToString(binding.etPassword.text.toString()).lowercase())
            // The first lambda handles transport or request failures and the second receives the
            // raw response JSON.
            coreRequest("api/user/reset_password/initial", params, {errorCode, errorMsg ->
                dismissLoadingDialog()
                showCenterMessage(errorMsg)
            },{json ->
                dismissLoadingDialog()
                // The TypeToken keeps the generic ApiResult<Any> type for Gson. The result may be
                // null for an empty body.
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(json, object : TypeToken<ApiResult<Any>>() {}.type)
                // Only code 0 counts as success. Any other code, or a null result, toasts the
                // server message, which may itself be null.
                if (apiResult != null && apiResult.code == 0) {
                    createGeneralDialog(this).asCustom(SureCancelDialog(this
                        , StringUtils.getString(R.string.warm_reminder)
                        , StringUtils.getString(R.string.password_save_permission_request)
                        , cancelText = null,sureText = StringUtils.getString(R.string.agree),showCancel = true){
                        if (it == SureCancelDialog.TYPE_SURE) {
                            // The permission outcome does not change the flow, since both
                            // callbacks lead to the same logout dialog.
                            XXPermissions.with(this).permission(Manifest.permission.READ_MEDIA_IMAGES).request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                                    showLogoutDialog()
                                }

                                // 拒绝授权时同样需要重新登录
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    showLogoutDialog()
                                }
                            })
                        }else{
                            // Any result other than TYPE_SURE skips the permission request and
                            // goes straight to the logout dialog.
                            showLogoutDialog()
                        }
                    }).show()
                }else{
                    ToastUtils.showShort(apiResult?.message)
                }
            })
        }
    }

    /**
     * UserManager.logout runs only from this dialog's confirm callback, so the session stays
     * active until the user acknowledges the message.
     */
    private fun showLogoutDialog() {
        createGeneralDialog(this).asCustom(MessageCenterDialog(this,"密码设置成功，请重新登录"){
            UserManager.logout()
        }).show()
    }
}

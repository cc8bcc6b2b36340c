/*
 * Lets the logged-in user edit their nickname. The field starts with the cached nickname, and a
 * text watcher keeps the save button and clear icon in step with whether the text is blank. The
 * save click checks the text for punctuation with inputJudge, then checks that its length is 2 to
 * 10 characters, and only then posts it. On a success code the cached login user is updated and
 * broadcast through sendEvent, and the screen closes; any other result shows the server's message.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.sendEvent
import com.cyvitra.zybox.databinding.ActivityModifyNickNameBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

class ModifyNickNameActivity : BaseActivity<ActivityModifyNickNameBinding>() {

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this, true) }
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Whitespace-only text counts as empty, so "   " disables save and hides the clear
                // icon just like an empty field.
                val isEmpty = s == null || s.isBlank()
                binding.tvSave.isEnabled = !isEmpty
                binding.ivRemove.visibleOrGone(!isEmpty)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The watcher is registered before this call, so the initial text already sets the save
        // button and clear icon; the cursor is then moved to the end.
        binding.etName.setText(UserManager.getLoginUser()?.nickname)
        binding.etName.setSelection(binding.etName.text.length)
        KeyboardUtils.showSoftInput(binding.etName)
        binding.tvSave.setOnClickListener {
            StatisticManager.myPageSettingModifyNickNameClick()
            if (binding.tvSave.isEnabled) {
                // The punctuation check runs before the length check, so "a!" gets the
                // invalid-name toast rather than the too-short one.
                if (inputJudge(binding.etName.text.toString())) {
                    ToastUtils.showShort("请输入正确中文或英文名")
                } else {
                    when {
                        // Length counts the UTF-16 chars of the raw text, spaces included: "ab"
                        // passes, "a" is too short and an 11-character name is too long.
                        binding.etName.text.length < 2 -> ToastUtils.showShort("请输入两个字符以上昵称")
                        binding.etName.text.length > 10 -> ToastUtils.showShort("请输入十个字符以内昵称")
                        else -> {
                            updateNickName()
                        }
                    }
                }
            } else {
                ToastUtils.showShort("昵称不能为空")
            }
        }
        binding.ivRemove.setOnClickListener { binding.etName.setText("") }
        binding.tvService.setOnClickListener {
            // Only a non-blank customer_url from the box config opens the service link, and the
            // keyboard is hidden before it opens.
            GlobalParameter.getBoxConfig()?.customer_url?.let {
                if (it.isNotBlank()) {
                    KeyboardUtils.hideSoftInput(this)
                    SchemeManager.open(it)
                }
            }
        }
    }

    private fun updateNickName() {
        showLoadingDialog()
        AFApiCore.coreRequest(
            "api/user/set_nickname",
            ParamsX.on().put("nickname", binding.etName.getText()).map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort("修改昵称失败")
                    dismissLoadingDialog()
                }

                override fun onResult(json: String?) {
                    dismissLoadingDialog()
                    // Only code and message of the parsed result are used; the UserInfo payload is
                    // not read.
                    val mApiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(json, object : TypeToken<ApiResult<UserInfo>>() {}.type)
                    if (mApiResult != null && mApiResult.code == 0) {
                        // The cached user takes the locally typed text, not a value from the
                        // response, and sendEvent then broadcasts that updated user object.
                        UserManager.getLoginUser()?.nickname = binding.etName.text.toString()
                        UserManager.getLoginUser()?.sendEvent()
                        ToastUtils.showShort("修改昵称成功")
                        ActivityUtils.finishActivity(this@ModifyNickNameActivity, true)
                    } else {
                        ToastUtils.showShort(mApiResult?.message)
                    }
                }

            })
        )
    }

    // True when the text contains any special character
    private fun inputJudge(str: String): Boolean {
        // find() succeeds on the first match anywhere, so one listed ASCII or full-width symbol at
        // any position makes this true; the pattern is compiled on every call.
        return Pattern
                .compile(speChat)
                .matcher(str)
                .find()
    }

    companion object {
        private const val speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
    }
}

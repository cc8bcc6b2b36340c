/*
 * Shows either the user's existing real-name record or a form to submit one, chosen by the cached
 * isReal flag. The verified branch fetches user info and shows the masked name and the card
 * number. The form branch enables confirm only when both fields are non-blank, checks the name
 * pattern and the 18-digit ID format locally, then posts both to the attest endpoint. A successful
 * attest marks the cached user verified and broadcasts the user plus AttestEvent(0). The finish
 * override emits AttestEvent(1) whenever the cached user is absent or still unverified at that
 * point.
 */
package com.cyvitra.zybox.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.sendEvent
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.AttestEvent
import com.cyvitra.zybox.model.UserDetailInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.databinding.ActivityRealNameBinding
import com.google.gson.reflect.TypeToken

class RealNameActivity : BaseActivity<ActivityRealNameBinding>() {

    override fun initActivity() {
        initView()
    }

    private fun initView() {
        // The back icon shows unless the caller passes closable=false; a missing extra and a
        // missing extras bundle both count as closable.
        val closable = intent.extras?.getBoolean("closable", true) ?: true
        binding.ivBack.visibleOrGone(closable)
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this, true) }
        // The !! makes this screen require a logged-in user; with none, it throws here.
        val user = UserManager.getLoginUser()!!
        if (user.isReal) {
            binding.alreadyRealNameLayout.root.visible()
            showLoadingDialog()
            AFApiCore.coreRequest("api/user/info", null, LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(json: String?) {
                    dismissLoadingDialog()
                    val mApiResult = GsonUtils.getGson().fromJson<ApiResult<UserDetailInfo>>(json, object : TypeToken<ApiResult<UserDetailInfo>>() {}.type)
                    if (mApiResult != null && mApiResult.code == 0) {
                        // A success code with null data throws here through !!.
                        val realName = mApiResult.data!!.real_name
                        if (realName?.isNotBlank() == true) {
                            // hideChar gets indices 1..lastIndex, so only index 0 lies outside the
                            // range. For a three-character name the range is 1..2, and for a
                            // one-character name the range 1..0 is empty.
                            binding.alreadyRealNameLayout.tvName.setText(realName.hideChar(1..realName.lastIndex))
                        }
                        binding.alreadyRealNameLayout.tvCode.setText(mApiResult.data!!.card_no)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    dismissLoadingDialog()
                }

            }))
        } else {
            binding.unRealNameLayout.root.visible()
            binding.unRealNameLayout.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshConfirmEnable()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            binding.unRealNameLayout.etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    refreshConfirmEnable()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            binding.unRealNameLayout.tvRealName.setOnClickListener {
                StatisticManager.myPageSettingCertificationConfirmClick()
                if (!RegexUtils.isMatch("^[\u4e00-\u9fa5.·•\u36c3\u4dae]{0,}\$", binding.unRealNameLayout.etName.getText())) {
                    ToastUtils.showShort("请输入正确的姓名")
                } else {
                    // The ID number is checked only after the name passes, so a bad name hides any
                    // ID error.
                    if (!RegexUtils.isIDCard18(binding.unRealNameLayout.etCode.text)) {
                        ToastUtils.showShort("请输入正确的身份证号")
                    } else {
                        showLoadingDialog()
                        AFApiCore.coreRequest("api/user/attest", ParamsX.on().put("name", binding.unRealNameLayout.etName.getText()).put("card_no", binding.unRealNameLayout.etCode.getText()).map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                            override fun onResult(json: String?) {
                                dismissLoadingDialog()
                                val mApiResult = GsonUtils.getGson().fromJson<ApiResult<UserInfo>>(json, object : TypeToken<ApiResult<UserInfo>>() {}.type)
                                if (mApiResult != null && mApiResult.code == 0) {
                                    // isReal must be set before finishActivity, because the finish
                                    // override reads it; if it were still false, a successful
                                    // attest would also emit AttestEvent(1).
                                    UserManager.getLoginUser()?.realName = binding.unRealNameLayout.etName.text.toString()
                                    UserManager.getLoginUser()?.isReal = true
                                    UserManager.getLoginUser()?.sendEvent()
                                    AttestEvent(0).sendEvent()
                                    ToastUtils.showShort("实名认证成功")
                                    ActivityUtils.finishActivity(this@RealNameActivity, true)
                                } else {
                                    ToastUtils.showShort(mApiResult?.message)
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                ToastUtils.showShort("实名认证不通过，请重新输入")
                                dismissLoadingDialog()
                            }
                        }))
                    }
                }
            }
        }
    }

    /**
     * Called from both watchers, so each keystroke in either field recomputes the state from both
     * fields.
     */
    private fun refreshConfirmEnable() {
        binding.unRealNameLayout.tvRealName.isEnabled = !binding.unRealNameLayout.etName.getText()
            .isNullOrBlank() && !binding.unRealNameLayout.etCode.getText().isNullOrBlank()
    }

    /**
     * Runs on every finish of this screen, including the success path and the back icon, after the
     * superclass finish.
     */
    override fun finish() {
        super.finish()
        val loginUser = UserManager.getLoginUser()
        if (loginUser == null || !loginUser.isReal) {
            AttestEvent(1).sendEvent()
        }
    }
}

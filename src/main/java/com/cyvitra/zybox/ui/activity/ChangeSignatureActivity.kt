/*
 * Lets the user edit a profile signature of up to 130 characters while a live counter shows the
 * length, then posts it to the bbs update endpoint. Callers start the screen through
 * startChangeSignatureActivity, which stores the callback in the companion object. On a successful
 * save, the returned user info is passed to that callback and the screen closes. The stored
 * callback is cleared once the activity finishes.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.databinding.ActivityChangeSignatureBinding
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.TopicDetailActivity.BBSUserInfo
import com.cyvitra.zybox.ui.base.BaseActivity

class ChangeSignatureActivity : BaseActivity<ActivityChangeSignatureBinding>() {

    /**
     * Holds the latest text from the watcher; change() sends whatever this holds.
     */
    private var signature: String? = ""
    private var maxTopicTitleInputLength = 130


    override fun initActivity() {
        // LengthFilter also truncates pasted text, so signature never exceeds 130 characters, and
        // the counter shows at most "130/130".
        binding.etSignature.filters= arrayOf<InputFilter>(InputFilter.LengthFilter(
            maxTopicTitleInputLength)
        )
        binding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                signature = s.toString()
                binding.tvCount.setText("${s?.length}/$maxTopicTitleInputLength")
            }

        })
        // The watcher is attached before setText, so loading the initial text also fires
        // afterTextChanged, which fills the counter (for example "12/130" for twelve characters)
        // and reassigns signature.
        signature = intent.getStringExtra("signature")
        binding.etSignature.setText(signature)
        // Places the caret after the loaded text so typing appends to it.
        binding.etSignature.setSelection(binding.etSignature.text.length)
        binding.tvSure.setOnClickListener {
            change()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        KeyboardUtils.showSoftInput(binding.etSignature)
    }

    private fun change() {
        AFApiCore.bbsPostRequest(
            "api/v3/users/update.user",
            mapOf("signature" to signature),
            true,
            LifecyclePlainTextResult2(
                this@ChangeSignatureActivity,
                object : HttpX.IPlainTextResult {
                    override fun onResult(text: String?) {
                        // A code of 0 counts as success; any other code only shows the server's
                        // message, and the screen stays open for another try.
                        val result: BBSApiResult<BBSUserInfo> =
                            GsonUtils.getGson().fromJson(text, object :
                                TypeToken<BBSApiResult<BBSUserInfo?>?>() {}.type)
                        if (result.code == 0) {
                            ToastUtils.showShort("保存成功")
                            mCallback?.invoke(result.data)
                            finish()
                        } else {
                            ToastUtils.showShort(result.message)
                        }
                    }

                    // Network or request errors only show a toast; the edited text stays in place.
                    override fun onError(code: Int, message: String?) {
                        ToastUtils.showShort(message)
                    }
                })
        )
    }

    /**
     * When the activity is recreated after a configuration change, isFinishing is false, so the
     * new instance still holds the same callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The caller's callback is dropped once the screen is closed for good.
        if (isFinishing) mCallback = null
    }

    companion object{

        /**
         * There is a single static slot, so starting the screen a second time replaces the earlier
         * caller's callback.
         */
        var mCallback : ((BBSUserInfo) ->Unit)?=null

        fun startChangeSignatureActivity(context: Context, signature: String?, callback : (BBSUserInfo) ->Unit) {
            mCallback = callback
            context.startActivity(Intent(context, ChangeSignatureActivity::class.java).putExtra("signature", signature))
        }

    }


}

/*
 * Shows a centered confirmation popup with a title, a message and sure and cancel buttons, and
 * reports the tapped button to a callback as TYPE_CANCEL or TYPE_SURE. The secondary constructor
 * stores the texts and the callback in fields, and onCreate reads them when the popup is built, so
 * they must be set before it is shown. When UserManager.isLogin() is false, onCreate closes the
 * popup at once and builds nothing. In landscape the popup is capped at 60% of the app width.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCommonSurecancelBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class SureCancelDialog(context: Context) : CenterPopupView(context) {

    private lateinit var  binding : DialogCommonSurecancelBinding
    private var mTipTop: String = "提示"//顶部提示
    private var mCancelText: String? = "取消"//取消按钮文字
    private var mSureText: String? = "确定"//确定按钮文字
    private var mShowCancel: Boolean = true//是否显示取消按钮
    private var mMessage: String? = null//消息内容
    private var mOprationCallback: ((type: Int) -> Unit)? = null//按钮点击回调

    constructor(
        context: Context,
        tipTop: String = "提示",
        message: String?,
        cancelText: String? = "取消",
        sureText: String? = "确定",
        showCancel: Boolean = true,
        callback: ((type: Int) -> Unit)? = null,
    ) : this(context) {
        mTipTop = tipTop
        mMessage = message
        mCancelText = cancelText
        mSureText = sureText
        mShowCancel = showCancel
        mOprationCallback = callback
    }

    override fun onCreate() {
        super.onCreate()
        // Returning here skips the bind, so binding stays uninitialized and no click listener is
        // ever set.
        if (!UserManager.isLogin()){//确保在登录的情况下调用
            dismiss()
            return
        }
        binding= DialogCommonSurecancelBinding.bind(popupImplView)
        binding.tvTiptop.text= mTipTop
        binding.tvMessage.text= mMessage
        binding.tvSure.text= mSureText
        binding.tvCancel.text = mCancelText
        // With showCancel false only the sure button is visible, so the callback can only receive
        // TYPE_SURE.
        binding.tvCancel.visibleOrGone(mShowCancel)
        binding.tvCancel.setOnClickListener {
            // The callback runs from dismissWith's completion block, so the caller acts only once
            // the popup has closed.
            dismissWith {
                mOprationCallback?.invoke(TYPE_CANCEL)
            }
        }
        binding.tvSure.setOnClickListener {
            dismissWith {
                mOprationCallback?.invoke(TYPE_SURE)
            }
        }
    }
    override fun getMaxWidth(): Int {
        if (ScreenUtils.isLandscape()){
            // For example, an app width of 1000 px in landscape gives a maximum width of 600 px.
            return (XPopupUtils.getAppWidth(context)*0.6f).roundToInt()
        }
        return XPopupUtils.getAppWidth(context)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_surecancel
    }

    companion object{
        const val TYPE_CANCEL = 1
        const val TYPE_SURE = 2
    }
}

/*
 * Dialog helpers built on XPopup and the Umeng share kit. The Fragment, View and two-argument
 * showCenterMessage forms all resolve a Context and end in the Context form, which wraps a
 * SureCancelDialog in an XPopup builder. showAlertDialog also goes through that path. The share
 * dialog is an AlertDialog list whose first rows start a share and whose last row copies the link.
 */
package com.cyvitra.zybox.ktx

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.lxj.xpopup.XPopup
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

fun Context.createGeneralDialog(): XPopup.Builder = XPopup.Builder(this)

/**
 * The JvmName keeps this top-level function's JVM signature distinct from the extension above when
 * called from Java.
 */
@JvmName("createGeneralDialogOf")
fun createGeneralDialog(context: Context) = context.createGeneralDialog()

/** Builder of the bottom dialogs. */
fun Context.createDialog(): XPopup.Builder = XPopup.Builder(this)

/** A centred message; with [onConfirm] it gets a cancel button too. */
fun Context.showCenterMessage(msg: String?, confirmText: String? = null, onConfirm: (() -> Unit)? = null) {
    // The cancel button appears only when onConfirm is non-null. Because showAlertDialog passes an
    // empty lambda when none is given, its dialogs always have a cancel button.
    createGeneralDialog().asCustom(
        SureCancelDialog(this, message = msg, sureText = confirmText ?: "确定", showCancel = onConfirm != null) {
            // The callback receives the button type, and only the confirm type runs onConfirm. A
            // cancel just closes the dialog.
            if (it == SureCancelDialog.TYPE_SURE) onConfirm?.invoke()
        }
    ).show()
}

fun Fragment.showCenterMessage(msg: String?, confirmText: String? = null, onConfirm: (() -> Unit)? = null) =
    requireContext().showCenterMessage(msg, confirmText, onConfirm)

fun View.showCenterMessage(msg: String?, confirmText: String? = null, onConfirm: (() -> Unit)? = null) =
    context.showCenterMessage(msg, confirmText, onConfirm)

/**
 * Passes null confirmText, so the Context form falls back to its default confirm label.
 */
fun showCenterMessage(view: View, msg: String?, onConfirm: (() -> Unit)? = null) = view.showCenterMessage(msg, null, onConfirm)

/** Asks to confirm [content]; [onCommit] runs on the confirm button. */
fun Context.showAlertDialog(content: String, onCommit: (() -> Unit)? = null, commitBtn: String = "确定") =
    showCenterMessage(content, commitBtn, onCommit ?: {})

/** Lets the user pick where to share; [config] adds the content to the share. */
fun Fragment.showShareDialog(url: String?, config: ShareAction.() -> Unit) {
    // Rows 0 to 2 of the list map by index to these platforms, so the labels below must stay in
    // the same order. The extra last row has index platforms.size.
    val platforms = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
    AlertDialog.Builder(requireActivity())
        .setItems(arrayOf("微信好友", "朋友圈", "QQ", "复制链接")) { _, which ->
            if (which == platforms.size) {
                // The copy row shares nothing, and the return skips building a ShareAction, whose
                // platforms[which] would be out of range for this index.
                ClipboardUtils.copyText(url)
                ToastUtils.showShort("链接已复制")
                return@setItems
            }
            // config is applied after the platform is set and before the callback, so it adds the
            // content; a config that set a callback itself would be overridden by this one.
            ShareAction(requireActivity()).setPlatform(platforms[which]).apply(config).setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {}

                override fun onResult(platform: SHARE_MEDIA?) = ToastUtils.showShort("分享成功")

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) = ToastUtils.showShort("分享失败")

                override fun onCancel(platform: SHARE_MEDIA?) = ToastUtils.showShort("分享取消")
            }).share()
        }
        .show()
}

/** Shows the dialog even after the state was saved (does not call show()). */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    // A DialogFragment added without a container shows its dialog itself. The commit is
    // asynchronous, so the dialog appears once the transaction runs.
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}

/*
 * Shows a centered message on the shared sure/cancel layout. The cancel button is hidden, so the
 * confirm button, which closes the popup and then runs onOk, is the only way forward.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCommonSurecancelBinding
import com.cyvitra.zybox.ktx.gone
import com.lxj.xpopup.core.CenterPopupView

/**
 * A message with a single confirm button; onOk runs once the dialog has closed.
 */
class MessageCenterDialog(context: Context, private val msg: String, private val onOk: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_common_surecancel
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogCommonSurecancelBinding.bind(popupImplView)
        binding.tvMessage.text = msg
        binding.tvCancel.gone()
        binding.tvSure.setOnClickListener {
            // dismissWith holds onOk back until the popup has finished closing, so onOk can open
            // another popup or page without overlapping this one.
            dismissWith { onOk() }
        }
    }
}

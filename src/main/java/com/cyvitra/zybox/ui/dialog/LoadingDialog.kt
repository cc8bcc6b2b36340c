package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The "加载中" spinner BaseActivity and BaseFragment show while a request runs.
 */
class LoadingDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }
}

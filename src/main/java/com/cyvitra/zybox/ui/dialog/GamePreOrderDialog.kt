/*
 * Bottom sheet asking the user to pre-order a game, shown either with a message naming the project
 * or with a "don't remind me" toggle instead. After onCreate binds the layout, the confirm button
 * dismisses the sheet, stores a per-day no-remind flag in SPUtils if the toggle is selected, then
 * calls the callback with 0. Cancel only dismisses.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGameSubscribeBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.util.DateTimeUtil
import com.lxj.xpopup.core.BottomPopupView
import java.util.Date

/**
 * GamePreOrderDialog
 * @property mProjectName String?
 * @property mCallBack Function1<Int, Unit>?
 * @property binding DialogGameSubscribeBinding
 * @constructor
 */
class GamePreOrderDialog(context: Context) : BottomPopupView(context) {

    private lateinit var binding: DialogGameSubscribeBinding
    private var mProjectName: String? = null
    /**
     * Invoked with 0 only from the confirm button; cancel never calls it.
     */
    private var mCallBack: ((Int) -> Unit)? = null

    constructor(context: Context, projectName: String? = null, callBack: ((Int) -> Unit)?) : this(context) {
        mProjectName = projectName
        mCallBack = callBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_subscribe
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogGameSubscribeBinding.bind(popupImplView)

        // The toggle keeps its on/off state in the view's selected flag, which the confirm handler
        // reads later.
        binding.cckNoremind.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // Without a host activity the sheet closes here, before the buttons get any listeners.
        if (activity == null) {
            dismiss()
            return
        }

        binding.cckNoremind.visible()
        binding.tvWelfareMsg.gone()

        // A non-empty project name switches to the pre-order message and hides the toggle, so no
        // flag can be saved on that path.
        if (!mProjectName.isNullOrEmpty()) {
            binding.tvWelfareMsg.visible()
            binding.tvWelfareMsg.text = "需要预约" + mProjectName + "才能领取福利\n是否立即预约？"
            binding.cckNoremind.gone()
        }


        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvSure.setOnClickListener {
            dismiss()
            if (binding.cckNoremind.isSelected) {
                // Key is today's date as yyyy-MM-dd followed by _noremind, so the flag covers a
                // single calendar day.
                SPUtils.getInstance().put(DateTimeUtil.formatDate(Date(), "yyyy-MM-dd") + "_noremind", true)
            }
            mCallBack?.invoke(0)
        }
    }
}

/*
 * Claims several role-bound gifts at once. Each GiftModel in data gets its own receive request,
 * and all are sent as the popup is created. Every answer overwrites the single description line,
 * so the user sees the last one to arrive. The title joins the names of all items, and setting up
 * the download button is left to the caller through downloadClick.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGiftReceiveBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.net.AFResponseFormat
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.core.CenterPopupView

/**
 * Claims the gifts in data for role_id (api/user/gift/receive; the game sends them to the role).
 * callback gets (gameId, gift, role_id) for each claimed gift. Coupons come here too, but the
 * project has no request to claim one, so they are only shown.
 */
class ServerGiftReceiveDialog(
    context: Context,
    private val data: List<Any>,
    private val gameId: Int,
    private val role_id: String,
    private val isPreorder: Boolean,
    private val downloadClick: (DownloadBtn) -> Unit,
    private val callback: (Int, Any?, String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_receive
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogGiftReceiveBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        // The caller is handed the button to set up, because this popup holds only the game's id,
        // not the game.
        if (isPreorder) binding.btnDownload.gone() else downloadClick(binding.btnDownload)
        binding.tvTitle.text = data.joinToString("、") {
            when (it) {
                is GiftModel -> it.name
                is ReceiveCouponModel -> it.name
                else -> ""
            }
        }
        data.forEach { item ->
            if (item !is GiftModel) {
                binding.tvDesc.text = "代金券暂不支持在此领取"
                return@forEach
            }
            boxRequest(
                "api/user/gift/receive",
                hashMapOf("package_id" to gameId, "id" to item.id, "role_id" to role_id),
                { _, msg -> binding.tvDesc.text = msg ?: "领取失败" }
            ) {
                val result = AFResponseFormat.parse(it)
                if (result.isSuccess) {
                    binding.tvDesc.text = "领取成功，请进入游戏查看"
                    // This runs once for each gift, so several successful claims can reach the
                    // callback.
                    callback(gameId, item, role_id)
                } else {
                    binding.tvDesc.text = result.display()
                }
            }
        }
    }
}

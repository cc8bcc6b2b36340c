/*
 * Shows the claim popup for a gift. If the gift is already marked taken with a code, that code
 * shows at once. Otherwise creating the popup sends the claim request, so every showing of an
 * unclaimed gift claims it. A successful answer fills the code area through showCode and is then
 * reported to the callback. A failure only puts its message in the description line. The download
 * button is set up for the game unless the gift is a preorder one.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGiftReceiveBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.net.AFResponseFormat
import com.lxj.xpopup.core.CenterPopupView

/**
 * Claims a gift that needs no role (api/user/gift/receive) and shows its code to copy; a gift
 * already taken shows the code it has. callback gets (package_id, gift, code) after a claim.
 */
class PublicGiftReceiveDialog(
    context: Context,
    private val model: GiftModel,
    private val game: GameEntity,
    private val isPreorder: Boolean = false,
    private val callback: (Int, GiftModel, String) -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: DialogGiftReceiveBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_receive
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogGiftReceiveBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTitle.text = model.name
        binding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(binding.tvCode.text)
            ToastUtils.showShort("复制成功")
        }
        if (isPreorder) {
            binding.btnDownload.gone()
        } else {
            binding.btnDownload.initState(
                "gift_game_download_click", game.os,
                DownloadExtendInfo(
                    packageName = game.`package`,
                    appName = game.name,
                    appIcon = game.icon,
                    downloadUrl = game.download_url,
                    gameId = game.package_id,
                    version = game.app_version
                ),
                game.packages
            )
        }
        // A gift marked taken but with a blank code falls through to a new claim request.
        if (model.is_get && model.code.isNotBlank()) {
            showCode(model.code)
        } else {
            boxRequest(
                "api/user/gift/receive",
                hashMapOf("package_id" to game.package_id, "id" to model.id),
                { _, msg -> binding.tvDesc.text = msg ?: "领取失败" }
            ) {
                val result = AFResponseFormat.parse(it)
                if (result.isSuccess) {
                    val data = result.dataJson
                    // The answer's data may be an object with a code field, a bare value, or
                    // absent. For example, {"code":"AB12"} gives AB12, "AB12" gives AB12, and null
                    // gives an empty code. A code field that is not a primitive also gives an
                    // empty code.
                    val code = when {
                        data == null || data.isJsonNull -> ""
                        data.isJsonObject -> data.asJsonObject.get("code")?.takeIf { c -> c.isJsonPrimitive }?.asString.orEmpty()
                        data.isJsonPrimitive -> data.asString
                        else -> ""
                    }
                    // The callback runs even when the code came back empty.
                    showCode(code)
                    callback(game.package_id, model, code)
                } else {
                    binding.tvDesc.text = result.display()
                }
            }
        }
    }

    private fun showCode(code: String) {
        // A preorder gift cannot be used until the game is released, so it gets a different hint.
        binding.tvDesc.text = if (isPreorder) "领取成功，游戏上线后可在游戏内使用" else "领取成功，请在游戏内使用礼包码"
        binding.llCode.visible()
        binding.tvCode.text = code
    }
}

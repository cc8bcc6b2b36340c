/*
 * Lists the sign-in gifts of one game and lets the user claim one. initActivity sets up the gift
 * rows first. A refresh then fetches the whole sign-in list, keeps the entry whose packageId
 * matches the extra in game, and shows that entry's gifts; autoRefresh starts the first load. pick
 * reads the stored game, so a tap does nothing until a load has found it. Otherwise a role dialog
 * opens, and the chosen role goes with that single gift to the pick dialog.
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySignGiftBinding
import com.cyvitra.zybox.databinding.ItemSignGiftLineBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.model.SignGiftModel
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.SignGiftPickDialog
import com.cyvitra.zybox.ui.dialog.SignGiftRoleDialog
import com.google.gson.reflect.TypeToken

/**
 * The sign-in gifts of one game (extra "package_id", a String), from api/signin/gift_list. A gift
 * is claimed for a role chosen in SignGiftRoleDialog.
 */
class SignGiftActivity : BaseActivity<ActivitySignGiftBinding>() {

    /**
     * Set by each successful load; it stays null when no entry matches the requested package.
     */
    private var game: SignEveryModel? = null

    override fun initActivity() {
        // Null when the extra is absent or not a whole number, e.g. "12a".
        val packageId = intent.getStringExtra("package_id")?.toIntOrNull()
        binding.ivBack.setOnClickListener { finish() }
        binding.giftList.linear().setup {
            addType<SignGiftModel>(R.layout.item_sign_gift_line)
            onBind {
                val gift = getModel<SignGiftModel>()
                getBinding<ItemSignGiftLineBinding>().apply {
                    tvTitle.text = gift.name
                    tvDesc.text = gift.desc
                    // A claimed gift is labelled 已领取 and its button is disabled, so it cannot be
                    // claimed twice from here.
                    tvPick.text = if (gift.isGet) "已领取" else "领取"
                    tvPick.isEnabled = !gift.isGet
                    tvPick.setOnClickListener { pick(gift) }
                }
            }
        }
        binding.refreshLayout.onRefresh {
            // On failure the list gets null and the server's message is toasted.
            boxRequest("api/signin/gift_list", error = { _, msg ->
                addData(null)
                ToastUtils.showShort(msg)
            }) {
                val games = GsonUtils.fromJson<ApiResult<List<SignEveryModel>>>(
                    it, object : TypeToken<ApiResult<List<SignEveryModel>>>() {}.type
                )?.data
                game = games?.firstOrNull { model -> model.packageId == packageId }
                // hasMore is always false, so every gift arrives in this one page.
                addData(game?.gifts.orEmpty()) { false }
            }
        }.setEnableLoadMore(false)
        binding.refreshLayout.autoRefresh()
    }

    private fun pick(gift: SignGiftModel) {
        // Returns silently while no game has been loaded.
        val game = game ?: return
        SignGiftRoleDialog(game) { role ->
            SignGiftPickDialog(game, role, listOf(gift)).show(supportFragmentManager, null)
        }.show(supportFragmentManager, null)
    }
}

/*
 * Bottom sheet of games to choose from. Each row shows the icon with its thumbnail and the name,
 * and the game whose package_id equals selectedPackageId has an orange name. Tapping any row, the
 * current game included, dismisses the sheet and then passes that game to onSelect.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.graphics.Color
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGameGiftSwitchGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemSwitchGameLayoutBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.GameEntity
import com.lxj.xpopup.core.BottomPopupView

/**
 * Picks the game whose gifts the welfare tab shows; the current one (selectedPackageId) is marked.
 */
class GameGiftSwitchGameDialog(
    activity: Activity,
    private val games: List<GameEntity>?,
    private val selectedPackageId: Int?,
    private val onSelect: (GameEntity) -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_gift_switch_game_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogGameGiftSwitchGameLayoutBinding.bind(popupImplView)
        binding.gameList.linear().setup {
            addType<GameEntity>(R.layout.item_switch_game_layout)
            onBind {
                val game = getModel<GameEntity>()
                val itemBinding = getBinding<ItemSwitchGameLayoutBinding>()
                itemBinding.ivIcon.load(game.icon, thumb = game.icon_thumb)
                itemBinding.tvName.text = game.name
                // The colour is set for every row, either way, so a reused row cannot keep the
                // orange of the current game.
                itemBinding.tvName.setTextColor(
                    if (game.package_id == selectedPackageId) Color.parseColor("#FF7A00") else Color.parseColor("#333333")
                )
                itemBinding.itemLayout.setOnClickListener {
                    dismissWith { onSelect(game) }
                }
            }
        }.models = games
    }
}

/*
 * Bottom sheet listing the forum's games. onCreate sets up rows that show added games in orange
 * with 已添加. It then fetches the categories, fills in each category_id, marks those found in ids
 * and sets them as the list. A tap dismisses the sheet and only then calls select, so the caller's
 * add or remove runs after it closes; the dialog itself never adds or removes.
 */
package com.cyvitra.zybox.ui.dialog

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGameGiftSwitchGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemSwitchGameLayoutBinding
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView

/**
 * The forum's games (api/v3/categories); those whose category_id is in ids are marked isSelect.
 * A tap hands the game to select, which adds or removes it.
 */
class BBSCategoryListDialog(
    activity: Activity,
    private val ids: List<Int>,
    private val select: (BBSCategoryModel) -> Unit
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_gift_switch_game_layout
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogGameGiftSwitchGameLayoutBinding.bind(popupImplView)
        binding.tvTitle.text = "添加游戏（已添加的点击移除）"
        binding.gameList.linear().setup {
            addType<BBSCategoryModel>(R.layout.item_switch_game_layout)
            onBind {
                val model = getModel<BBSCategoryModel>()
                val itemBinding = getBinding<ItemSwitchGameLayoutBinding>()
                itemBinding.ivIcon.load(model.icon)
                itemBinding.tvName.text = if (model.isSelect) "${model.name}（已添加）" else model.name
                // The colour is set both ways on each bind, so a reused row cannot keep the orange
                // of another game.
                itemBinding.tvName.setTextColor(if (model.isSelect) Color.parseColor("#FF7A00") else Color.parseColor("#333333"))
                itemBinding.itemLayout.setOnClickListener {
                    // dismissWith runs the block after the sheet has been dismissed.
                    dismissWith { select(model) }
                }
            }
        }
        bbsGetRequest("api/v3/categories") {
            val result = GsonUtils.getGson().fromJson<BBSApiResult<List<BBSCategoryModel>>>(
                it, object : TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type
            )
            // Any other code, or a body that does not parse, leaves the list empty and shows no
            // error.
            if (result?.code == 0) {
                // The list names its ids categoryId; adding and removing send category_id.
                result.data.forEach { model ->
                    if (model.category_id == 0) model.category_id = model.categoryId
                    model.isSelect = model.category_id in ids
                }
                binding.gameList.models = result.data
            }
        }
    }
}

package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.databinding.ActivityTitleListBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudAppListModel
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken

/**
 * The games that can be tried on a cloud idle-run machine (api/user/yun/game_list); a tap runs
 * MountPhoneTryClickListener.
 */
class MountPhoneTryGamesActivity : BaseActivity<ActivityTitleListBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.text = "云挂机试玩"
        binding.recyclerContainer.recyclerView.linear().setup {
            addType<CloudAppListModel>(android.R.layout.simple_list_item_1)
            onBind {
                val game = getModel<CloudAppListModel>()
                (itemView as TextView).text = game.name
                itemView.setOnClickListener { MountPhoneTryClickListener(game, this@MountPhoneTryGamesActivity).invoke(it) }
            }
        }
        boxRequest("api/user/yun/game_list", null, { _, msg -> msg.showToast() }) { json ->
            binding.recyclerContainer.recyclerView.models = GsonUtils.getGson().fromJson<ApiResult<List<CloudAppListModel>?>>(
                json, object : TypeToken<ApiResult<List<CloudAppListModel>?>>() {}.type
            ).data
        }
    }
}

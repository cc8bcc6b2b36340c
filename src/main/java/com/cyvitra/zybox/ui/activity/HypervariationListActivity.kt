/*
 * Shows the games returned by the hot game-plan endpoint as a pull-to-refresh list and opens a
 * game's detail screen when its row is tapped. The refresh layout's refresh callback calls
 * getDatas with the layout's page index. getDatas parses the response and either appends the games
 * to the layout or ends the load with an empty state or an empty page. Each row is drawn from one
 * GameEntity in onBind, and the header shows how many games the last load returned.
 */
package com.cyvitra.zybox.ui.activity

import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicListBinding
import com.cyvitra.zybox.databinding.ItemGameRankBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken

/**
 * 超变版
 * 数据以游戏计划为准
 */
class HypervariationListActivity : BaseActivity<ActivityTopicListBinding>() {

    override fun initActivity() {
        // Blank until a successful load writes the game count into it.
        binding.tvAttentionTopicDetail.text = ""
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerContainer.refreshLayout.setBackgroundColor(resources.getColor(R.color.color_F8F9FE))
        // Every addData call below reports no further pages, so the no-more-data footer follows
        // the list after each load.
        binding.recyclerContainer.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        (binding.recyclerContainer.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = 15.toPx()
            rightMargin = 15.toPx()
        }
        binding.recyclerContainer.recyclerView.linear().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(15, 15, true)
        }.setup {
            addType<GameEntity>(R.layout.item_game_rank)
            onBind {
                val gameEntity = getModel<GameEntity>()
                getBinding<ItemGameRankBinding>().apply {
                    ivIcon.loadCorner(gameEntity.icon, 8)
                    // The rank row layout is reused here, so its sort label is hidden.
                    tvSort.gone()
                    tvNick.text = gameEntity.name
                    middle.text = gameEntity.desc
                    tags.setUp(gameEntity.tag.toTypedArray())
                    // The download button gets an event key, the game's os, a DownloadExtendInfo
                    // built from the entity's package and download fields, and its packages list.
                    btnDownload.initState(
                        "homepage_popular_game_download_click",
                        gameEntity.os,
                        DownloadExtendInfo(
                            gameEntity.`package`,
                            gameEntity.name,
                            gameEntity.icon,
                            gameEntity.download_url,
                            gameEntity.package_id,
                            gameEntity.app_version
                        ),
                        gameEntity.packages
                    )
                    // Round the top of the first item and the bottom of the last one
                    val resId = when {
                        // The last-item check comes first, so a one-item list (position 0, count
                        // 1) gets the bottom-rounded background rather than the top-rounded one.
                        modelPosition == modelCount - 1 -> R.drawable.shape_bg_12_radius_white_bottom
                        modelPosition == 0 -> R.drawable.shape_bg_12_radius_white_top
                        else -> R.drawable.shape_bg_0_radius_white
                    }
                    viewRoot.setBackgroundResource(resId)
                    (viewRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // This is set to 0 for every other row because row views are recycled and
                        // could keep a first row's margin.
                        topMargin = if(modelPosition == 0) 15.toPx() else 0
                    }
                    // The whole entity is passed to GameDetailActivity in the bundle under the key
                    // "gameEntity".
                    root.setOnClickListener {
                        ActivityUtils.startActivity(
                            bundleOf(
                                "gameEntity" to gameEntity
                            ), GameDetailActivity::class.java
                        )
                    }
                }
            }
        }
        binding.recyclerContainer.refreshLayout.onRefresh {
            // index is the refresh layout's current page index; getDatas treats 1 as the first
            // page.
            getDatas(index)
        }.autoRefresh()
    }

    private fun getDatas(pageIndex: Int) {
        // The request sends an empty parameter map; pageIndex only decides how a missing or empty
        // answer is shown.
        AFApiCore.boxRequest(
            "api/game_plan/hot",
            ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // json is null when called from onError; Gson then returns null, which falls into
                // the else branch.
                override fun onResult(json: String?) {
                    val results: ApiResult<ArrayList<GameEntity>>? =
                        GsonUtils.getGson().fromJson(json, object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type)
                    // A load succeeds only with code 0 and a non-empty data list; any other answer
                    // ends the load as empty.
                    if (results?.code == 0 && !results.data.isNullOrEmpty()) {
                        results.data?.let {
                            binding.tvAttentionTopicDetail.text = "${it.size}款超变版本"
                            // Returning false tells the layout there are no more pages.
                            binding.recyclerContainer.refreshLayout.addData(it) {
                                false
                            }
                        }
                    } else {
                        // On the first page an empty answer shows the empty view; on later pages
                        // it appends nothing and just ends the load.
                        if (pageIndex == 1) {
                            binding.recyclerContainer.refreshLayout.showEmpty()
                        } else {
                            binding.recyclerContainer.refreshLayout.addData(
                                emptyList()
                            ) {
                                false
                            }
                        }
                    }
                }

                override fun onError(code: Int, err: String?) {
                    // A failed request ends the load as a failed answer does.
                    onResult(null)
                }

            })
        )
    }
}

/*
 * Shows a ranked game list: one request fetches the ranking, the first three games fill a header
 * card, and the rest become numbered rows in a RecyclerView inside a paging refresh layout.
 * initFragment wires the adapter, starts the first refresh and reports scroll state. getDatas
 * parses the response and splits it between the mHeaderDatas field and the adapter rows, and
 * setUpHeader fills the header from that field whenever the header binds. Row and header taps log
 * a statistic and open the game detail screen, and each download button is set up from its game's
 * package data.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeRankLayoutBinding
import com.cyvitra.zybox.databinding.ItemGameRankBinding
import com.cyvitra.zybox.databinding.LayoutGameRankHeaderBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken

/**
 * 榜单
 */
class TabHomeRankFragment : BaseFragment<FragmentTabHomeRankLayoutBinding>() {
    //界面Index
    private var tabIndex: Int = -1

    // 表头数据
    private var mHeaderDatas: ArrayList<GameEntity> = arrayListOf()

    override fun initFragment() {
        arguments?.apply {
            // Without an "index" argument tabIndex stays -1, and each HomeTabBackgroundEvent then
            // carries -1.
            tabIndex = getInt("index", -1)
        }

        // Rank badge images for list rows at model positions 0 to 21. The text fallback in onBind
        // shows position + 4, so this map covers the positions before text numbering takes over.
        val map = mapOf<Int, Int>(
            0 to R.drawable.rank04,
            1 to R.drawable.rank05,
            2 to R.drawable.rank06,
            3 to R.drawable.rank07,
            4 to R.drawable.rank08,
            5 to R.drawable.rank09,
            6 to R.drawable.rank10,
            7 to R.drawable.rank11,
            8 to R.drawable.rank12,
            9 to R.drawable.rank13,
            10 to R.drawable.rank14,
            11 to R.drawable.rank15,
            12 to R.drawable.rank16,
            13 to R.drawable.rank17,
            14 to R.drawable.rank18,
            15 to R.drawable.rank19,
            16 to R.drawable.rank20,
            17 to R.drawable.rank21,
            18 to R.drawable.rank22,
            19 to R.drawable.rank23,
            20 to R.drawable.rank24,
            21 to R.drawable.rank25,
        )
        binding.recyclerView.linear().setup {
            // The header model is an ArrayList<GameEntity>, so it is registered as its own view
            // type apart from a plain GameEntity row.
            addType<ArrayList<GameEntity>>(R.layout.layout_game_rank_header)
            addType<GameEntity>(R.layout.item_game_rank)
            onBind {
                if (itemViewType == R.layout.item_game_rank) {
                    val entity: GameEntity = getModel<GameEntity>()
                    val itemBind = getBinding<ItemGameRankBinding>()

                    itemBind.ivIcon.loadCorner(entity.icon, 8)

                    // Example: model position 22 is past the 22 map entries (0 to 21) and shows
                    // the text "26", while position 5 shows the drawable mapped to 5. The !! below
                    // holds because every position under map.size has an entry.
                    if (modelPosition >= map.size) {
                        itemBind.tvSort.visible()
                        itemBind.ivSort.gone()
                        itemBind.tvSort.text = (modelPosition + 4).toString()
                    } else {
                        itemBind.tvSort.gone()
                        itemBind.ivSort.visible()
                        itemBind.ivSort.setImageResource(map[modelPosition]!!)
                    }

                    itemBind.tvNick.text = entity.name

                    // Counts above 999 are shown in thousands as a float, so 1500 becomes
                    // "热度:1.5k" and 1000 becomes "热度:1.0k", while 999 stays "热度:999".
                    itemBind.middle.text =
                        if (entity.open_number > 999) "热度:${entity.open_number / 1000f}k" else "热度:${entity.open_number}"

                    itemBind.tags.setUp(entity.tag.toTypedArray())

                    itemBind.btnDownload.initState(
                        "rank_page_download_game_click",
                        entity.os,
                        DownloadExtendInfo(
                            pkgName = entity.`package`,
                            name = entity.name,
                            icon = entity.icon,
                            downloadUrl = entity.download_url,
                            packageId = entity.package_id,
                            entity.app_version
                        ),
                        packages = entity.packages
                    )

                    // The last-row case is tested first, so with three rows or fewer the last one
                    // gets the rounded-bottom background instead of its top-three shape; with a
                    // single row, position 0 gets the bottom shape.
                    itemBind.viewRoot.setBackgroundResource(
                        when (modelPosition) {
                            modelCount - 1 -> R.drawable.shape_bg_12_radius_white_bottom
                            0 -> R.drawable.shape_bg_rank01
                            1 -> R.drawable.shape_bg_rank02
                            2 -> R.drawable.shape_bg_rank03
                            else -> R.drawable.shape_bg_0_radius_white
                        }
                    )

                    // The listener captures this bind's entity, so a recycled view reports
                    // whichever game it was last bound to.
                    itemBind.root.setOnClickListener {
                        StatisticManager.pageEventStatistic("rank_page_game_click", entity)
                        GameDetailActivity.startGameDetailActivity(this@TabHomeRankFragment.requireContext(), entity)
                    }
                } else if (itemViewType == R.layout.layout_game_rank_header) {
                    // Header binding reads the mHeaderDatas field, not the model passed to
                    // addHeader, so it shows whatever list getDatas assigned most recently.
                    setUpHeader(itemView)
                }
            }
        }

        // This passes the list object held at this moment. getDatas later replaces the field with
        // a new list, and the header still shows the new games because setUpHeader reads the
        // field.
        binding.recyclerView.bindingAdapter.addHeader(mHeaderDatas)

        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        // index is the refresh layout's current page, and getDatas treats 1 as the first page,
        // which rebuilds the header; autoRefresh below triggers that first load.
        binding.refreshLayout.onRefresh {
            getDatas(index)
        }.autoRefresh()

        // The cast holds because linear() above installed a LinearLayoutManager.
        val manager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sent on every scroll callback. The flag is true only while adapter position 0,
                // the header, is fully visible; findFirstCompletelyVisibleItemPosition returns -1
                // when no item is fully visible, which also gives false.
                HomeTabBackgroundEvent(
                    tabIndex,
                    manager.findFirstCompletelyVisibleItemPosition() == 0
                ).sendEvent()
            }
        })
    }

    private fun setUpHeader(headerView: View) {
        // With no header games, the header views keep whatever the layout or an earlier bind left
        // in them.
        if (mHeaderDatas.isNullOrEmpty())
            return

        // The binding is made again on every header bind, so the listeners below are reattached
        // each time with the current games.
        val headerBind: LayoutGameRankHeaderBinding = LayoutGameRankHeaderBinding.bind(headerView)
        // Elvis binds tighter than >, so this reads as (size ?: 0) > 0. The three blocks fill
        // slots 0, 1 and 2 only for games that exist.
        if (mHeaderDatas?.size ?: 0 > 0) {
            val data0: GameEntity = mHeaderDatas!![0]

            headerBind.img0.loadCorner(data0.icon, 8)
            headerBind.tvNick0.text = data0.name
            headerBind.tvHot0.text =
                if (data0.open_number > 999) "热度:${data0.open_number / 1000f}k" else "热度:${data0.open_number}"

            headerBind.btnDownload0.initState(
                "rank_page_download_game_click",
                data0.os,
                DownloadExtendInfo(
                    pkgName = data0.`package`,
                    name = data0.name,
                    icon = data0.icon,
                    downloadUrl = data0.download_url,
                    packageId = data0.package_id,
                    data0.app_version
                ),
                packages = data0.packages
            )

            addViewsClickListener(
                headerBind.img0,
                headerBind.tvNick0,
                headerBind.tvHot0
            ) {
                // Header taps are reported as "rank_page_game_click", as the row tap in the list
                // is; the download buttons report "rank_page_download_game_click".
                StatisticManager.pageEventStatistic("rank_page_game_click", data0)
                GameDetailActivity.startGameDetailActivity(this@TabHomeRankFragment.requireContext(), data0)
            }
        }
        // Slot 1 is filled from the second game the same way as slot 0; with exactly two games,
        // slot 2 is left untouched.
        if (mHeaderDatas?.size ?: 0 > 1) {
            val data1: GameEntity = mHeaderDatas!![1]
            headerBind.img1.loadCorner(data1.icon, 8)
            headerBind.tvNick1.text = data1.name
            headerBind.tvHot1.text =
                if (data1.open_number > 999) "热度:${data1.open_number / 1000f}k" else "热度:${data1.open_number}"

            headerBind.btnDownload1.initState(
                "rank_page_download_game_click",
                data1.os,
                DownloadExtendInfo(
                    pkgName = data1.`package`,
                    name = data1.name,
                    icon = data1.icon,
                    downloadUrl = data1.download_url,
                    packageId = data1.package_id,
                    data1.app_version
                ),
                packages = data1.packages
            )

            addViewsClickListener(
                headerBind.img1,
                headerBind.tvNick1,
                headerBind.tvHot1
            ) {
                StatisticManager.pageEventStatistic("rank_page_game_click", data1)
                GameDetailActivity.startGameDetailActivity(this@TabHomeRankFragment.requireContext(), data1)
            }
        }
        // Slot 2 needs at least three games, which is the most the header ever holds.
        if (mHeaderDatas?.size ?: 0 > 2) {
            val data2: GameEntity = mHeaderDatas!![2]
            headerBind.img2.loadCorner(data2.icon, 8)
            headerBind.tvNick2.text = data2.name
            headerBind.tvHot2.text =
                if (data2.open_number > 999) "热度:${data2.open_number / 1000f}k" else "热度:${data2.open_number}"

            headerBind.btnDownload2.initState(
                "rank_page_download_game_click",
                data2.os,
                DownloadExtendInfo(
                    pkgName = data2.`package`,
                    name = data2.name,
                    icon = data2.icon,
                    downloadUrl = data2.download_url,
                    packageId = data2.package_id,
                    data2.app_version
                ),
                packages = data2.packages
            )

            addViewsClickListener(
                headerBind.img2,
                headerBind.tvNick2,
                headerBind.tvHot2
            ) {
                StatisticManager.pageEventStatistic("rank_page_game_click", data2)
                GameDetailActivity.startGameDetailActivity(this@TabHomeRankFragment.requireContext(), data2)
            }
        }
    }

    /**
     * Fetches the whole ranking in one request. pageIndex is not sent to the server and only
     * decides whether the result rebuilds the header or is appended as rows.
     */
    private fun getDatas(pageIndex: Int) {
        AFApiCore.boxRequest(
            "api/game_plan/hot",
            ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(json: String?) {
                    // The refresh indicator is stopped first, whatever the response holds.
                    binding.refreshLayout.finishRefresh()
                    // A null body gives a null result, which falls through to the else branch
                    // below.
                    val result: ApiResult<ArrayList<GameEntity>>? =
                        GsonUtils.getGson().fromJson(
                            json,
                            object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                        )
                    if (result?.code == 0 && !result.data.isNullOrEmpty()) {
                        if (pageIndex == 1) {
                            // A fresh list replaces the old header games, so a refresh never keeps
                            // earlier entries.
                            mHeaderDatas = arrayListOf()
                            if (result.data!!.size > 0)
                                mHeaderDatas!!.add(result.data!![0])
                            if (result.data!!.size > 1)
                                mHeaderDatas!!.add(result.data!![1])
                            if (result.data!!.size > 2)
                                mHeaderDatas!!.add(result.data!![2])

                            // Example: 10 games give 3 header games and 7 rows at model positions
                            // 0 to 6. The false lambda tells the layout there is no further page,
                            // so no load-more request follows.
                            if (result.data!!.size > 3) {
                                val tempList: ArrayList<GameEntity> = arrayListOf()
                                for (index in 3 until result.data!!.size) {
                                    tempList.add(result.data!![index])
                                }
                                binding.refreshLayout.addData(tempList) { false }
                            } else {
                                // no rows to add: the header alone is bound again with its games
                                binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                            }
                        } else {
                            // Results for later pages are appended whole, with no header split.
                            binding.refreshLayout.addData(result.data!!) { false }
                        }
                    } else {
                        // A non-zero code or an empty list shows the empty state on the first
                        // page; on later pages, an empty add with false ends paging.
                        if (pageIndex == 1) {
                            binding.refreshLayout.showEmpty()
                        } else {
                            binding.refreshLayout.addData(emptyList<GameEntity>()) { false }
                        }
                    }
                }

                // Errors only stop the refresh and leave the existing rows and header games as
                // they were.
                override fun onError(code: Int, msg: String?) {
                    binding.refreshLayout.finishRefresh()
                }
            })
        )
    }
}

/*
 * Shows the logged-in user's played-games list, with an optional banner entry and a download
 * shortcut whose dot tracks unfinished downloads. A pull-to-refresh fetches the games, and it
 * starts on its own on resume when the user is logged in. The parsed games are then passed to a
 * banner request, so the list is rebuilt only once that second call answers or fails. Each outcome
 * ends the refresh and updates the empty view, and load-more always finishes at once.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabPlayBinding
import com.cyvitra.zybox.ktx.addItemDecor
import com.cyvitra.zybox.ktx.interceptLoginClickListener
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.net.download.GlobalDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.DownloadActivity
import com.cyvitra.zybox.ui.adapter.OnItemChildClickListener
import com.cyvitra.zybox.ui.adapter.PlayListAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.cyvitra.zybox.ui.view.SimpleItemDecoration
import com.google.gson.reflect.TypeToken
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

class TabPlayFragment : BaseFragment<FragmentTabPlayBinding>() {

    /**
     * Cleared and refilled on each completed refresh before being handed to adapter.data: games
     * first, then at most one BannerModelList at the end.
     */
    private val multiList: MutableList<Any> = mutableListOf()
    private val adapter: PlayListAdapter by lazy {
        PlayListAdapter(this).apply {
            setOnItemChildClickListener(object : OnItemChildClickListener {

                override fun onItemChildClick(
                    adapter: XRecyclerViewAdapter,
                    view: View,
                    position: Int
                ) {
                    // The login check comes before the cast, so a logged-out tap only opens login
                    // and never reads the item.
                    if (!UserManager.isLogin()) {
                        LoginManager.openUserLogin(requireContext())
                        return
                    }
                    // The tapped position is taken to hold a GameEntity; tv_copy is the only view
                    // id acted on, and other ids do nothing.
                    val entity = adapter.data[position] as GameEntity
                    when (view.id) {
                        R.id.tv_copy -> {
                            ClipboardUtils.copyText(entity.gift_code)
                            StatisticManager.playPageGameListCopyClick(entity.id, entity.name)
                            ToastUtils.showShort("复制成功")
                        }

                        else -> {}
                    }
                }

            })
        }
    }

    override fun initFragment() {
        binding.listPlay.run {
            adapter = this@TabPlayFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            vertical()
            addItemDecor(SimpleItemDecoration(requireContext()))
        }
        binding.refreshLayout.setOnRefreshListener {
            if (UserManager.isLogin()) {
                refreshList()
            } else {
                // No request is made here, so the refresh has to be finished by hand or the header
                // would keep spinning.
                it.finishRefresh()
                LoginManager.openUserLogin(requireActivity())
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The list has no paging, so every load-more ends straight away with the no-more-data
            // state.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        binding.downloadLayout.interceptLoginClickListener {
            ActivityUtils.startActivity(DownloadActivity::class.java)
        }
        // The dot shows while any download task is incomplete; invisible rather than gone keeps
        // its space in the layout.
        binding.downloadTip.visibleOrInvisible(XDownloadTask.isAllCompleted().not())
        // Re-checked on the main thread for each GlobalDownloadState event, for as long as
        // busLifecycle allows.
        LiveBus.get(GlobalDownloadState::class.java).observe(
            ThreadMode.MAIN,
            busLifecycle,
            {
                binding.downloadTip.visibleOrInvisible(XDownloadTask.isAllCompleted().not())
            })
    }

    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            // autoRefresh fires the refresh listener above, so the list reloads every time the
            // fragment resumes while logged in.
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun refreshList() {
        AFApiCore.boxRequest(
            "api/user/game/play",
            null,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                // A failed game call only stops the spinner, and the list keeps what it showed
                // before.
                override fun onError(e: Int, msg: String?) {
                    binding.refreshLayout.finishRefresh()
                }

                override fun onResult(raw: String?) {
                    val result: ApiResult<List<GameEntity>>? =
                        GsonUtils.getGson().fromJson(
                            raw,
                            object : TypeToken<ApiResult<List<GameEntity>>>() {}.type
                        )
                    // The possibly null game result is not shown yet; it is carried into the
                    // banner call so games and banner appear together.
                    requestBanner(result)
                }
            })
        )
    }

    private fun requestBanner(gameList: ApiResult<List<GameEntity>>?) {
        AFApiCore.boxRequest(
            "api/advert/get",
            ParamsX.on().put("type", 3).map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(e: Int, msg: String?) {
                    // Without banners the list still takes the games that came.
                    multiList.clear()
                    // Games are added only when the result is non-null, its code is 0 and its data
                    // is non-empty.
                    if (gameList != null && gameList.code == 0 && gameList.data.isNotEmpty()) {
                        multiList.addAll(gameList.data)
                    }
                    adapter.data = multiList
                    binding.refreshLayout.finishRefresh()
                    setEmptyView()
                }

                override fun onResult(raw: String?) {
                    val result: ApiResult<List<BannerModel>>? =
                        GsonUtils.getGson().fromJson(
                            raw,
                            object : TypeToken<ApiResult<List<BannerModel>>?>() {}.type
                        )
                    multiList.clear()
                    if (gameList != null && gameList.code == 0 && gameList.data.isNotEmpty()) {
                        multiList.addAll(gameList.data)
                    }
                    // For example, 3 games and 2 banners give multiList 4 entries: three
                    // GameEntity items, then one BannerModelList holding both banners.
                    if (result != null && result.code == 0 && result.data.isNotEmpty()) {
                        multiList.add(BannerModelList(result.data))
                    }
                    adapter.data = multiList
                    binding.refreshLayout.finishRefresh()
                    setEmptyView()
                }
            })
        )
    }

    fun setEmptyView() {
        // Based on adapter.data, so the empty view shows only when neither games nor banners were
        // added.
        binding.listPlay.visibleOrGone(adapter.data.isNullOrEmpty().not())
        binding.emptyViewLayout.emptyView.visibleOrGone(adapter.data.isNullOrEmpty())
        binding.emptyViewLayout.tvEmpty.setText(StringUtils.getString(R.string.empty_play))
    }
}

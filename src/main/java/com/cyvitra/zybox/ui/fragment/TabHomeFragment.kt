/*
 * Builds and runs a scrolling home feed. The feed starts with a top block of banner ads, menu
 * shortcuts and one "my game" card, followed by sections made from server plates. Loading always
 * runs the banner request first (loadBanner) and then the home content request (loadHomeNew);
 * combineData then flattens the shared itemHomeTop and the plates into one typed model list. A
 * single multi-type adapter renders that list, with nested adapters for the rows inside sections.
 * Login events start the loads, and each later resume rechecks preorder games whose launch time
 * has passed. Scrolling drives video autoplay, the latest-server collapse button and a tab
 * background event.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.anfeng.lib.utils.ApkUtils
import com.anfeng.lib.utils.NetworkUtil
import com.anfeng.libx.UiThreadX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeBinding
import com.cyvitra.zybox.databinding.ItemHomeCarefullyChosenBinding
import com.cyvitra.zybox.databinding.ItemHomeHaoyoushangxinBinding
import com.cyvitra.zybox.databinding.ItemHomeJingxuanBinding
import com.cyvitra.zybox.databinding.ItemHomeLatestServerLayoutBinding
import com.cyvitra.zybox.databinding.ItemHomeLiverrecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeMenuBinding
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameItemsItemBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfItemBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.fastBlur
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HomeCarefullyChosens
import com.cyvitra.zybox.model.HomeContentNew
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.ItemHomeCarefullyChosen
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeLatestServerContainer
import com.cyvitra.zybox.model.ItemHomeLatestServerLaunch
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.model.ItemTopEmpty
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PlateItem
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.model.ServerRoleModel
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.HypervariationListActivity
import com.cyvitra.zybox.ui.adapter.HomeLiverRecommendBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.AutoPlayHelper
import com.cyvitra.zybox.util.GamePreOrderUtil
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.HomeFragmentHelper
import com.cyvitra.zybox.util.MyGameShowUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.openCouponsDialog
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * In this class the list is first filled from a LoginEvent receiver registered in initFragment.
 * initGameList only installs the adapter and listeners, and the first onResume loads nothing.
 */
class TabHomeFragment : BaseFragment<FragmentTabHomeBinding>() {

    /**
     * Controls whether the latest-server section shows all its rows. combineData sets it to true
     * only when the total game count is 3 or less. The fold button inside the section sets it to
     * true, and the floating collapse button sets it back to false.
     */
    private var isLatestServerGameExpand = false
    /**
     * Holds the game count summed over the launch groups of every style-7 plate. It is reset to 0
     * only when plates is non-empty, so several style-7 plates add to one total. The binder
     * compares it with 3 to choose between a fixed height and wrap content.
     */
    private var latestServerGameSize = 0
    /**
     * Stays false until the first onResume has finished. The first resume therefore skips
     * refreshPreorderGame and the delayed autoplay, and every later resume runs both.
     */
    private var mResumed = false
    /**
     * Shared model for the top block. loadBanner fills advertItems, loadHomeNew fills myGame and
     * menus, and combineData decides whether to add it to the list. Each field is overwritten only
     * with a non-empty value, so values from an earlier load stay when a later response lacks
     * them.
     */
    private var itemHomeTop = ItemHomeTop()
    /**
     * Holds the plates from the last successful api/recommend/index response. loadData clears it
     * before reloading, and each successful loadHomeNew replaces it as a whole.
     */
    private var plates = arrayListOf<PlateItem>()
    /**
     * Read from the "index" argument, and -1 when that argument is absent. It is passed unchanged
     * in every HomeTabBackgroundEvent the scroll listener sends.
     */
    private var tabIndex = -1
    /** Set once a successful login event has registered the later login receivers. */
    private var receivingLogins = false

    override fun initFragment() {
        arguments?.let {
            tabIndex = it.getInt("index", -1)
        }
        // The adapter and scroll listener are installed before any login receiver exists. This
        // ensures that combineData, reached only through those receivers, always assigns models to
        // a list that is already set up.
        initGameList()
        // Every login event reloads the list. Only a successful one also loads the float ad and
        // checks preorders; the first successful one registers the three receivers below, once.
        receiveEvent<LoginEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
            loadData()
            if (it.success) {
                loadFloatAd()
                checkPreorderGame()
                if (!receivingLogins) {
                    receivingLogins = true
                    receiveEvent<LoginEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
                        // Runs the same banner-then-home sequence as loadData, but does not clear
                        // plates first.
                        loadBanner {
                            loadHomeNew()
                        }
                    }
                    receiveEvent<LoginEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
                        refreshPreorderGame()
                    }
                    receiveEvent<LoginEvent>(lifeEvent = Lifecycle.Event.ON_DESTROY) {
                        loadFloatAd()
                    }
                }
            }
        }
    }

    private fun initGameList() {

        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // One adapter serves the whole feed. Each addType maps a model class to a layout, and in
        // this adapter itemViewType equals that layout id. Because of this, each onBind branch
        // below can read the model type registered with its layout.
        binding.recyclerView.linear().setup {
            // ItemTopEmpty has no onBind branch, so its layout is shown exactly as inflated.
            addType<ItemTopEmpty>(R.layout.item_home_top_empty_layout)
            addType<ItemHomeTop>(R.layout.item_home_top)
            addType<ItemHomeGoodNew>(R.layout.item_home_haoyoushangxin)
            addType<ItemHomeLiverHotRecommend>(R.layout.item_home_liverrecommend)
            addType<ItemHomeSuperGame>(R.layout.item_home_supergame)
            addType<ItemHomeLatestServerContainer>(R.layout.item_home_latest_server_layout)
            addType<ItemHomeRecommend>(R.layout.item_home_recommend)
            addType<ItemHomeTitle>(R.layout.item_home_title)
            addType<HomeCarefullyChosens>(R.layout.item_home_jingxuan)
            onBind {
                if (itemViewType == R.layout.item_home_top) {
                    val binding = getBinding<ItemHomeTopBinding>()

                    // When there are ads, the banner and its blurred backdrop appear and the lower
                    // strip gets its shaped background. When there are none, both are hidden and
                    // the strip becomes transparent, so the menus and my-game card sit directly on
                    // the page.
                    if (getModel<ItemHomeTop>().advertItems?.isNotEmpty() == true) {
                        binding.banner.visibleViews(binding.bannerBg)
                        binding.topBottomLayout.setBackgroundResource(R.drawable.shape_item_home_top)
                        // The banner adapter, indicator and loop settings are built only on the
                        // first bind of this view. Every later bind only swaps the data through
                        // setDatas in the else branch, so these settings apply once per view.
                        if (binding.banner.adapter == null) {
                            binding.banner.addBannerLifecycleObserver(this@TabHomeFragment)
                                .setAdapter(object : BannerImageAdapter<BannerModel>(getModel<ItemHomeTop>().advertItems) {
                                    override fun onBindView(holder: BannerImageHolder, data: BannerModel, position: Int, size: Int) {
                                        holder.imageView.load(data.image)
                                    }
                                })
                                .setLoopTime(4000L)
                                .setIndicator(RectangleIndicator(requireContext()))
                                .setIndicatorRadius(2.toPx())
                                .setIndicatorWidth(4.toPx(), 18.toPx())
                                .setIndicatorHeight(4.toPx())
                                .setIndicatorSelectedColor(Color.WHITE)
                                .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                                .setIndicatorMargins(
                                    IndicatorConfig.Margins(0, 0, 0, 10f.toPx())
                                )
                                .addOnPageChangeListener(object : OnPageChangeListener {
                                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                    }

                                    override fun onPageSelected(position: Int) {
                                        // Each page change re-blurs the selected ad's image into
                                        // bannerBg, so the backdrop follows the visible page. The
                                        // position indexes the bound model's advertItems, the same
                                        // list handed to the adapter.
                                        binding.bannerBg.fastBlur(getModel<ItemHomeTop>().advertItems!![position].image)
                                    }

                                    override fun onPageScrollStateChanged(state: Int) {
                                    }
                                })
                        } else {
                            binding.banner.adapter.setDatas(getModel<ItemHomeTop>().advertItems)
                        }
                        val model = getModel<ItemHomeTop>()

                        //顶部banner模糊背景
                        binding.bannerBg.fastBlur(model.advertItems!![0].image)
                        // Keeps every ad page alive offscreen. For example, 5 ads set the limit to
                        // 5.
                        binding.banner.viewPager2.offscreenPageLimit = model.advertItems!!.size
                    } else {
                        binding.banner.goneViews(binding.bannerBg)
                        binding.topBottomLayout.setBackgroundResource(R.color.transparent)
                    }
                    //菜单
                    if (getModel<ItemHomeTop>().menus?.isNotEmpty() == true) {
                        binding.rvMenu.visible()
                        // The menu grid has 4 columns. It is rebuilt with setup on every bind of
                        // the top block, and then given the current menus list.
                        binding.rvMenu.grid(4).setup {
                            addType<HomeTopMenu>(R.layout.item_home_menu)
                            onBind {
                                val binding = getBinding<ItemHomeMenuBinding>()
                                // A width of -1 is MATCH_PARENT and a height of -2 is
                                // WRAP_CONTENT. Each cell gets a 15dp top gap and a 45dp square
                                // icon.
                                binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                    width = -1
                                    height = -2
                                    topMargin = 15.toPx()
                                }
                                binding.ivIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                                    width = 45.toPx()
                                    height = 45.toPx()
                                }
                                val model = getModel<HomeTopMenu>()
                                // The red dot (viewIsnew) shows only when is_red_point is 1.
                                binding.viewIsnew.visibleOrGone(model.is_red_point == 1)
                                binding.ivIcon.load(model.icon_light)
                                binding.tvName.text = model.name
                                // A tap first records the statistic, then opens model.url through
                                // SchemeManager, passing is_show_topbar.
                                binding.root.clickListener {
                                    StatisticManager.pageEventStatistic("homepage_funcs_click", model)
                                    SchemeManager.open(model.url, null, 0, 0, model.is_show_topbar)

                                    // Only a menu with the red dot reports the tap. When the
                                    // report returns code 0, the flag is cleared on the model and
                                    // only this cell is rebound, which hides its dot. The error
                                    // callback is empty, so after a failure the dot stays and the
                                    // next tap reports again.
                                    if (model.is_red_point == 1) {
                                        boxRequest("api/user/menu/report", hashMapOf("id" to model.id), { code, msg -> }) {
                                            val apiResult = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                                                it, object : TypeToken<ApiResult<Any>>() {}.type
                                            )
                                            if (apiResult.code == 0) {
                                                model.is_red_point = 0
                                                notifyItemChanged(modelPosition)
                                            }
                                        }
                                    }

                                }

                            }
                        }.models = getModel<ItemHomeTop>().menus
                    } else {
                        binding.rvMenu.gone()
                    }
                    //我的游戏
                    if (getModel<ItemHomeTop>().myGame != null && !MyGameShowUtil.isDisabled()) {
                        binding.topMyGame.visible()
                        val myGame = getModel<ItemHomeTop>().myGame

                        binding.ivMyGameIcon.loadCorner(myGame!!.icon, icon_thumb = myGame.icon_thumb)
                        binding.ivFlagMyGameCloud.visibleOrGone(!myGame.yun_package.isNullOrEmpty())
                        binding.tvMyGameName.text = myGame.name
                        binding.tvMyGameDesc.text = myGame.desc
                        binding.myGameTags.setUp(myGame.tag.toTypedArray())


                        // A tap opens GameDetailActivity with the GameEntity under the
                        // "gameEntity" key. Every game row in this file uses the same key.
                        binding.topMyGame.setOnClickListener {
                            StatisticManager.pageEventStatistic("homepage_my_game_click", myGame)
                            ActivityUtils.startActivity(
                                bundleOf("gameEntity" to myGame), GameDetailActivity::class.java
                            )
                        }

                        // The first string is the statistic key for the download button. This
                        // DownloadExtendInfo carries six values, without plan_ts and is_subscribe.
                        // Only the daily-recommend row and the automatic preorder download pass
                        // those two.
                        binding.btnMyGameDownload.initState(
                            "homepage_mygame_download_click",
                            myGame.os, DownloadExtendInfo(
                                myGame.`package`,
                                myGame.name,
                                myGame.icon,
                                myGame.download_url,
                                myGame.package_id,
                                myGame.app_version
                            ), myGame.packages,
                        )
                    } else {
                        binding.topMyGame.gone()
                    }
                } else if (itemViewType == R.layout.item_home_haoyoushangxin) {
                    val binding = getBinding<ItemHomeHaoyoushangxinBinding>()
                    // gameEntity is nullable for this row type. When it is null, nothing below
                    // runs and the row is left unbound.
                    val gameInfo = getModel<ItemHomeGoodNew>().gameEntity
                    if (gameInfo != null) {
                        binding.ivIcon.loadCorner(gameInfo.icon, icon_thumb = gameInfo.icon_thumb)
                        binding.ivFlagCloud.visibleOrGone(!gameInfo.yun_package.isNullOrEmpty())
                        binding.tvYhlb.visibleOrGone(!gameInfo.recommend_desc.isNullOrEmpty())
                        binding.tvYhlb.text = gameInfo.recommend_desc
                        binding.tvName.text = gameInfo.name
                        binding.tvDesc.text = gameInfo.desc
                        binding.tags.setUp(gameInfo.tag.toTypedArray())

                        // plan_ts is in seconds and is compared with the current time in
                        // milliseconds divided by 1000. A plan_ts in the future (for example, now
                        // plus 3600) shows the preorder badge. A plan_ts of 0 or one already
                        // passed shows the new-game badge.
                        binding.imgTitle.setImageResource(if (gameInfo.plan_ts > 0 && (System.currentTimeMillis() / 1000) < gameInfo.plan_ts) R.drawable.ic_game_preorder else R.drawable.icon_new_game_up)
                        binding.topRecommend.setOnClickListener {
                            StatisticManager.pageEventStatistic("homepage_today_recommend_click", gameInfo)
                            // When the detail page invokes this callback, the game is marked
                            // subscribed and the whole list is rebound, so the badge and button
                            // redraw with the new flag.
                            GameDetailActivity.startGameDetailActivity(requireContext(), gameInfo) {
                                gameInfo.is_subscribe = true
                                this@TabHomeFragment.binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                            }
                        }

                        // This button also receives plan_ts and is_subscribe. The
                        // preOrderNoLoginEvent lambda is handed to the button; when it is invoked,
                        // it calls GamePreOrderUtil.preOrder and rebinds the whole list once that
                        // completes.
                        binding.btnDownload.initState(
                            "homepage_daily_recommend_download_click",
                            gameInfo.os, DownloadExtendInfo(
                                gameInfo.`package`,
                                gameInfo.name,
                                gameInfo.icon,
                                gameInfo.download_url,
                                gameInfo.package_id,
                                gameInfo.app_version,
                                gameInfo.plan_ts,
                                gameInfo.is_subscribe
                            ), gameInfo.packages,
                            preOrderNoLoginEvent = {
                                GamePreOrderUtil.preOrder(requireContext(), gameInfo) {
                                    this@TabHomeFragment.binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                                }
                            })
                    }


                } else if (itemViewType == R.layout.item_home_liverrecommend) {
                    val binding = getBinding<ItemHomeLiverrecommendBinding>()
                    // The carousel adapter is created only once per view, with a gallery effect
                    // and a 3000 ms loop, and is started right away.
                    if (binding.banner.adapter == null) {
                        binding.banner.addBannerLifecycleObserver(this@TabHomeFragment)
                            .setAdapter(HomeLiverRecommendBannerAdapter())
                            .setBannerGalleryEffect(
                                15,
                                10,
                                0.9f
                            ).setLoopTime(3000).start()
                    }
                    // The carousel's games are replaced through setDatas on every bind, including
                    // the first one.
                    binding.banner.adapter.setDatas(getModel<ItemHomeLiverHotRecommend>().games)

                } else if (itemViewType == R.layout.item_home_supergame) {
                    val binding = getBinding<ItemHomeSupergameBinding>()
                    // Splits the games into pages of three, giving a horizontal list of vertical
                    // columns. For example, 7 games give [3, 3, 1], and 6 games give [3, 3]
                    // because the leftover group is added only when non-empty.
                    var group: ArrayList<GameEntity> = arrayListOf()
                    val finalData: ArrayList<ArrayList<GameEntity>> = arrayListOf()
                    val itemHomeRecommend = getModel<ItemHomeSuperGame>()
                    // Column width is measured in pixels. Fewer than 4 games means a single
                    // column, which gets the screen width minus 30dp; otherwise the width is minus
                    // 40dp. On a 1080px screen at density 3, that gives 990px or 960px.
                    val w = if (itemHomeRecommend.games.size < 4) {
                        ScreenUtils.getScreenWidth() - 30.toPx()
                    } else {
                        ScreenUtils.getScreenWidth() - 40.toPx()
                    }
                    for (i in 0 until itemHomeRecommend.games.size) {
                        group.add(itemHomeRecommend.games[i])
                        if (group.size >= 3) {
                            finalData.add(group)
                            group = arrayListOf()
                        }
                    }
                    if (group.size > 0) {
                        finalData.add(group)
                    }

                    // The outer horizontal list is set up once per view with 10dp spacing. Each
                    // page then sets up its own vertical adapter over its ArrayList of up to three
                    // games.
                    if (binding.recycler.adapter == null) {
                        binding.recycler.linear().horizontal().dividerSpace(10.toPx())
                            .setup {
                                addType<ArrayList<GameEntity>>(R.layout.item_home_supergame_item)
                                onBind {
                                    getBinding<ItemHomeSupergameItemBinding>().apply {
                                        // Each column takes its width from w, the width worked out
                                        // in this outer bind.
                                        recycler.layoutParams.width = w
                                        recycler.vertical().setup {
                                            addType<GameEntity>(R.layout.item_home_supergame_items_item)
                                            onBind {
                                                val gameInfo = getModel<GameEntity>()
                                                getBinding<ItemHomeSupergameItemsItemBinding>().apply {
                                                    ivFlagCloud.visibleOrGone(!gameInfo.yun_package.isNullOrEmpty())
                                                    ivIcon.loadCorner(gameInfo.icon, icon_thumb = gameInfo.icon_thumb)
                                                    tvName.text = gameInfo.name
                                                    tvDesc.text = gameInfo.desc
                                                    tags.setUp(gameInfo.tag.toTypedArray())

                                                    //礼包
                                                    if (!gameInfo.gifts.isNullOrEmpty()) {
                                                        val giftModel = gameInfo.gifts!![0]
                                                        ivGiftIcon.load(giftModel.icon)
                                                        tvGiftName.text = giftModel.name
                                                        if (giftModel.type != 3 && giftModel.type != 4) {
                                                            tvGet.setReceiveState(giftModel.is_get, true)
                                                        }
                                                    }
                                                    // The coupon is written after the gift. When a game
                                                    // has both, the coupon's icon, name and received
                                                    // state are the ones shown.
                                                    if (!gameInfo.coupons.isNullOrEmpty()) {
                                                        val model = gameInfo.coupons!![0]
                                                        ivGiftIcon.load(model.icon)
                                                        tvGiftName.text = model.name
                                                        tvGet.setReceiveState(model.is_get)
                                                    }
                                                    //礼包
                                                    llGift.visibleOrGone(gameInfo.gifts.isNullOrEmpty().not() || gameInfo.coupons.isNullOrEmpty().not())
                                                    root.setOnClickListener {
                                                        StatisticManager.pageEventStatistic("homepage_hyper_variation", gameInfo)
                                                        ActivityUtils.startActivity(
                                                            bundleOf("gameEntity" to gameInfo), GameDetailActivity::class.java
                                                        )
                                                    }
                                                    btnDownload.initState(
                                                        "homepage_hyper_variation",
                                                        gameInfo.os, DownloadExtendInfo(
                                                            gameInfo.`package`,
                                                            gameInfo.name,
                                                            gameInfo.icon,
                                                            gameInfo.download_url,
                                                            gameInfo.package_id,
                                                            gameInfo.app_version
                                                        ), gameInfo.packages,
                                                    )

                                                    // The get button goes through gameListReceive, which
                                                    // chooses between the gift, role-select and coupon
                                                    // flows.
                                                    tvGet.clickListener {
                                                        gameListReceive(gameInfo)
                                                    }

                                                }

                                            }
                                        }.models = getModel<ArrayList<GameEntity>>()

                                    }

                                }
                            }
                    }

                    binding.recycler.models = finalData
                } else if (itemViewType == R.layout.item_home_latest_server_layout) {

                    // This section's root is itself a non-scrolling list with one row per launch
                    // time. Each row holds its own inner list of games.
                    val layoutBinding = getBinding<ItemHomeLatestServerLayoutBinding>()

                    if (layoutBinding.root.adapter == null) {
                        layoutBinding.root.linear(scrollEnabled = false)
                            .setup {
                                addType<ItemHomeLatestServerLaunch>(R.layout.item_home_zxkf)
                                onBind {
                                    val binding = getBinding<ItemHomeZxkfBinding>()
                                    val launch = getModel<ItemHomeLatestServerLaunch>()
                                    binding.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {

                                        // The first launch group gets a 10dp top margin and each
                                        // later group gets 15dp, converted after the choice.
                                        topMargin = (if (launch.position == 0) {
                                            10
                                        } else {
                                            15
                                        }).toPx()
                                    }
                                    binding.tvTitle.text = launch.launchTime
                                    // The fold button shows only on the first group and only while
                                    // the section is collapsed.
                                    binding.fmOpenorclose.visibleOrGone(launch.position == 0 && isLatestServerGameExpand == false)
                                    // A tap expands the section without a rebind. It sets the
                                    // flag, switches the container to wrap content and hides the
                                    // button, and the scroll listener then shows the floating
                                    // collapse button.
                                    binding.fmOpenorclose.setOnClickListener {
                                        isLatestServerGameExpand = true
                                        layoutBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                        binding.fmOpenorclose.gone()
                                    }

                                    // The inner game list is set up once per group view. Its games
                                    // are replaced on every bind.
                                    if (binding.recycler.adapter == null) {
                                        binding.recycler.linear(scrollEnabled = false)
                                            .divider(R.drawable.shape_item_divider_22_transparent).setup {
                                                addType<GameEntity>(R.layout.item_home_zxkf_item)
                                                onBind {
                                                    val gameInfo = getModel<GameEntity>()
                                                    getBinding<ItemHomeZxkfItemBinding>().apply {
                                                        ivFlagCloud.visibleOrGone(!gameInfo.yun_package.isNullOrEmpty())
                                                        ivIcon.loadCorner(gameInfo.icon, icon_thumb = gameInfo.icon_thumb)
                                                        tvName.text = gameInfo.name
                                                        tvDesc.text = gameInfo.desc
                                                        tags.setUp(gameInfo.tag.toTypedArray())
                                                        root.setOnClickListener {
                                                            StatisticManager.pageEventStatistic(
                                                                "homepage_newest_server",
                                                                gameInfo
                                                            )
                                                            ActivityUtils.startActivity(
                                                                bundleOf("gameEntity" to gameInfo), GameDetailActivity::class.java
                                                            )
                                                        }
                                                        btnDownload.initState(
                                                            "homepage_download_newest_server",
                                                            gameInfo.os, DownloadExtendInfo(
                                                                gameInfo.`package`,
                                                                gameInfo.name,
                                                                gameInfo.icon,
                                                                gameInfo.download_url,
                                                                gameInfo.package_id,
                                                                gameInfo.app_version
                                                            ), gameInfo.packages
                                                        )
                                                    }

                                                }
                                            }
                                    }
                                    binding.recycler.models = launch.games
                                }
                            }
                    }

                    // Uses wrap content when the section is expanded or holds at most 3 games in
                    // total. Otherwise the height is fixed from the first launch group: one 87dp
                    // row if that group has one game, else two rows, plus 46dp. At density 3 with
                    // two or more games, that is 261 × 2 + 138 = 660px.
                    if (isLatestServerGameExpand || latestServerGameSize <= 3) {
                        layoutBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    } else {
                        layoutBinding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                            // The cast holds because combineData fills the container only with
                            // ItemHomeLatestServerLaunch entries.
                            height = (87.toPx() * (if ((getModel<ItemHomeLatestServerContainer>().data[0] as ItemHomeLatestServerLaunch).games.size == 1) {
                                1
                            } else {
                                2
                            }) + 46.toPx())
                        }
                    }
                    layoutBinding.root.models = getModel<ItemHomeLatestServerContainer>().data

                } else if (itemViewType == R.layout.item_home_recommend) {
                    val binding = getBinding<ItemHomeRecommendBinding>()
                    val recommend = getModel<ItemHomeRecommend>()
                    val gameInfo = recommend.gameEntity
                    binding.llBody.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The first recommend row in a plate gets a 10dp top margin and later rows
                        // get 15dp, using the index set in combineData.
                        topMargin = (if (recommend.position == 0) {
                            10
                        } else {
                            15
                        }).toPx()
                    }
                    binding.layoutContent.ivFlagCloud.visibleOrGone(!gameInfo.yun_package.isNullOrEmpty())
                    binding.fmlCover.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        // Keeps the cover at a 368:690 ratio of the screen width minus 30dp, using
                        // integer math. For example, a 1080px screen at density 3 gives (1080 −
                        // 90) × 368 / 690 = 528px.
                        height = ((ScreenUtils.getScreenWidth() - 30.toPx()) * 368) / 690
                    }
                    // The live tag shows only when video_author's zhiboStatus is 1. A null
                    // video_author hides it.
                    binding.llLiveTag.visibleOrGone(gameInfo.video_author?.zhiboStatus == 1)

                    //处理封面视频播放
                    if (gameInfo.videos.isNullOrEmpty().not()) {
                        binding.ivCover.gone()
                        binding.playerBg.visible()
                        val videoUrl = gameInfo.videos!![0]

                        //播放器
                        binding.player.setUp(videoUrl.url, true, null, null, null)
                        binding.player.backButton.gone()
                        binding.player.fullscreenButton.gone()
                        val thumbImageView = ImageView(requireContext()).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                        thumbImageView.loadCorner(videoUrl.image, transition = DrawableTransitionOptions.withCrossFade(250))
                        binding.player.setThumbImageView(thumbImageView)
                        binding.player.hiddenLayoutBottom()
                        binding.player.setVideoProgressListener()
                        // Tapping the video surface does the same as tapping the row: it records
                        // the hot-game statistic and opens the detail page.
                        binding.player.setSurfaceCntainerClick {
                            StatisticManager.pageEventStatistic("homepage_hot_game_click", gameInfo)
                            ActivityUtils.startActivity(
                                bundleOf("gameEntity" to gameInfo), GameDetailActivity::class.java
                            )
                        }
                        binding.player.isLooping = true
                        // On each state change the voice icon shows only in state 2. Then, 300 ms
                        // later, mute is turned on in the shared GSYVideoManager instance. Because
                        // mute is set just before the check, the icon set here is always
                        // voice_closed.
                        binding.player.setGSYStateUiListener {
                            // 2 = playing state
                            binding.imgVoice.visibleOrGone(it == 2)
                            binding.player.postDelayed({
                                GSYVideoManager.instance().isNeedMute = true
                                binding.imgVoice.setImageResource(
                                    if (GSYVideoManager.instance().isNeedMute) {
                                        R.drawable.voice_closed
                                    } else {
                                        R.drawable.voice_opened
                                    }

                                )
                            }, 300L)
                        }


                    } else {
                        binding.ivCover.visible()
                        binding.playerBg.gone()
                        binding.ivCover.loadCorner(gameInfo.cover_url, icon_thumb = gameInfo.cover_url_thumb)
                    }
                    // Hidden on every bind, including video rows. Only the state listener above
                    // shows it again.
                    binding.imgVoice.gone()
                    // A tap flips the shared mute flag and swaps the icon to match. The next
                    // player state change turns mute back on after 300 ms.
                    binding.imgVoice.setOnClickListener {
                        GSYVideoManager.instance().isNeedMute = !GSYVideoManager.instance().isNeedMute
                        binding.imgVoice.setImageResource(
                            if (GSYVideoManager.instance().isNeedMute) {
                                R.drawable.voice_closed
                            } else {
                                R.drawable.voice_opened
                            }

                        )
                    }

                    binding.layoutContent.ivIcon.loadCorner(gameInfo.icon, icon_thumb = gameInfo.icon_thumb)
                    // The animated playing indicator is loaded from a raw resource on every bind.
                    Glide.with(requireContext()).load(R.raw.icon_playing).into(binding.imgPlaying)
                    binding.layoutContent.tvName.text = gameInfo.name
                    binding.layoutContent.tvDesc.text = gameInfo.desc
                    binding.layoutContent.tags.setUp(gameInfo.tag.toTypedArray())
                    binding.root.setOnClickListener {
                        StatisticManager.pageEventStatistic("homepage_hot_game_click", gameInfo)
                        ActivityUtils.startActivity(
                            bundleOf("gameEntity" to gameInfo), GameDetailActivity::class.java
                        )
                    }
                    binding.layoutContent.btnDownload.initState(
                        "homepage_popular_recommend_download_click",
                        gameInfo.os, DownloadExtendInfo(
                            gameInfo.`package`,
                            gameInfo.name,
                            gameInfo.icon,
                            gameInfo.download_url,
                            gameInfo.package_id,
                            gameInfo.app_version
                        ), gameInfo.packages,
                    )


                } else if (itemViewType == R.layout.item_home_title) {
                    val binding = getBinding<ItemHomeTitleBinding>()
                    val model = getModel<ItemHomeTitle>()
                    binding.tvTitle.text = model.title
                    // A null subtitle becomes an empty string, so a recycled title row does not
                    // keep old text.
                    binding.tvSubtitle.text = model.subtitle ?: ""
                    // Only a true showMore shows the button; false and null both hide it. Every
                    // visible look-more button opens HypervariationListActivity, whichever section
                    // it heads.
                    binding.tvLookMore.visibleOrGone(model.showMore == true)
                    binding.tvLookMore.clickListener {
                        ActivityUtils.startActivity(HypervariationListActivity::class.java)
                    }


                } else if (itemViewType == R.layout.item_home_jingxuan) {
                    val binding = getBinding<ItemHomeJingxuanBinding>()
                    // The hand-picked list is set up once per view and does not scroll on its own.
                    // Its rows are replaced on every bind.
                    if (binding.recyclerJingxuan.adapter == null) {
                        binding.recyclerJingxuan.linear(scrollEnabled = false).setup {
                            addType<ItemHomeCarefullyChosen>(R.layout.item_home_carefully_chosen)
                            onBind {
                                val binding = getBinding<ItemHomeCarefullyChosenBinding>()
                                val gameInfo = getModel<ItemHomeCarefullyChosen>().gameEntity
                                binding.layoutContent.ivFlagCloud.visibleOrGone(!gameInfo.yun_package.isNullOrEmpty())
                                binding.layoutContent.ivIcon.loadCorner(gameInfo.icon, icon_thumb = gameInfo.icon_thumb)
                                binding.layoutContent.tvName.text = gameInfo.name
                                binding.layoutContent.tvDesc.text = gameInfo.desc
                                binding.layoutContent.tags.setUp(gameInfo.tag.toTypedArray())

                                // These rows follow the same gift and coupon display rule as the
                                // hyper-variation rows: the first gift sets state only for types
                                // other than 3 and 4, and a coupon written afterwards takes over
                                // the line.
                                if (gameInfo.gifts.isNullOrEmpty().not()) {
                                    val model = gameInfo.gifts!![0]
                                    binding.ivGiftIcon.load(model.icon)
                                    binding.tvGiftName.text = model.name
                                    if (model.type != 3 && model.type != 4) {
                                        binding.tvGet.setReceiveState(model.is_get, true)
                                    }
                                }
                                if (gameInfo.coupons.isNullOrEmpty().not()) {
                                    val model = gameInfo.coupons!![0]
                                    binding.ivGiftIcon.load(model.icon)
                                    binding.tvGiftName.text = model.name
                                    binding.tvGet.setReceiveState(model.is_get)
                                }
                                binding.llGift.visibleOrGone(gameInfo.gifts.isNullOrEmpty().not() || gameInfo.coupons.isNullOrEmpty().not())
                                binding.root.setOnClickListener {
                                    StatisticManager.pageEventStatistic("homepage_handpick_click", gameInfo)
                                    ActivityUtils.startActivity(
                                        bundleOf("gameEntity" to gameInfo), GameDetailActivity::class.java
                                    )
                                }
                                binding.layoutContent.btnDownload.initState(
                                    "homepage_popular_game_download_click",
                                    gameInfo.os, DownloadExtendInfo(
                                        gameInfo.`package`,
                                        gameInfo.name,
                                        gameInfo.icon,
                                        gameInfo.download_url,
                                        gameInfo.package_id,
                                        gameInfo.app_version
                                    ), gameInfo.packages
                                )

                                binding.tvGet.clickListener {
                                    gameListReceive(gameInfo)

                                }

                            }
                        }
                    }
                    binding.recyclerJingxuan.models = getModel<HomeCarefullyChosens>().games


                }
            }
        }

        // The cast matches the linear() setup above. The listener needs the first and last visible
        // positions from this manager.
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // On every scroll step this pauses hidden video, toggles the floating collapse button,
            // and sends a HomeTabBackgroundEvent with tabIndex. The event's flag is true only
            // while row 0 is completely on screen.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //滑动式暂停播放
                AutoPlayHelper.pauseVideoWhenScrollToHide(recyclerView)

                // models is null until combineData first runs, and then both lookups give null.
                val data = binding.recyclerView.models
                val firstItem = data?.get(manager.findFirstVisibleItemPosition())
                val lastItem = data?.get(manager.findLastVisibleItemPosition())

                //滑动显示隐藏一键展开区域布局
                val isFirstItem = firstItem is ItemHomeLatestServerContainer
                val isLastItem = lastItem is ItemHomeLatestServerContainer
                // The floating collapse button shows only while the section is expanded and the
                // latest-server container is the first or last visible row. For example, an
                // expanded container at the top edge shows it, and once the container scrolls away
                // the button hides.
                binding.expandFloatLayout.visibleOrGone((isFirstItem || isLastItem) && isLatestServerGameExpand)

                //顶部布局渐变控制
                sendEvent(
                    HomeTabBackgroundEvent(
                        tabIndex,
                        manager.findFirstCompletelyVisibleItemPosition() == 0
                    )
                )

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hands each scroll state to AutoPlayHelper. onResume passes state 0, the idle
                // state, in the same way.
                AutoPlayHelper.autoPlay(recyclerView, newState)
            }
        })
        // Collapses the section. It clears the flag and rebinds everything, so a container with
        // more than 3 games returns to its fixed height, and then it hides itself.
        binding.expandFloatLayout.setOnClickListener {
            isLatestServerGameExpand = false
            binding.recyclerView.bindingAdapter.notifyDataSetChanged()
            binding.expandFloatLayout.gone()
        }
    }

    /**
     * 礼包领取处理
     * */
    private fun gameListReceive(tag: GameEntity) {
        // Gifts come before coupons, and only the first gift is used. Gift types 3 and 4 fetch the
        // role list first. Other types open the gift dialog directly; its callback refreshes the
        // receive state in the list and reports the gift id and name through HomeEventPushManager.
        if (!tag.gifts.isNullOrEmpty()) {
            if (tag.gifts!![0].type != 3 && tag.gifts!![0].type != 4) {
                openPublicGiftDialog(requireActivity(), tag.gifts!![0], tag) { i, r, code ->
                    HomeFragmentHelper.refreshGiftReceiveState(binding.recyclerView, i, r.id, code)
                    HomeEventPushManager.giftReceiveClick(0, tag.gifts!![0].id.toString(), tag.gifts!![0].name)
                }
            } else {
                //分区游戏 展示礼包前再去获取区服
                requestRoleList(tag)
            }
        } else if (tag.coupons.isNullOrEmpty().not()) {
            // The coupon path runs only when the game has no gifts. The callback result is cast to
            // ReceiveCouponModel to get the id for refreshing the rows.
            openCouponsDialog(requireActivity(), tag.coupons!![0], tag) { i, r, code ->
                HomeFragmentHelper.refreshCouponReceiveState(binding.recyclerView, i, (r as ReceiveCouponModel).id)
            }
        }
    }

    /**
     * 获取玩家的区服角色列表
     */
    private fun requestRoleList(gameEntity: GameEntity) {
        // The role list is requested by package_id, and no error callback is passed. A response
        // with code 0 opens the role dialog for the first gift; any other code shows a toast.
        boxRequest("api/user/game/role_list", hashMapOf("package_id" to gameEntity.package_id)) {
            val result = GsonUtils.getGson().fromJson<ApiResult<List<ServerRoleModel>>>(
                it, object : TypeToken<ApiResult<List<ServerRoleModel>>>() {}.type
            )
            if (result.code == 0) {
                val roleList = result.data
                // gifts!![0] is present here because this method is reached only from the gift
                // branch of gameListReceive.
                openSelectRoleDialog(requireActivity(), roleList, gameEntity, gameEntity.gifts!![0]) { i, giftModel, msg ->
                    val model = giftModel as GiftModel
                    // After a role is picked, the result is cast to GiftModel. Its id refreshes
                    // the server-gift state in the list, and its id and name are reported.
                    HomeFragmentHelper.refreshServerGiftReceiveState(binding.recyclerView, i, model.id, msg)
                    HomeEventPushManager.giftReceiveClick(0, model.id.toString(), model.name)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    private fun loadData() {
        // Clears plates before the banner request so each full reload starts empty. Ads come first
        // because combineData, run at the end of loadHomeNew, reads advertItems to choose the top
        // rows.
        plates.clear()

        loadBanner {
            loadHomeNew()
        }


    }

    private fun combineData() {
        val models = arrayListOf<Any>()
        // Top rows by case. With no ads and no menus or myGame, only ItemTopEmpty is added. With
        // no ads but menus, ItemTopEmpty is followed by itemHomeTop. With ads, only itemHomeTop is
        // added.
        if (itemHomeTop.advertItems.isNullOrEmpty()) {
            models.add(ItemTopEmpty())
        }
        //控位显示布局，如果没有banner 但是有菜单或者游戏 则填充布局
        if (itemHomeTop.advertItems.isNullOrEmpty() &&
            (!itemHomeTop.menus.isNullOrEmpty() || itemHomeTop.myGame != null)
        ) {
            models.add(itemHomeTop)

        } else if (itemHomeTop.advertItems.isNullOrEmpty().not()) {
            //有banner的时候添加到列表
            models.add(itemHomeTop)
        }

        // Plates are added in server order. Plates with null or empty data are skipped, and styles
        // outside 1 to 7 add nothing.
        if (plates.isNotEmpty()) {
            latestServerGameSize = 0
            plates.forEach { plate ->
                if (!plate.data.isNullOrEmpty()) {
                    when (plate.style) {
                        // Style 1 keeps only the plate's first game, as one good-new row. Style 6
                        // below turns every game into its own row.
                        1 -> {
                            models.addAll(
                                arrayListOf(
                                    ItemHomeGoodNew(plate.data!![0]),
                                )
                            )
                        }
                        // Style 2 adds a title, then one recommend row per game. The row's index
                        // sets its top margin.
                        2 -> {
                            models.add(
                                ItemHomeTitle(
                                    title = plate.name,
                                    subtitle = plate.tip
                                )
                            )
                            models.addAll(plate.data!!.mapIndexed { index, gameEntity ->
                                ItemHomeRecommend(gameEntity, index)
                            })
                        }
                        // Style 3 adds a title and one container row that holds every game with
                        // its index.
                        3 -> {
                            models.add(
                                ItemHomeTitle(
                                    title = plate.name,
                                    subtitle = plate.tip
                                )
                            )
                            models.add(
                                HomeCarefullyChosens(plate.data!!.mapIndexed { index, gameEntity ->
                                    ItemHomeCarefullyChosen(gameEntity, index)
                                })
                            )
                        }
                        // Style 4 builds its title with the positional constructor, unlike the
                        // other styles. It then adds one hyper-variation row over a new list
                        // holding the same games.
                        4 -> {
                            models.add(ItemHomeTitle(plate.name, 4, false, plate.tip))
                            val data = arrayListOf<GameEntity>()
                            plate.data!!.forEach {
                                data.add(it)
                            }
                            models.addAll(arrayListOf(ItemHomeSuperGame(data)))

                        }

                        // Style 5 adds a title and one carousel row over a new list holding the
                        // plate's games.
                        5 -> {
                            models.add(
                                ItemHomeTitle(
                                    title = plate.name,
                                    subtitle = plate.tip
                                )
                            )
                            val data = arrayListOf<GameEntity>()
                            plate.data!!.forEach {
                                data.add(it)
                            }
                            models.addAll(arrayListOf(ItemHomeLiverHotRecommend(data)))

                        }
                        6 -> {
                            //首发上新和每日推荐
                            models.addAll(plate.data!!.map {
                                ItemHomeGoodNew(it)
                            })
                        }
                        // Style 7 adds the game_list sizes of every launch group to the running
                        // total, then sets the expanded flag from it, so each rebuild collapses a
                        // large section again. For example, groups of 2 and 3 games give 5, so the
                        // section starts collapsed. Every entry needs game_list and zone_time, or
                        // the !! throws.
                        7 -> {
                            models.add(
                                ItemHomeTitle(
                                    title = plate.name,
                                    subtitle = plate.tip
                                )
                            )

                            plate.data!!.forEach {
                                latestServerGameSize += it.game_list!!.size
                            }
                            isLatestServerGameExpand = latestServerGameSize <= 3
                            val lunchTimeList = arrayListOf<ItemHomeLatestServerLaunch>()
                            // The index passed to each launch group is its position within the
                            // plate. The binder uses it for the top margin and to place the fold
                            // button on group 0.
                            plate.data?.forEachIndexed { index, entity ->
                                lunchTimeList.add(
                                    ItemHomeLatestServerLaunch(
                                        entity.game_list!!,
                                        entity.zone_time!!, index
                                    )
                                )
                            }

                            models.add(ItemHomeLatestServerContainer(lunchTimeList))
                        }
                    }
                }
            }
        }



        // Assigning models replaces the whole list in one step.
        binding.recyclerView.models = models
    }

    /**
     * 检查预约游戏是否可自动下载
     * */
    private fun checkPreorderGame() {
        // Fetches the subscribed games. Games that are already installed are skipped at once.
        boxRequest("api/user/game/subscribe_list") {
            val data =
                GsonUtils.getGson().fromJson<ApiResult<ArrayList<GameEntity>>>(
                    it, object : TypeToken<ApiResult<ArrayList<GameEntity>>>() {}.type
                ).data
            if (data.isNotEmpty()) {
                data.forEach { gameInfo ->
                    if (ApkUtils.isAnZhuang(context, gameInfo.`package`)) {
                        return@forEach
                    }
                    // The flag is stored under the package name itself, and an absent key reads as
                    // false. It is written below once a completed download task is found for that
                    // package.
                    if (SPUtils.getInstance().getBoolean(gameInfo.`package`)) {
                        LogUtils.e("TabHomeFragment", "该安装包已经安装过 取消重复下载动作")
                    } else {
                        // Only os 0 games are considered. An automatic download needs plan_ts set
                        // and already passed, plus a Wi-Fi connection. For example, plan_ts 1000
                        // at current time 1500 seconds on Wi-Fi qualifies, while plan_ts 0 never
                        // does.
                        if (gameInfo.os == 0) {
                            if (gameInfo.plan_ts > 0 && (System.currentTimeMillis() / 1000) > gameInfo.plan_ts &&
                                NetworkUtil.isWifi(requireContext())
                            ) {
                                //触发自动下载
                                LogUtils.e("TabHomeFragment", "checkPreorderGame 触发了自动下载")
                                val extend = DownloadExtendInfo(
                                    gameInfo.`package`,
                                    gameInfo.name,
                                    gameInfo.icon,
                                    gameInfo.download_url,
                                    gameInfo.package_id,
                                    gameInfo.app_version,
                                    gameInfo.plan_ts,
                                    gameInfo.is_subscribe
                                )
                                // a finished package goes to the installer this once; later checks skip it
                                if (XDownloadTask.findTask(extend.`package`)?.state == XDownloadState.COMPLETE) SPUtils.getInstance().put(extend.`package`, true)

                                // Gets a download task for the package with the daily-recommend
                                // statistic key, then calls click with an empty callback.
                                XDownloadTask.obtain(
                                    extend.`package`, extend.download_url, extend, false,
                                    "homepage_daily_recommend_download_click"
                                ).click(false, extend) {

                                }
                            } else {
                                LogUtils.e("TabHomeFragment", "checkPreorderGame 不满足自动下载条件:gameInfo=${gameInfo.name},")
                            }

                        }
                    }
                }
            }

        }
    }

    private fun loadBanner(ok: () -> Unit) {
        // A null or empty result leaves the earlier advertItems in place, so ads from a previous
        // load remain. Only non-blank image_thumb values are preloaded through GlidePreloadUtil.
        PublicRequestManager.requestAdvertData(this, 2) {
            if (!it.isNullOrEmpty()) {
                itemHomeTop.advertItems = it

                GlidePreloadUtil.load(it.filter { model -> model.image_thumb.isNullOrBlank().not() }
                    .map { it.image_thumb }
                    .toTypedArray())
            }


            // Called in every case, so the home request follows even when no ads came back.
            ok()
        }
    }

    /**
     * With isRefreshPreorder false, the call rebuilds the whole list. With true, it only patches
     * the preorder game rows already in the list.
     */
    private fun loadHomeNew(isRefreshPreorder: Boolean = false) {
        boxRequest("api/recommend/index") {
            val result = GsonUtils.getGson().fromJson<ApiResult<HomeContentNew>>(
                it, object : TypeToken<ApiResult<HomeContentNew>>() {}.type
            )
            // A null result or a non-zero code changes nothing, and the list keeps its previous
            // rows.
            if (result != null && result.code == 0) {
                val data: HomeContentNew = result.data
                // On success the response must contain plates, or the !! throws. The plates JSON
                // is then cached with Hawk under "/home/data/plates".
                plates = data.plates!!
                Hawk.put("/home/data/plates", GsonUtils.toJson(plates))

                // The refresh path passes every game of style 1 and 6 plates to
                // replacePreorderGameEntity and then rebinds the list once. It returns before the
                // myGame, menus and combineData steps, so the row structure stays the same.
                if (isRefreshPreorder) {
                    //只更新预约游戏
                    if (plates.isNotEmpty()) {
                        plates.forEach {
                            if (!it.data.isNullOrEmpty() &&
                                (it.style == 1 || it.style == 6)
                            ) {
                                it.data!!.forEach { info ->
                                    HomeFragmentHelper.replacePreorderGameEntity(binding.recyclerView, info)
                                }
                            }
                        }
                        binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                    }
                    return@boxRequest
                }

                if (!data.mygame.isNullOrEmpty()) {
                    // Only the first mygame entry is used, and its expiry is stored beside it.
                    itemHomeTop.myGame = data.mygame!![0]
                    itemHomeTop.myGameExpiredTime = data.expired_time
                    if (data.expired_time > 0) {
                        // A positive expired_time starts MyGameShowUtil's countdown, bound to this
                        // fragment.
                        MyGameShowUtil.countdown(data.expired_time, this@TabHomeFragment) {
                            //倒计时回调 保证未与其他fragmnet同时显示刷新UI
                            if (this@TabHomeFragment.isVisible) {
                                binding.recyclerView.bindingAdapter.notifyDataSetChanged()
                            }

                        }

                    }
                }

                // Menus are replaced only when the response has a non-empty list.
                if (data.menus?.isNotEmpty() == true) {
                    itemHomeTop.menus = data.menus
                }
                // Rebuilds the list from itemHomeTop and the fresh plates.
                combineData()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume does nothing, because the first LoginEvent handles that load.
        if (mResumed) {
            //刷新预约首发游戏
            refreshPreorderGame()

            // Waits 600 ms, then asks AutoPlayHelper to act as if scrolling had stopped, using
            // state 0.
            UiThreadX.runDelay({
                AutoPlayHelper.autoPlay(binding.recyclerView, 0)
            }, 600L)

        }

        mResumed = true

    }

    /**
     * 刷新预约游戏下载状态和今日推荐
     * */
    private fun refreshPreorderGame() {
        // Does nothing before the first list build, while models is still null.
        if (binding.recyclerView.models != null) {
            var refresh = false
            var needAutoDownload = false

            binding.recyclerView.models?.forEach {

                // A good-new row whose plan_ts has passed needs a refresh, and if it is also
                // subscribed, an automatic download check too. For example, plan_ts 1000 at
                // current time 1500 with is_subscribe set turns on both flags. return@forEach only
                // skips to the next row; the loop does not stop there.
                if (it is ItemHomeGoodNew &&
                    it.gameEntity != null &&
                    it.gameEntity!!.plan_ts > 0 &&
                    (System.currentTimeMillis() / 1000) > it.gameEntity!!.plan_ts &&
                    it.gameEntity!!.is_subscribe
                ) {
                    refresh = true
                    needAutoDownload = true
                    return@forEach
                } else if (it is ItemHomeGoodNew &&
                    it.gameEntity != null &&
                    it.gameEntity!!.plan_ts > 0 &&
                    (System.currentTimeMillis() / 1000) > it.gameEntity!!.plan_ts
                ) {
                    refresh = true
                }

            }

            //防止 频繁调用接口 只有首发上新和每日推荐显示预约状态的时候才刷新
            if (refresh) {
                LogUtils.e("TabHomeFragment", "start refresh homedata")
                // Patches the rows in place through loadHomeNew's refresh path.
                loadHomeNew(true)
            } else {
                LogUtils.e("TabHomeFragment", "no need to refresh homedata")
            }
            if (needAutoDownload) {
                // checkPreorderGame fetches the subscribe list again, so it decides from server
                // data rather than from these rows.
                checkPreorderGame()
            }

        }

    }


    /**
     * 加载浮标广告
     * */
    private fun loadFloatAd() {
        // The error callback hides the floating ad, so a failed request leaves nothing showing.
        boxRequest("api/user/advert/bar", null, { code, msg ->
            binding.viewFloatCloud.gone()
        }) {
            val data = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                it, object : TypeToken<ApiResult<Any>>() {}.type
            ).data
            // The ad shows only when data is a map containing "url". The close button hides it,
            // and a tap opens the url through SchemeManager only when the url is not empty.
            if (data is Map<*, *> && data.containsKey("url")) {
                val icon = data["icon"].toString()
                binding.viewFloatCloud.visible()
                binding.imgIcon.load(icon)
                binding.imgClose.setOnClickListener {
                    binding.viewFloatCloud.gone()
                }
                val jumpUrl = data["url"].toString()
                if (jumpUrl.isNotEmpty()) {
                    binding.viewFloatCloud.setOnClickListener {
                        SchemeManager.open(jumpUrl)
                    }
                }
            } else {
                binding.viewFloatCloud.gone()
            }


        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses the shared video player whenever the fragment pauses. From the second resume on,
        // onResume restarts playback through the delayed autoplay.
        GSYVideoManager.onPause()
    }

}

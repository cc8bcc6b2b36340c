/*
 * Builds the welfare tab of the home screen from one recommendation response and keeps it in step
 * with login, account and rid events. A pull refresh on loadLayout fetches a TabHomeWelfareModel
 * into homeModel. refreshPage then fills the user header, the game gift card, and either a
 * community section (a quick-entry banner plus one thread fragment per category tab) or the
 * two-game guess card, before it loads adverts and sizes the scrolling header. homeModel is the
 * shared state: its forum_enable flag, read through isEnableBBS, chooses the layout, drives the
 * header fading and gates exposure timing, while gift receipts and game switches edit it in place
 * and redraw from it. Guides appear only once a model has loaded and the fragment is resumed.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeWelfareLayoutBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.bbsGetRequest
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.setHtmlText
import com.cyvitra.zybox.ktx.setReceiveState
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrInvisible
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.ktx.visibleViews
import com.cyvitra.zybox.ktx.goneViews
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.manager.event.HomeEventPushManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSQuickMenu
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BoxRidRefreshEvent
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.GuideEvent
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.RoleItemModel
import com.cyvitra.zybox.model.TabHomeGameGiftModel
import com.cyvitra.zybox.model.TabHomeWelfareModel
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.adapter.BBSGameFuncsBannerAdapter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.GameGiftSwitchGameDialog
import com.cyvitra.zybox.ui.dialog.SelectPublishTypeDialog
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.util.openPublicGiftDialog
import com.cyvitra.zybox.util.openSelectRoleDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlin.math.abs
import kotlin.math.roundToInt

class TabHomeWelfareFragment : BaseFragment<FragmentTabHomeWelfareLayoutBinding>() {
    /**
     * Holds the last recommend result, which each refresh replaces and which gift receipts and
     * game switches edit in place; every redraw reads from it, and while it is null refreshPage
     * draws none of the model sections.
     */
    private var homeModel: TabHomeWelfareModel? = null
    /**
     * False while homeModel or its package_info is null, so community tabs, header fading and
     * exposure timing stay off until a model with forum_enable 1 arrives.
     */
    private fun isEnableBBS() = homeModel?.package_info?.forum_enable == 1

    /** Whether the last resume started the community exposure, which the next pause closes. */
    private var exposureStarted = false

    /**
     * Community exposure timing is started when the loaded game has the forum enabled at resume,
     * and closed at the pause after such a resume, so that every close has its start.
     */
    override fun onResume() {
        super.onResume()
        // Retried on each resume, since showTopGuide acts only when resumed, logged in and with a
        // model loaded.
        showTopGuide(0)
        if (isEnableBBS()) {
            StatisticManager.pageStart("community_exposure")
        }
        exposureStarted = isEnableBBS()
    }

    override fun onPause() {
        super.onPause()
        if (exposureStarted) {
            StatisticManager.pageClose("community_exposure")
        }
    }

    /** Set once the first LoginEvent has registered the account and user-info receivers. */
    private var receivingAccount = false

    override fun initFragment() {
        // The loading state covers the page until the first onRefresh result calls showContent.
        binding.loadLayout.showLoading(null, false)

        receiveEvent<GuideEvent> {
            // A GuideEvent at position 3 moves on to the sign-in guide; position 1 passes
            // showTopGuide's isGuideShow check, which position 0 must pass.
            if (it.position == 3) {
                showTopGuide(1)
            }
        }

        receiveEvent<LoginEvent> {
            if (it.success) {
                // A successful login also fetches a BBS token for the logged-in user; whether or
                // not it succeeded, the page reloads so the header and gifts match the new login
                // state.
                UserManager.loginUser?.let { user -> LoginManager.getBBSToken(user) }
            }
            binding.loadLayout.refresh()
            // These two receivers are registered only inside the login handler, so account and
            // user-info events before the first LoginEvent do not refresh the top layout. Only the
            // first LoginEvent registers them.
            if (!receivingAccount) {
                receivingAccount = true
                receiveEvent<AccountInfoModel> {
                    homeModel?.let { model -> refreshTopLayout(model) }
                }
                receiveEvent<UserInfo> {
                    homeModel?.let { model -> refreshTopLayout(model) }
                }
            }
        }

        receiveEvent<BoxRidRefreshEvent> {
            // requestRecommend sends the current box rid, so a rid change needs a full reload.
            binding.loadLayout.autoRefresh()
        }

        binding.loadLayout.onRefresh {
            // A null result (request error or non-zero code) still replaces homeModel and shows
            // content, so refreshPage then draws no model sections but still requests adverts.
            requestRecommend {
                homeModel = it
                refreshPage()
                showContent()
            }
        }.onContent {
            // The delay lets the content lay out before the guide points at the header views.
            ThreadUtils.runOnUiThreadDelayed({ showTopGuide(0) }, 500L)
        }

        // 社区开启时，随折叠进度在顶部区域与游戏信息栏之间渐变切换
        binding.topAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (isEnableBBS()) {
                // factor is collapse progress from 0 when expanded to 1 when fully collapsed. For
                // example, an offset of -150 with a totalScrollRange of 200 gives 0.75, so
                // topScrollLayout gets alpha (1 - 0.75) / 0.5 = 0.5 and gameInfoTopLayout gets
                // (0.75 - 0.5) / 0.5 = 0.5. At 0.3 the else branch keeps the top area opaque and
                // the game bar transparent.
                val factor = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
                if (factor in 0.5f..1.0f) {
                    binding.topScrollLayout.alpha = (1.0f - factor) / 0.5f
                    binding.gameInfoTopLayout.alpha = (factor - 0.5f) / 0.5f
                } else {
                    binding.topScrollLayout.alpha = 1.0f
                    binding.gameInfoTopLayout.alpha = 0.0f
                }
                // The game bar is laid out only past half collapse, and the top area turns
                // invisible, keeping its space, only when fully collapsed.
                binding.gameInfoTopLayout.visibleOrGone(factor > 0.5f)
                binding.topScrollLayout.visibleOrInvisible(factor < 1.0f)
            } else {
                // Without a community the game bar never shows and the top area stays fully opaque
                // at any offset.
                binding.topScrollLayout.alpha = 1.0f
                binding.topScrollLayout.visible()
                binding.gameInfoTopLayout.gone()
            }
        })
    }

    private fun refreshPage() {
        // Model sections are drawn only when homeModel is set; the community branch and the guess
        // branch exclude each other, each hiding the other's views.
        homeModel?.let { model ->
            refreshTopLayout(model)
            refreshGiftLayout(model)
            if (isEnableBBS()) {
                refreshBBSTabLayout(homeModel?.package_info?.category_1)
            } else {
                // The guess card needs at least two liked games, because refreshGuessLikeLayout
                // reads indices 0 and 1; with fewer, these views keep whatever visibility they
                // had.
                if (homeModel?.like_game.isNullOrEmpty().not()
                    && (homeModel?.like_game?.size ?: 0) > 1
                ) {
                    binding.guessLayout.root.visible()
                    goneViews(binding.bbsTopLayout.root, binding.viewPagerContainer)
                    refreshGuessLikeLayout(homeModel?.like_game!!)
                }
            }
        }

        // This runs even when homeModel is null, in which case packageId is null; sizing the top
        // scroll area waits for this callback, so it measures after the advert banner has been
        // shown or hidden.
        PublicRequestManager.requestAdvertData(this, 10, packageId = homeModel?.package_info?.project_id) {
            refreshAdvert(it)
            refreshTopScrollLayout()
        }
    }

    private fun refreshTopScrollLayout() {
        SizeUtils.forceGetViewSize(binding.topScrollLayout) {
            // forceGetViewSize reports the view once it has been measured, so the height below is
            // real even on the first layout. With a community the minimum height is a fixed 40
            // through toPx; otherwise it is the measured height minus 120 through toPx. For
            // example, a 500px view where 120 maps to 360px gets 140px.
            it?.let { view ->
                view.minimumHeight = if (isEnableBBS()) {
                    40.toPx()
                } else {
                    view.height - 120.toPx()
                }
            }
        }
    }

    private fun refreshBBSTabLayout(categoryId: Int?) {
        // With no category_1 nothing here changes, and the guess card is left as it was.
        categoryId ?: return
        binding.guessLayout.root.gone()
        visibleViews(binding.bbsTopLayout.root, binding.viewPagerContainer)
        // Quick entries and categories are requested separately, and each callback updates only
        // its own views.
        requestBBSQuickEnter(categoryId) {
            if (it.isNullOrEmpty().not()) {
                binding.bbsTopLayout.quickEntry.visible()
                // Menus are grouped five to a banner page, so 12 entries give pages of 5, 5 and 2.
                val listData = it?.chunked(5) ?: listOf()
                binding.bbsTopLayout.quickEntry.addBannerLifecycleObserver(this)
                    .setAdapter(BBSGameFuncsBannerAdapter(listData, homeModel?.package_info?.category_1), false)
                    .setIndicator(RectangleIndicator(requireActivity()))
                    .setIndicatorRadius(2.toPx())
                    .setIndicatorWidth(4.toPx(), 18.toPx())
                    .setIndicatorHeight(4.toPx())
                    .setIndicatorSelectedColor(ColorUtils.getColor(R.color.main_color))
                    .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 4.toPx(), 0, 0))
            } else {
                binding.bbsTopLayout.quickEntry.gone()
            }
        }
        requestBBSCategories(categoryId) { categories ->
            val fragments = mutableListOf<TabHomeThreadFragment>()
            // A null or failed category list leaves tCategories empty, so bindThreadViewPager
            // hides the pager container.
            val tCategories = mutableListOf<BBSCategoryModel>()
            if (categories.isNullOrEmpty().not()) {
                tCategories.addAll(categories ?: listOf())
            }
            // A category without its own parent name or icon takes the current game's name and
            // icon, set on the category objects themselves.
            tCategories.forEach {
                if (it.parentName.isNullOrBlank()) {
                    it.parentName = homeModel?.package_info?.name
                }
                if (it.icon.isNullOrBlank()) {
                    it.icon = homeModel?.package_info?.icon
                }
            }

            // One thread fragment is built per category, from the same list and order as the tab
            // views below, so a tab index, a pager position and an mCategories index all name the
            // same category. categoryId is the parent and categoryId2 is the tab's own category.
            tCategories.forEach { category ->
                fragments.add(TabHomeThreadFragment().apply {
                    arguments = bundleOf(
                        "categoryId" to categoryId,
                        "categoryId2" to category.categoryId,
                        "categories" to categories,
                    )
                })
            }
            // Old tabs are removed first, so a repeated refresh or a game switch does not append a
            // second set.
            binding.bbsTopLayout.tabLayout.removeAllViews()
            tCategories.forEach { category ->
                binding.bbsTopLayout.tabLayout.addView(TextView(requireContext()).apply {
                    this.setHtmlText(category.name)
                    this.gravity = Gravity.CENTER_VERTICAL
                    // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: each tab wraps its text width
                    // and fills the strip's height.
                    this.layoutParams = DslTabLayout.LayoutParams(-2, -1)
                    (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 25.toPx()
                    this.minWidth = 15.toPx()
                })
            }
            binding.bbsTopLayout.tabLayout.bindThreadViewPager(fragments, tCategories)
        }
    }

    private fun refreshGuessLikeLayout(likeGame: List<GameEntity>) {
        // Both slots are filled the same way from likeGame[0] and likeGame[1]; tapping a card
        // opens GameDetailActivity with package_id passed as a string.
        likeGame[0].let { model ->
            binding.guessLayout.ivYunTag1.visibleOrGone(model.yun_package.isNullOrEmpty().not()) //标签
            binding.guessLayout.ivIcon1.loadCorner(model.icon, placeHolder = model.icon_thumb) //图标
            binding.guessLayout.tvName1.text = model.name //名称
            binding.guessLayout.tvDesc1.text = model.desc //描述
            binding.guessLayout.gameTags1.setUp(model.tag.toTypedArray()) //标签
            //下载按钮
            binding.guessLayout.btnDownload1.initState(
                "feature_page_game_recommend_download_click", model.os,
                DownloadExtendInfo(model.`package`, model.name, model.icon, model.download_url, model.package_id, model.app_version),
                model.packages
            )
            binding.guessLayout.game1Layout.clickListener {
                ActivityUtils.startActivity(bundleOf("package_id" to model.package_id.toString()), GameDetailActivity::class.java)
            }
        }

        // The second slot mirrors the first, using the views whose names end in 2.
        likeGame[1].let { model ->
            binding.guessLayout.ivYunTag2.visibleOrGone(model.yun_package.isNullOrEmpty().not()) //标签
            binding.guessLayout.ivIcon2.loadCorner(model.icon, placeHolder = model.icon_thumb) //图标
            binding.guessLayout.tvName2.text = model.name //名称
            binding.guessLayout.tvDesc2.text = model.desc //简介
            binding.guessLayout.gameTags2.setUp(model.tag.toTypedArray()) //标签
            //下载按钮
            binding.guessLayout.btnDownload2.initState(
                "feature_page_game_recommend_download_click", model.os,
                DownloadExtendInfo(model.`package`, model.name, model.icon, model.download_url, model.package_id, model.app_version),
                model.packages
            )
            binding.guessLayout.game2Layout.clickListener {
                ActivityUtils.startActivity(bundleOf("package_id" to model.package_id.toString()), GameDetailActivity::class.java)
            }
        }
    }

    /**
     * Called from refreshPage and from account or user-info events, so each call reads the login
     * state and GlobalParameter.getMineModel() afresh instead of keeping them.
     */
    private fun refreshTopLayout(model: TabHomeWelfareModel) {
        // Invisible rather than gone keeps the header layout in place when the cloud phone entry
        // is hidden; its click handler below checks the same flag.
        binding.topLayout.cloudPhoneLayout.visibleOrInvisible(AppUtil.isShowDownload())
        binding.topLayout.avatarView.loadAvatar(UserManager.loginUser?.avatar)
        // Two groups of views switch on the login state: the VIP row and the operation labels in
        // the first array, the login prompt and the tips in the second.
        visibleOrGoneViews(
            UserManager.isLogin,
            arrayOf(
                binding.topLayout.vipIv,
                binding.topLayout.experienceProgressContainer,
                binding.topLayout.tvGameGiftOperation,
                binding.topLayout.tvCloudPhoneOperation,
                binding.topLayout.tvBeansOperation
            ),
            arrayOf(
                binding.topLayout.tvNotLoggedIn,
                binding.topLayout.tvGameGiftTips,
                binding.topLayout.tvCloudPhoneTips,
                binding.topLayout.tvBeansTips
            )
        )
        if (UserManager.isLogin) {
            // The gift tips and the gift operation label switch on whether gift_total is above
            // zero.
            visibleOrGoneViews(
                model.gift_total > 0,
                arrayOf(binding.topLayout.tvGameGiftTips),
                arrayOf(binding.topLayout.tvGameGiftOperation)
            )
            // The count is drawn in black and the unit in gray, so a gift_total of 3 renders as
            // 3个礼包.
            SpanUtils.with(binding.topLayout.tvGameGiftDes)
                .append(model.gift_total.toString()).setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("个礼包").setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .create()

            SpanUtils.with(binding.topLayout.tvCloudPhoneDes)
                .append(model.yunapp_total.toString()).setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .append("台").setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .create()

            SpanUtils.with(binding.topLayout.tvBeansDes)
                .append("剩余").setForegroundColor(ColorUtils.getColor(R.color.text_gray))
                .append(GlobalParameter.getMineModel()?.peas_balance.toString()).setForegroundColor(ColorUtils.getColor(R.color.text_black))
                .create()

            // The VIP icon and the progress bar need the mine model; when it is null, these views
            // keep their previous state.
            GlobalParameter.getMineModel()?.let { mineModel ->
                val vipLevel = mineModel.vip_level
                val vipPercent = mineModel.vip_percent.toFloat()
                // The progress bar shows only from VIP level 5. The inner bar's width is the
                // container width times vip_percent / 100, so a 300px container at 40 gives 120px.
                if (vipLevel < 5) {
                    binding.topLayout.experienceProgressContainer.gone()
                } else {
                    binding.topLayout.experienceProgressContainer.visible()
                    binding.topLayout.experienceProgressInternal.layoutParams = binding.topLayout.experienceProgressInternal.layoutParams.apply {
                        this.width = (SizeUtils.getMeasuredWidth(binding.topLayout.experienceProgressContainer) * (vipPercent / 100)).roundToInt()
                    }
                }
                binding.topLayout.vipIv.load(mineModel.vip_icon)
            }
        } else {
            binding.topLayout.tvGameGiftDes.text = StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvBeansDes.text = StringUtils.getString(R.string.please_log_in_first)
            binding.topLayout.tvCloudPhoneDes.text = StringUtils.getString(R.string.all_day_on_hook)
        }

        // Tapping the not-logged-in label opens the login flow; the LoginEvent that follows
        // reloads the page.
        binding.topLayout.tvNotLoggedIn.clickListener {
            LoginManager.openUserLogin(requireActivity())
        }

        arrayOf<View>(
            binding.topLayout.avatarView,
            binding.topLayout.vipIv,
            binding.topLayout.experienceProgressContainer
        ).addViewsClickListener {
            // The avatar, VIP badge and progress bar all open the VIP page from the mine model;
            // the click statistic with code 4 is sent even when that model is null.
            GlobalParameter.getMineModel()?.let { mineModel ->
                SchemeManager.open(mineModel.vip_url)
            }
            HomeEventPushManager.welfareFeatureTabClick(4)
        }

        binding.topLayout.tvSign.clickListener {
            // The sign-in dialog opens only after requestSignInit returns, and its data is passed
            // into SignInDialog.
            PublicRequestManager.requestSignInit(requireActivity()) {
                requireActivity().createGeneralDialog()
                    .asCustom(SignInDialog(requireActivity(), it))
                    .show()
            }
            HomeEventPushManager.welfareFeatureTabClick(5)
        }

        binding.topLayout.gameGiftLayout.clickListener {
            // Moves to home tab position 1 and asks that tab to show its gift page.
            sendEvent(ChangeTabEvent(position = 1))
            sendEvent(HomeTabSwitchEvent("gift"))
            HomeEventPushManager.welfareFeatureTabClick(1)
        }

        binding.topLayout.cloudPhoneLayout.clickListener {
            // Does nothing while isShowDownload hides the entry, matching the visibility set at
            // the top of this method.
            if (AppUtil.isShowDownload()) {
                sendEvent(ChangeTabEvent(position = 2))
                HomeEventPushManager.welfareFeatureTabClick(2)
            }
        }

        binding.topLayout.beansLayout.clickListener {
            GlobalParameter.getMineModel()?.let { mineModel ->
                SchemeManager.open(mineModel.peas_lottery)
            }
            HomeEventPushManager.welfareFeatureTabClick(3)
        }

        // The collapsed game bar shows the package the page was loaded with or switched to.
        binding.ivGameIcon.load(model.package_info?.icon)
        binding.tvGameName.text = model.package_info?.name
        binding.ivBbsEdit.clickListener {
            BBSEventPushManager.bbsPostPublishType(1)
            XPopup.Builder(requireActivity())
                .asCustom(SelectPublishTypeDialog(requireActivity()))
                .show()
        }
    }

    private fun refreshAdvert(bannerModels: List<BannerModel>?) {
        // A null or empty list hides the banner. The adapter is created only once, and later lists
        // only replace its data, so the lifecycle observer and page listener are added a single
        // time.
        if (bannerModels.isNullOrEmpty()) {
            binding.bannerLayout.root.gone()
        } else {
            binding.bannerLayout.root.visible()
            if (binding.bannerLayout.root.adapter == null) {
                binding.bannerLayout.root.addBannerLifecycleObserver(this)
                    .setAdapter(object : BannerImageAdapter<BannerModel>(bannerModels) {
                        override fun onBindView(holder: BannerImageHolder, data: BannerModel, position: Int, size: Int) {
                            holder.imageView.load(data.image)
                        }
                    })
                    .setLoopTime(4000)
                    .setIndicator(RectangleIndicator(requireContext()))
                    .setIndicatorRadius(2.toPx())
                    .setIndicatorWidth(4.toPx(), 18.toPx())
                    .setIndicatorHeight(4.toPx())
                    .setIndicatorSelectedColor(Color.WHITE)
                    .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10f.toPx()))
                    .addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            if (!bannerModels.isNullOrEmpty()) {
                                // the banner's own data: later refreshes hand it a new list
                                val item = binding.bannerLayout.root.adapter.getData(position) as BannerModel
                                // Each selected page reports an exposure for the banner item it
                                // shows.
                                StatisticManager.bannerExposure(item, "community_page_banner_viewing")
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
            } else {
                binding.bannerLayout.root.adapter.setDatas(bannerModels)
            }
        }
    }

    /**
     * Redraws the gift card from model and is called again after receipts change gifts in place.
     * The download dot shows unless the stored click time is today; with nothing stored, the
     * default 0 is not today, so the dot shows.
     */
    private fun refreshGiftLayout(model: TabHomeWelfareModel) {
        //是否显示下载红点
        binding.giftLayout.downloadRedDot.visibleOrGone(TimeUtils.isToday(SPStaticUtils.getLong("download_dot_click_time", 0L)).not())
        //切换游戏
        binding.giftLayout.switchLayout.setOnClickListener {
            // The dialog gets model.game_list and the current package_id, and picking a game
            // reloads its gifts through switchGiftGame.
            XPopup.Builder(requireActivity())
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .asCustom(
                    GameGiftSwitchGameDialog(requireActivity(), model.game_list, model.package_info?.package_id) {
                        switchGiftGame(it.package_id)
                    }
                )
                .show()
        }
        model.package_info?.let { gameInfo ->
            //游戏图标
            binding.giftLayout.iconGame.load(gameInfo.icon, thumb = gameInfo.icon_thumb)
            //游戏名称
            binding.giftLayout.tvName.text = gameInfo.name
            //游戏标签
            if (gameInfo.tag.isNotEmpty()) {
                binding.giftLayout.gameTagView.setUp(gameInfo.tag.toTypedArray())
            }
            //下载按钮
            binding.giftLayout.downloadBtn.initState(
                "feature_page_game_gift_download_click", gameInfo.os,
                DownloadExtendInfo(gameInfo.`package`, gameInfo.name, gameInfo.icon, gameInfo.download_url, gameInfo.package_id, gameInfo.app_version),
                gameInfo.packages
            ) {
                // The first download tap of the day hides the dot and stores the time, so the dot
                // stays hidden until the date changes.
                if (binding.giftLayout.downloadRedDot.visibility == View.VISIBLE) {
                    binding.giftLayout.downloadRedDot.gone()
                    SPStaticUtils.put("download_dot_click_time", TimeUtils.getNowMills())
                }
            }
            // The icon, name, tags and more link all open this game's detail page.
            arrayOf<View>(
                binding.giftLayout.iconGame,
                binding.giftLayout.tvName,
                binding.giftLayout.gameTagView,
                binding.giftLayout.moreLayout,
            ).addViewsClickListener {
                ActivityUtils.startActivity(bundleOf("package_id" to gameInfo.package_id.toString()), GameDetailActivity::class.java)
            }
        }
        //游戏礼包
        if (model.package_gift.isNullOrEmpty().not()) {
            // A non-empty package_gift guarantees index 0, and index 1 is read only when the size
            // is above 1. One gift hides slot 2 and the more link; three gifts show both slots and
            // the more link.
            binding.giftLayout.giftLayout1.visible()
            //礼包1
            val gift1 = model.package_gift!![0]
            binding.giftLayout.tvGiftName1.text = gift1.name
            binding.giftLayout.tvGiftDes1.text = gift1.desc
            // Types 3 and 4 take the role-list path in gameGiftReceive, so their receive label is
            // not set from is_get here.
            if (gift1.type != 3 && gift1.type != 4) {
                binding.giftLayout.tvReceive1.setReceiveState(gift1.is_get, true)
            }
            binding.giftLayout.giftLayout1.clickListener {
                // Each slot captures its gift object, which the refresh*ReceiveState methods later
                // edit in place before redrawing.
                gameGiftReceive(model.package_info, gift1)
            }

            if ((model.package_gift?.size ?: 0) > 1) {
                //礼包2
                binding.giftLayout.giftLayout2.visible()
                val gift2 = model.package_gift!![1]
                binding.giftLayout.giftLayout2.visible()
                binding.giftLayout.tvGiftName2.text = gift2.name
                binding.giftLayout.tvGiftDes2.text = gift2.desc
                if (gift2.type != 3 && gift2.type != 4) {
                    binding.giftLayout.tvReceive2.setReceiveState(gift2.is_get, true)
                }
                binding.giftLayout.giftLayout2.clickListener {
                    gameGiftReceive(model.package_info, gift2)
                }
            } else {
                binding.giftLayout.giftLayout2.gone()
            }

            binding.giftLayout.moreLayout.visibleOrGone((model.package_gift?.size ?: 0) > 2)
        } else {
            goneViews(binding.giftLayout.giftLayout1, binding.giftLayout.giftLayout2)
            binding.giftLayout.moreLayout.gone()
        }

    }

    /**
     * Replaces the pager adapter with the given fragments and links this tab layout to the pager
     * through ViewPager2Delegate.
     */
    private fun DslTabLayout.bindThreadViewPager(threadListFragments: MutableList<TabHomeThreadFragment>, mCategories: List<BBSCategoryModel>) {
        if (threadListFragments.isEmpty()) {
            binding.viewPagerContainer.gone()
        } else {
            binding.viewPagerContainer.visible()
            // Keeps one page on each side of the current one alive.
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.adapter = object : FragmentStateAdapter(this@TabHomeWelfareFragment) {
                // Hands out the prebuilt fragment instances by position.
                override fun getItemCount(): Int = threadListFragments.size

                override fun createFragment(position: Int): Fragment = threadListFragments[position]
            }
            ViewPager2Delegate.install(binding.viewPager, this, true)
            // Each tab change is forwarded to the pager delegate, reported with the parent and
            // selected category ids, and the selected category is saved as JSON under
            // app_current_game_category.
            this.observeIndexChange { fromIndex, toIndex, fromUser, fromInside ->
                _viewPagerDelegate?.onSetCurrentItem(fromIndex, toIndex, fromUser, fromInside)
                BBSEventPushManager.bbsHomeClick(
                    homeModel?.package_info?.category_1.toString(),
                    categoryId2 = mCategories[toIndex].categoryId.toString()
                )
                SPStaticUtils.put("app_current_game_category", GsonUtils.toJson(mCategories[toIndex]))
            }
        }
    }

    /**
     * 请求社区的快捷入口
     */
    private fun requestBBSQuickEnter(categoryId: Int, call: (List<BBSQuickMenu>?) -> Unit) {
        // Only code 0 passes data on; a non-zero code or a request error yields null, which hides
        // the quick entry.
        bbsGetRequest("api/v3/entry_menus", params = hashMapOf("category_1" to categoryId.toString()),
            error = { _, _ -> call.invoke(null) }) {
            val result: BBSApiResult<List<BBSQuickMenu>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<BBSApiResult<List<BBSQuickMenu>>>() {}.type)
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    /**
     * 请求社区的话题类别
     */
    private fun requestBBSCategories(categoryId: Int?, call: (List<BBSCategoryModel>?) -> Unit) {
        // Works like the quick-entry request; null here ends in an empty tab list and a hidden
        // pager.
        bbsGetRequest("api/v3/categories.options", params = hashMapOf("parentid" to categoryId.toString()),
            error = { _, _ -> call.invoke(null) }) {
            val result: BBSApiResult<List<BBSCategoryModel>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type)
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    /**
     * 请求福利页推荐数据
     */
    private fun requestRecommend(call: (TabHomeWelfareModel?) -> Unit) {
        // Yields null on a request error or a non-zero code, and the refresh caller still stores
        // that null.
        boxRequest("api/home/recommend", params = hashMapOf("box_rid" to GlobalParameter.getBoxRid()),
            error = { _, _ -> call.invoke(null) }) {
            val result: ApiResult<TabHomeWelfareModel> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<TabHomeWelfareModel>>() {}.type)
            if (result.code == 0) {
                call.invoke(result.data)
            } else {
                call.invoke(null)
            }
        }
    }

    /**
     * 游戏礼包点击领取，弹框
     */
    private fun gameGiftReceive(packageInfo: GameEntity?, giftModel: GiftModel) {
        // Nothing happens without package_info. Types 3 and 4 need a role chosen from the role
        // list, and every other type opens the shared gift dialog, whose result writes the
        // received code back into the model.
        packageInfo?.let {
            if (giftModel.type == 3 || giftModel.type == 4) {
                requestRoleList(packageInfo, giftModel)
            } else {
                openPublicGiftDialog(requireActivity(), giftModel, packageInfo) { packageId, model, code ->
                    refreshCodeGiftReceiveState(packageId, model.id, code)
                }
            }
        }
    }

    private fun requestRoleList(gameEntity: GameEntity, giftModel: GiftModel) {
        // A non-zero code shows a toast saying no role can be chosen; on code 0, the role picked
        // in the dialog is recorded against the gift.
        boxRequest("api/user/game/role_list", params = hashMapOf("package_id" to gameEntity.package_id)) {
            val result: ApiResult<List<RoleItemModel>> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<List<RoleItemModel>>>() {}.type)
            if (result.code == 0) {
                openSelectRoleDialog(requireActivity(), result.data, gameEntity, giftModel) { packageId, _, roleId ->
                    refreshServerGiftReceiveState(packageId, giftModel.id, roleId!!)
                }
            } else {
                ToastUtils.showShort("没有可选的角色！")
            }
        }
    }

    private fun refreshCodeGiftReceiveState(packageId: Int, id: Int, code: String) {
        // Updates only while the page still shows that package, since a game switch may have
        // happened while the dialog was open; the matching gift is marked received with its code,
        // and the gift card is redrawn.
        if (homeModel?.package_info?.package_id == packageId) {
            homeModel?.package_gift?.forEach { item ->
                if (item.id == id) {
                    item.is_get = true
                    item.code = code
                    refreshGiftLayout(homeModel!!)
                }
            }
        }
    }

    private fun refreshServerGiftReceiveState(packageId: Int, id: Int, roleId: String) {
        // Adds the role id to the matching gift's roles for the package still shown, then redraws
        // the gift card.
        if (homeModel?.package_info?.package_id == packageId) {
            homeModel?.package_gift?.forEach { item ->
                if (item.id == id) {
                    item.roles.add(roleId)
                    refreshGiftLayout(homeModel!!)
                }
            }
        }
    }

    /**
     * 从切换礼包游戏的弹框请求
     */
    private fun switchGiftGame(packageId: Int) {
        // The loading dialog is closed on both error and success, and an error shows the server
        // message in the centre.
        showLoadingDialog()
        boxRequest("api/home/game_gift", params = hashMapOf("package_id" to packageId, "page_type" to 1),
            error = { _, s ->
                dismissLoadingDialog()
                showCenterMessage(s)
            }
        ) {
            val result: ApiResult<TabHomeGameGiftModel> =
                GsonUtils.getGson().fromJson(it, object : TypeToken<ApiResult<TabHomeGameGiftModel>>() {}.type)
            dismissLoadingDialog()
            if (result.code == 0) {
                // Only package_info and package_gift are replaced; refreshPage then redraws
                // everything for the new package, community tabs and adverts included. The result
                // is dropped if no page model exists yet.
                if (homeModel != null) {
                    homeModel?.package_info = result.data.package_info
                    homeModel?.package_gift = result.data.package_gift
                    refreshPage()
                }
            }
        }
    }

    /**
     * 显示顶部区域的引导
     */
    private fun showTopGuide(position: Int) {
        // Needs login, the resumed state and a loaded model. Position 0 runs only while
        // GuideUtils.isGuideShow is false; position 1 skips that check.
        if (UserManager.isLogin && isResumed && (GuideUtils.isGuideShow.not() || position != 0) && homeModel != null) {
            when (position) {
                0 -> {
                    // Expands the header without animation, so the gift and cloud phone views are
                    // on screen when the guide points at them.
                    binding.topAppBar.setExpanded(true, false)
                    GuideUtils.showGuide(requireActivity(), binding.topLayout.gameGiftLayout, binding.topLayout.cloudPhoneLayout)
                }

                1 -> {
                    GuideUtils.showGuide4(requireActivity(), binding.topLayout.tvSign)
                }
            }
        }
    }
}

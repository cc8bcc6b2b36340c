/*
 * Builds the personal tab: the avatar and nickname, the account balances, a grid of quick-entry
 * menus, a welfare card, a list of navigation rows, the latest messages and an advert banner.
 * initFragment first sets up the views and list adapters. It then subscribes to user, login and
 * account events, and each of these redraws its part of the page. Pull-to-refresh fetches the
 * account and then the banner, and onResume fetches the messages. mOffset and mScrollY are shared
 * by the refresh-header and scroll listeners, so the background image both scales with the pull
 * and follows the scroll.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.drake.brv.listener.OnMultiStateListener
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabMineBinding
import com.cyvitra.zybox.databinding.ItemMineQuickEnterLayoutBinding
import com.cyvitra.zybox.databinding.ItemTabMineMessageBinding
import com.cyvitra.zybox.databinding.ItemTabMineNavigationBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.interceptLoginClickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.EventName
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.MinePageMenu
import com.cyvitra.zybox.model.MinePageNavigation
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * 个人页界面
 */
class TabMineFragment : BaseFragment<FragmentTabMineBinding>() {

    /**
     * Half of the refresh header's current pull offset. The header callback writes it and the
     * scroll listener reads it, so the background translation accounts for both the pull and the
     * scroll.
     */
    private var mOffset = 0
    /**
     * Scroll position clamped to at most 100dp in pixels; it is used only for the background
     * translation.
     */
    private var mScrollY = 0

    /**
     * initListener must run before any event arrives, because refreshPageData and requestMessage
     * assign models to lists whose adapters are configured there.
     */
    override fun initFragment() {
        setPageStatisticInfo(PageStatisticInfo("my_homepage_exposure"))
        initView()
        initListener()

        // A UserInfo event redraws only the avatar and the name texts, not the account numbers.
        receiveEvent<UserInfo> {
            refreshPersonalInfo()
        }

        receiveEvent<LoginEvent> {
            refreshPersonalInfo()
            // Redraws from the cached GlobalParameter.mineModel; if that is null, the login group
            // is hidden.
            refreshPageData(GlobalParameter.mineModel)
            requestBanner()
        }
        receiveEvent<AccountInfoModel> { refreshPageData(it) }

        binding.refreshLayout.onRefresh {
            // With no login there is nothing to fetch, so the login page opens and finish() stops
            // the refresh animation at once.
            if (!UserManager.isLogin) {
                LoginManager.openUserLogin(requireActivity())
                finish()
                return@onRefresh
            }
            // The account that comes back is drawn by the AccountInfoModel receiver above.
            PublicRequestManager.requestAccountInfo(this@TabMineFragment) {
                // The banner is requested only after the account request returns, and finish() is
                // called only then, so the spinner covers both requests.
                requestBanner()
                finish()
            }
        }

    }

    private fun requestBanner() {
        PublicRequestManager.requestAdvertData(this@TabMineFragment, 4) {
            // A null or empty advert list hides the banner and skips all setup.
            if (it.isNullOrEmpty()) {
                binding.banner.gone()
                return@requestAdvertData
            }
            binding.banner.visible()
            // Binds the banner to this fragment's lifecycle, which is the banner library's way of
            // starting and stopping autoplay with the page.
            binding.banner.addBannerLifecycleObserver(this@TabMineFragment)
            binding.banner
                .setAdapter(object : BannerImageAdapter<String?>(it.map { model -> model.image }) {
                    override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
                        holder.imageView.load(data)
                    }
                })
                .setOnBannerListener { _, position ->
                    val data = it[position]
                    // A package_id of 0 opens the advert's url; any other value opens
                    // download_url. For example, package_id 57 opens download_url.
                    val url = if (data.package_id == 0) data.url else data.download_url
                    SchemeManager.open(url)
                    StatisticManager.pageEventStatisticWithPosition("my_page_banner_click", data, position)
                }
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                .setIndicator(CircleIndicator(requireActivity()))
        }
    }

    private fun initListener() {
        binding.personalInfoLayout.couponLayout.clickListener {
            // Coupons, points and profit all open MyWelfareActivity and differ only in the "index"
            // extra: "0", "1" or "2", passed as strings.
            ActivityUtils.startActivity(bundleOf("index" to "0"), MyWelfareActivity::class.java)
        }
        binding.personalInfoLayout.integralLayout.clickListener {
            ActivityUtils.startActivity(bundleOf("index" to "1"), MyWelfareActivity::class.java)
        }
        binding.personalInfoLayout.tvTransferGamePointIntro.clickListener {
            // If the box config is not loaded, the click does nothing; if it is loaded but the
            // rule URL is null or empty, a toast is shown instead.
            val link = GlobalParameter.boxConfig ?: return@clickListener
            val url = link.point_rule_url
            if (!url.isNullOrEmpty()) {
                SchemeManager.open(link.point_rule_url)
            } else {
                ToastUtils.showShort("地址错误")
            }
        }
        binding.personalInfoLayout.tvIntegralIntro.clickListener {
            val link = GlobalParameter.boxConfig ?: return@clickListener
            val url = link.peas_rule_url
            if (!url.isNullOrEmpty()) {
                SchemeManager.open(link.peas_rule_url)
            } else {
                ToastUtils.showShort("地址错误")
            }
        }
        binding.personalInfoLayout.tvProfitNum.clickListener {
            ActivityUtils.startActivity(bundleOf("index" to "2"), MyWelfareActivity::class.java)
        }
        // The tag and the question icon share one handler, which does nothing while the box config
        // is null.
        addViewsClickListener(binding.personalInfoLayout.tvFbTag, binding.personalInfoLayout.ivFbQuestion) {
            GlobalParameter.boxConfig?.let { link ->
                SchemeManager.open(link.fb_rule_url)
            }
        }

        // The message header and the notice icon both open MessageActivity; the statistic label
        // tells which of the two views was tapped by comparing it with the message root.
        addViewsClickListener(binding.messageLayout.root, binding.ivNotice) {
            ActivityUtils.startActivity(MessageActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_msgclick", EventName(
                if (it == binding.messageLayout.root) "最新消息头部" else "消息按钮"
            ))
        }

        binding.personalInfoLayout.llVip.clickListener {
            // The VIP page opens only when the cached mine model exists, but the click statistic
            // is sent either way.
            GlobalParameter.mineModel?.let { data ->
                SchemeManager.open(data.vip_url)
            }
            StatisticManager.pageEventStatistic("my_homepage_vipclick")
        }
        binding.personalInfoLayout.ivPersonalPage.clickListener {
            ActivityUtils.startActivity(BBSPersonalHomepageActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_personalclick")
        }
        binding.personalInfoLayout.myWelfareLayout.clickListener {
            ActivityUtils.startActivity(MyWelfareActivity::class.java)
            StatisticManager.pageEventStatistic("my_homepage_mywelfareclick", EventName("我的福利"))
        }
        // The avatar, nickname and account views share one handler; the statistic label is chosen
        // by which view was clicked, and it is an empty string for any other view.
        interceptLoginClickListener(binding.headIcon, binding.personalInfoLayout.tvNickname, binding.personalInfoLayout.tvAccount) {
            ActivityUtils.startActivity(SettingActivity::class.java)
            val clickType = when (it) {
                binding.headIcon -> "头像点击"
                binding.personalInfoLayout.tvNickname -> "昵称点击"
                binding.personalInfoLayout.tvAccount -> "通行证ID点击"
                else -> ""
            }
            StatisticManager.pageEventStatistic("my_homepage_settingclick", EventName(clickType))

        }
        binding.personalInfoLayout.energyLayout.clickListener {
            if (GlobalParameter.boxConfig?.fengbaoliu_url.isNullOrBlank()) {
                ToastUtils.showShort("敬请期待")
            } else {
                SchemeManager.open(GlobalParameter.boxConfig!!.fengbaoliu_url + "?ucid=" + UserManager.loginUser?.ucid)
            }
            StatisticManager.pageEventStatistic("my_homepage_qyzhbclick", EventName("邀请赚红包"))
        }

        binding.messageLayout.messageList.linear().divider(R.drawable.shape_item_divider_half_dp_gray).setup {
            addType<MyMsgEntity>(R.layout.item_tab_mine_message)
            onBind {
                val binding = getBinding<ItemTabMineMessageBinding>()
                val model = getModel<MyMsgEntity>()
                // The red dot shows only for unread messages.
                binding.redDot.visibleOrGone(!model.isRead)
                binding.tvTitle.text = model.title
                binding.tvContent.text = model.content
                binding.itemLayout.clickListener {
                    StatisticManager.pageEventStatistic("my_homepage_msgclick", model)
                    ActivityUtils.startActivity(MessageActivity::class.java)
                    // Only unread messages send a read request, with a single-element id array.
                    if (!model.isRead) {
                        PublicRequestManager.readMsg(this@TabMineFragment, arrayOf(model.id))
                    }
                }
            }
        }
        //底部其他导航条目
        binding.navigationLayout.root.linear().divider(R.drawable.shape_item_divider_half_dp_gray).setup {
            addType<MinePageNavigation>(R.layout.item_tab_mine_navigation)
            // Each navigation row opens its own url through SchemeManager.
            onBind {
                val binding = getBinding<ItemTabMineNavigationBinding>()
                val model = getModel<MinePageNavigation>()
                binding.tvTitle.text = model.name
                binding.tvDecs.text = model.desc
                binding.itemLayout.clickListener {
                    SchemeManager.open(model.url)
                }
            }
        }
    }

    private fun refreshPageData(data: AccountInfoModel?) {

        // For null data, only the login group is hidden; the grid, welfare card and navigation
        // keep whatever they last showed.
        if (data == null) {
            binding.personalInfoLayout.loginGroup.gone()
            return
        } else {
            binding.personalInfoLayout.loginGroup.visible()
        }

        binding.personalInfoLayout.tvCouponNum.text = "${data.coupon_number}"
        binding.personalInfoLayout.tvTransferGamePointNum.text = "${data.game_point}"
        binding.personalInfoLayout.tvIntegralNum.text = "${data.peas_balance}"
        binding.personalInfoLayout.tvProfitNum.text = "${data.balance}"

        binding.personalInfoLayout.tvEnergyValue.text = data.fengbaoliu.title
        binding.personalInfoLayout.tvRankNum.gone()
        binding.personalInfoLayout.tvRank.text= data.fengbaoliu.desc

        binding.quickEnterLayout.quickEnterList.visibleOrGone(data.menus.isNotEmpty())
        if (data.menus.isNotEmpty()) {
            // Exactly 5 menus gives 5 columns; any other count gives 4. For example, 3 menus fill
            // one row of 4, and 8 menus make two rows of 4.
            val columnCount = if (data.menus.size == 5) 5 else 4
            // The grid adapter is rebuilt on every refresh, and its models are replaced with the
            // new menus.
            binding.quickEnterLayout.quickEnterList.grid(columnCount).setup {
                addType<MinePageMenu>(R.layout.item_mine_quick_enter_layout)
                onBind {
                    val binding = getBinding<ItemMineQuickEnterLayoutBinding>()
                    val model = getModel<MinePageMenu>()
                    binding.ivIcon.load(model.icon_light)
                    binding.ivTitle.text = model.name
                    binding.itemLayout.clickListener {
                        SchemeManager.open(model.url, title = model.name, openMethod = model.open_method.toInt(), isShowTopBar = model.is_show_topbar())
                        StatisticManager.pageEventStatistic("my_homepage_funcsclick", model)
                    }
                }
            }.models = data.menus
        }

        // The welfare card shows only when the account carries a welfare block; its click uses
        // that block's url.
        if (data.welfare != null) {
            binding.welfareLayout.root.visible()
            binding.welfareLayout.tvWelfareTitle.text = data.welfare.title
            binding.welfareLayout.tvWelfareDes.text = data.welfare.content
            binding.welfareLayout.root.clickListener {
                SchemeManager.open(data.welfare.url)
                StatisticManager.pageEventStatistic("my_homepage_welfareclick", EventName("福利-立即启动"))
            }
        } else {
            binding.welfareLayout.root.gone()
        }

        binding.personalInfoLayout.ivCrown.load(data.vip_icon)

        // Only level 12 changes these texts; at other levels they stay as they were last set.
        if (data.vip_level == 12) {
            binding.personalInfoLayout.tvQuicklyUp.text = "查看权益"
            binding.personalInfoLayout.tvEquity.text = "您已是最高等级会员，可享12项福利权益"
        }

        //设置项固定放在导航条最后
        val settingNavigation = MinePageNavigation(StringUtils.getString(R.string.setting), "zybox://go_setting", "")
        // If the server list already ends with the settings row, it is used as is. Otherwise the
        // settings row is appended to that same list in place, so a second refresh with the same
        // model finds it last and does not add it twice. A null or empty list shows only the
        // settings row.
        if (data.setting != null && data.setting!!.isNotEmpty()) {
            binding.navigationLayout.root.models =
                if (data.setting!!.last().name == StringUtils.getString(R.string.setting)) data.setting else data.setting?.apply {
                    add(settingNavigation)
                }
        } else {
            binding.navigationLayout.root.models = mutableListOf(settingNavigation)
        }

        //通行证积分
        binding.personalInfoLayout.transferGamePointLayout.clickListener {
            // The listener is set again on each refresh, so it opens the URL from the latest
            // account model.
            SchemeManager.open(data.game_point_url)
        }
    }

    private fun refreshPersonalInfo() {
        //头像
        Glide.with(requireContext()).load(UserManager.loginUser?.avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.headIcon)

        // Logged out: the nickname shows a login prompt and the account text is cleared. The early
        // return skips the logged-in texts.
        if (!UserManager.isLogin) {
            binding.personalInfoLayout.tvNickname.text = "请登录"
            binding.personalInfoLayout.tvAccount.text = ""
            return
        }
        binding.personalInfoLayout.tvNickname.text = UserManager.loginUser?.nickname
        binding.personalInfoLayout.tvAccount.text = "通行证ID：${UserManager.loginUser?.uid}"
    }

    private fun requestMessage() {
        PublicRequestManager.requestMessageList(this@TabMineFragment, 2) { res ->
            if (res?.list.isNullOrEmpty()) {
                binding.messageLayout.root.gone()
            } else {
                binding.messageLayout.messageList.models = res?.list
                binding.messageLayout.root.visible()
            }
        }

    }

    private fun initView() {

        binding.refreshLayout.setOnMultiStateListener(object : OnMultiStateListener {
            // Scale is 1 + mOffset / 400. For example, a 200px pull gives mOffset 100 and a scale
            // of 1.25 on both axes.
            override fun onHeaderMoving(
                header: RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int,
            ) {
                //下拉时放大背景图
                mOffset = offset / 2
                binding.ivParallax.scaleX = mOffset / 400f + 1
                binding.ivParallax.scaleY = 1 + mOffset / 400f
            }
        })

        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // h is 100dp converted to pixels and caps how far the background follows the scroll.
            var h: Int = 100.toPx()
            var lastScrollY = 0
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                if (lastScrollY < h) {
                    mScrollY = scrollY.coerceAtMost(h)
                    mScrollY = mScrollY.coerceAtMost(h)
                    //背景视图跟随ScrollView滚动
                    binding.ivParallax.translationY = (mOffset - mScrollY).toFloat()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Messages are fetched on every resume, so read states reflect what changed while
        // MessageActivity was open.
        requestMessage()
    }

}

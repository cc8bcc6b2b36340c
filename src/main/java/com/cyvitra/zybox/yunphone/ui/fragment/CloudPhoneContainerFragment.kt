/*
 * Shows the cloud-phone screen as a tab layout and ViewPager2 whose single page is swapped between
 * an empty page and a list page, depending on what the machine-list request returns.
 * Pull-to-refresh drives it all: log in to the cloud-phone service, fetch the machine list, mark
 * each machine, append a placeholder entry, fetch ad data, run a screenshot step, then broadcast
 * the full list and draw the sale banner. Payment, login and list-refresh events restart that
 * refresh. A persisted full/card flag is toggled here, broadcast to list pages, and also decides
 * whether the banner may show.
 */
package com.cyvitra.zybox.yunphone.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneContainerLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.CloudPhonePayResultEvent
import com.cyvitra.zybox.model.LoginEvent
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.util.PublicRequestManager
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import com.cyvitra.zybox.yunphone.model.CloudAllListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudToggleFullEvent
import com.cyvitra.zybox.yunphone.model.CloudTryOverEvent
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.sq.sdk.cloudgame.LaunchHelper
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * 云手机列表页面集合
 */
class CloudPhoneContainerFragment : BaseFragment<FragmentCloudPhoneContainerLayoutBinding>() {

    // 自定义广告栏
    private var advertData: List<BannerModel>? = null

    // 云手机列表 (a list page created later, when the tab is first shown, takes it from here)
    var machineList: List<CloudPhoneMachine>? = null

    // Fragment集合，用于更新UI
    val fragments = mutableListOf<BaseFragment<*>>()

    // 是否全屏展示
    private var isFull = SPUtils.getInstance().getBoolean("is_cloud_list_full", false)

    /**
     * Quick launch is asked for only once a page exists and machineList is non-empty; machineList
     * stays null until a refresh with machines has also received its ad data.
     */
    override fun onResume() {
        super.onResume()
        if (fragments.isNotEmpty() && !machineList.isNullOrEmpty()) {
            val fragment = fragments.first()
            // Only the list page can quick-launch, so the empty page is skipped.
            if (fragment is CloudPhoneListFragment) {
                fragment.quickLaunchMachine()
            }
        }
    }

    override fun initFragment() {
        setPageStatisticInfo(PageStatisticInfo("cloudphone_homepage_exposure"))
        // Binds tabs to pages; tabs are added later as plain TextViews, and refreshPageView
        // re-syncs the layout after each swap.
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)

        // 查看规则
        binding.ivIntroduce.clickListener {
            // Page index 1 opens buy_rule_1 and every other index opens buy_rule_2; a missing URL
            // makes the tap do nothing.
            if (binding.viewPager.currentItem == 1) {
                YunPhoneParameter.yunPhoneConfig?.buy_rule_1?.let { url ->
                    SchemeManager.open(url)
                }
            } else {
                YunPhoneParameter.yunPhoneConfig?.buy_rule_2?.let { url ->
                    SchemeManager.open(url)
                }
            }
        }

        // 去购买
        binding.ivBuy.clickListener {
            CloudAppManager.buyCloudPhone(2)
        }

        // 打开客服
        binding.ivService.clickListener {
            YunPhoneParameter.yunPhoneConfig?.customer_url?.let { url ->
                SchemeManager.open(url, "我的客服", 1, 0, true)
            }
        }

        // 切换列表形式
        binding.switchLayout.clickListener {
            // Flips the flag, then persists it so the field initializer reads the new value next
            // time, broadcasts it to the list pages, and updates this screen's own switch and
            // banner.
            isFull = !isFull
            SPUtils.getInstance().put("is_cloud_list_full", isFull)
            sendEvent(CloudToggleFullEvent(isFull))
            updateSwitch()
        }

        // 收到充值成功的通知
        receiveEvent<CloudPhonePayResultEvent> { event ->
            if (event.success) {
                // The word shown depends on isRenewal, and the refresh starts after a 3000 ms
                // delay instead of at once.
                ToastUtils.showShort("${if (event.isRenewal) "续费" else "购买"}成功，设备正在创建中，请稍候...")
                binding.refreshLayout.autoRefresh(3000)
            }
        }

        // 收到了列表刷新的通知
        receiveEvent<CloudListRefreshEvent> {
            // Any list-refresh event reruns the whole login and list request below.
            binding.refreshLayout.autoRefresh()
        }

        // 收到了登陆成功的通知
        receiveEvent<LoginEvent> { event ->
            if (event.success) {
                binding.refreshLayout.autoRefresh()
                // 登陆成功后重新获取云手机配置
                YunPhoneRequestManager.requestYunPhoneConfig(this@CloudPhoneContainerFragment)
            }
        }

        // 收到云机试玩到期的通知
        receiveEvent<CloudTryOverEvent> {
            // The dialog's button goes straight to purchase with these arguments.
            showCenterMessage("试玩已结束，可前往购买", "购买") {
                CloudAppManager.buyCloudPhone(8, 2, "")
            }
        }

        // 根据配置显示购买与规则入口
        visibleOrGoneViews(
            GlobalParameter.boxConfig?.is_open_liehuo == 0,
            binding.ivBuy,
            binding.ivIntroduce
        )

        // 刷新数据
        binding.refreshLayout.onRefresh {
            // Every path must end in finish() to stop the refresh spinner: a failed login, a
            // failed request, an empty list, or the screenshot callback for a non-empty list.
            YunPhoneRequestManager.loginYunPhone(this@CloudPhoneContainerFragment) { success, message ->
                if (success) {
                    // 获取云手机列表
                    yunPhoneRequest(
                        "api/yun_phone/machine/list",
                        hashMapOf("type" to 3),
                        { code, errMsg ->
                            showCenterMessage(errMsg)
                            // On a request error the current page is left as it is; only the
                            // spinner stops.
                            finish()
                        },
                        { content ->
                            // 解析数据
                            val result = GsonUtils.getGson().fromJson<ApiResult<MutableList<CloudPhoneMachine>>>(
                                content, object : TypeToken<ApiResult<MutableList<CloudPhoneMachine>>>() {}.type
                            )
                            // An empty list swaps in the empty page only if one is not already
                            // shown, so repeated empty refreshes do not rebuild the pager.
                            if (result.data.isEmpty()) {
                                if (!fragments.any { it is CloudPhoneEmptyFragment }) {
                                    // Pages and tab views are cleared together so the tab count
                                    // keeps matching the page count.
                                    fragments.clear()
                                    binding.tabLayout.removeAllViews()
                                    fragments.add(CloudPhoneEmptyFragment())
                                    binding.tabLayout.addView(TextView(requireContext()).apply {
                                        text = getString(R.string.cloud_phone)
                                        gravity = Gravity.CENTER
                                        // Only the left padding is set, to 15 converted to px; the
                                        // other sides keep their current values.
                                        setPadding(15.toPx(), paddingTop, paddingRight, paddingBottom)
                                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    })
                                    // With no machines, the switch and banner are hidden, since
                                    // there is no list to change or sell against.
                                    binding.switchLayout.gone()
                                    binding.saleBanner.gone()
                                    refreshPageView()
                                }
                                // Runs whether or not the page was rebuilt.
                                finish()
                            } else {
                                // Same swap rule for the list page: it is rebuilt only when
                                // switching over from the empty page or from no page.
                                if (!fragments.any { it is CloudPhoneListFragment }) {
                                    fragments.clear()
                                    binding.tabLayout.removeAllViews()
                                    fragments.add(CloudPhoneListFragment())
                                    binding.tabLayout.addView(TextView(requireContext()).apply {
                                        text = getString(R.string.cloud_phone)
                                        gravity = Gravity.CENTER
                                        setPadding(15.toPx(), paddingTop, paddingRight, paddingBottom)
                                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                    })
                                    refreshPageView()
                                }
                                // 根据当前权限显示切换列表形式入口
                                binding.switchLayout.visibleOrGone(YunPhoneParameter.yunPhoneConfig?.yunapp?.enable == false)

                                // 获取截图路径并设置类型
                                result.data.forEach { machine ->
                                    machine.newScreenshot = LaunchHelper.getScreenshotPicturePath(machine.user_phone_id)
                                    // Any non-zero running_status gives type 2, and zero gives 0;
                                    // for example, status 1 becomes 2.
                                    machine.type = if (machine.running_status != 0) 2 else 0
                                }

                                // 添加占位
                                result.data.add(CloudPhoneMachine(0L, "-1", 0, 0L, "-1", 0, "", "", -1, 1))
                                // 获取广告数据后处理截图
                                PublicRequestManager.requestAdvertData(this@CloudPhoneContainerFragment, 11) { data ->
                                    advertData = data
                                    // machineList is set only after the ad request answers, so
                                    // onResume cannot quick-launch before both results are in.
                                    machineList = result.data
                                    // The last entry is the placeholder appended above; its
                                    // isEmpty is true when ads exist, so two ads give true and no
                                    // ads give false.
                                    machineList?.last()!!.isEmpty = !data.isNullOrEmpty()
                                    // The placeholder, with id "-1", is filtered out, so the
                                    // screenshot step sees only real machines.
                                    CloudAppManager.preScreenshotIntercept(
                                        requireActivity(),
                                        machineList?.filter { it.user_phone_id != "-1" }
                                    ) {
                                        // The broadcast list still ends with the placeholder
                                        // entry.
                                        sendEvent(CloudAllListRefreshEvent(machineList))
                                        showAdvert()
                                        finish()
                                    }
                                }
                            }
                        }
                    )
                } else {
                    showCenterMessage(message)
                    finish()
                }
            }
        }

        updateSwitch()
    }

    /**
     * 更新切换列表形式标识
     */
    private fun updateSwitch() {
        // Full mode always hides the banner; card mode shows it only if ad data is loaded, and
        // never hides it itself, leaving that to showAdvert.
        if (isFull) {
            binding.saleBanner.gone()
            binding.ivSwitch.setImageResource(R.drawable.icon_cloud_card)
            // The icon and label show "卡片" while full and "列表" otherwise.
            binding.tvSwitch.text = "卡片"
        } else {
            if (!advertData.isNullOrEmpty()) binding.saleBanner.visible()
            binding.ivSwitch.setImageResource(R.drawable.icon_cloud_list)
            binding.tvSwitch.text = "列表"
        }
    }

    /**
     * 刷新页面视图
     */
    private fun refreshPageView() {
        // Makes the tab layout re-read the TextViews just added.
        binding.tabLayout.updateTabLayout()
        // A new adapter makes the pager drop its old pages and read the current fragments list; it
        // returns the stored instances instead of creating new ones.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Resets to the single page just installed.
        binding.viewPager.currentItem = 0
    }

    /**
     * 显示广告栏
     */
    private fun showAdvert() {
        // Drawn while the tab is hidden too, so that it shows when the tab is; nothing without a view.
        if (view == null) return
        // No ads means the banner is gone in both modes.
        if (advertData.isNullOrEmpty()) {
            binding.saleBanner.gone()
        } else {
            // Full mode keeps it hidden; updateSwitch shows it on the switch to cards.
            binding.saleBanner.visibleOrGone(!isFull)
            // Ties banner looping to this fragment's lifecycle, then installs the ad adapter.
            binding.saleBanner.addBannerLifecycleObserver(this)
                .setAdapter(CloudPhoneAdvertAdapter(advertData)).apply {
                    // Pages advance every 4000 ms.
                    setLoopTime(4000L)
                    setIndicator(RectangleIndicator(requireContext()))
                    setIndicatorRadius(2.toPx())
                    // The normal dot is 4 wide and the selected one 18 wide, both converted to px,
                    // with rounded corners of 2.
                    setIndicatorWidth(4.toPx(), 18.toPx())
                    setIndicatorHeight(4.toPx())
                    setIndicatorSelectedColor(Color.WHITE)
                    setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                    // Only the bottom margin is set, 10 converted to px, so the dots sit inside
                    // the bottom edge of the banner.
                    setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10f.toPx().toInt()))
                    addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            advertData!!.size
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                }
        }
    }
}

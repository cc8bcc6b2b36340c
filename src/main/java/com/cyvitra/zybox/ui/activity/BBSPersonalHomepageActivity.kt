/*
 * Shows a community user's profile page, either the signed-in user's own or another user's, with a
 * header, counters and three list pages under tabs. initActivity first checks app login and a
 * community account, then resolves the user id, builds the pages and wires the pager, the scroll
 * effects and the buttons, and only then requests the profile. mUserInfo is filled only when that
 * request succeeds, so the follow button checks it before use. The fragments list and currentIndex
 * are shared by the pager adapter, the page listener and the scroll container.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityBbsPersonalHomepageLayoutBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.BBSEventPushManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.MineCollectFragment
import com.cyvitra.zybox.ui.fragment.MineCommentFragment
import com.cyvitra.zybox.ui.fragment.MinePublishFragment
import com.cyvitra.zybox.ui.view.scrollable.ScrollableHelper
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.google.gson.reflect.TypeToken

class BBSPersonalHomepageActivity : BaseActivity<ActivityBbsPersonalHomepageLayoutBinding>() {
    /**
     * Set from the "userId" extra; null or blank is replaced by the signed-in user's community id,
     * so later uses of mUserId!! hold.
     */
    var mUserId: String? = ""
    /**
     * Read from the "pageType" extra, defaulting to -1, and used here only for the event report.
     */
    var pageType = -1
    /**
     * Assigned only in a successful getUserInfo response; reading it earlier throws, hence the
     * isInitialized check on the follow button.
     */
    private lateinit var mUserInfo: TopicDetailActivity.BBSUserInfo

    companion object {

        /**
         * An omitted pageType is stored as -1, the same default initActivity reads back.
         */
        fun startBBSPersonalHomepageActivity(context: Context, userId: String, pageType: Int = -1) {
            context.startActivity(Intent(context, BBSPersonalHomepageActivity::class.java).putExtra("userId", userId).putExtra("pageType", pageType))
        }
    }

    override fun initActivity() {
        //如果没登录 关闭页面并跳转登录
        if (!UserManager.isLogin) {
            // Each early return comes after finish so nothing below touches loginUser.bbsUser when
            // it is missing.
            finish()
            LoginManager.openUserLogin(this)
            return
        }
        //判断是否登录社区 如果没有登录社区 退出界面提示登录
        val userInfo = UserManager.loginUser
        if (userInfo?.bbsUser == null) {
            finish()
            ToastUtils.showShort("社区登录失效，请稍后再试")
            return
        }

        //默认判断是自己的社区账号，如果不是的话则替换id去查询
        intent.let {
            mUserId = it.getStringExtra("userId")
            pageType = it.getIntExtra("pageType", -1)

            // Reports the raw extras before the fallback below, so the id sent may still be null
            // or blank.
            BBSEventPushManager.bbsPosterDetail(mUserId, pageType)
        }

        if (mUserId.isNullOrBlank()) {
            mUserId = UserManager.loginUser!!.bbsUser.userId
        }


        //添加加载数据的  frag  资源
        // Pages the system restored with a recreated screen are the ones the pager shows, so they
        // are taken again rather than new ones that would never get a view.
        val restored = supportFragmentManager.fragments
        // Insertion order fixes tab positions: 0 publish, 1 comment, 2 collect; onPageSelected
        // relies on index 0 being MinePublishFragment.
        fragments.add(restored.filterIsInstance<MinePublishFragment>().firstOrNull() ?: MinePublishFragment(mUserId))
        fragments.add(restored.filterIsInstance<MineCommentFragment>().firstOrNull() ?: MineCommentFragment(mUserId))
        fragments.add(restored.filterIsInstance<MineCollectFragment>().firstOrNull() ?: MineCollectFragment(mUserId))

        //viewpage 初始化
        binding.apply {
            ivBack.setOnClickListener {
                ActivityUtils.finishActivity(this@BBSPersonalHomepageActivity, true)
            }
            // getItem is only consulted for positions the fragment manager does not already hold,
            // which is why restored pages are reused above.
            viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
            ViewPager1Delegate.install(viewPager, tabLayout)
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    currentIndex = position

                    // Every page is cast to ScrollableContainer, so a page that does not implement
                    // it throws here.
                    binding.scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex] as ScrollableHelper.ScrollableContainer)
                    if(currentIndex == 0) {
                        (fragments[currentIndex] as MinePublishFragment).setScrollableViewIfCanScroll()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // No page has been selected yet, so the first container is set by hand for index 0.
            scrollableLayout.helper.setCurrentScrollableContainer(fragments[currentIndex] as ScrollableHelper.ScrollableContainer)
            // Tabs dock into the sticky bar once currentY reaches maxY - 100.toPx(); if that
            // converts to 300 and maxY is 1000, they move at 700.
            scrollableLayout.setOnScrollListener { currentY, maxY ->

                if (currentY >= maxY - 100.toPx()) {
                    // llTabsSource can have only one parent, so it is removed from one container
                    // before being added to the other; adding it while attached would throw.
                    if (binding.frmTabsSource.childCount > 0) {
                        binding.frmTabsSource.removeAllViews()
                    }
                    if (binding.frmTabsStub.childCount == 0) {
                        binding.frmTabsStub.addView(binding.llTabsSource)
                    }
                } else {
                    if (binding.frmTabsStub.childCount > 0) {
                        binding.frmTabsStub.removeAllViews()
                    }

                    if (binding.frmTabsSource.childCount == 0) {
                        binding.frmTabsSource.addView(binding.llTabsSource)
                    }
                }

                // Header opacity grows linearly toward the docking point: with a threshold of 700
                // and currentY 350, alpha is 127.5, drawn as 127, and anything past 700 is clamped
                // to 255.
                var alpha = currentY * 255 * 1f / (maxY - 100.toPx())
                if (alpha > 255) {
                    alpha = 255f
                }
                binding.llSticyTop.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))

                // The small avatar and name in the sticky bar appear only while the tabs are
                // docked.
                binding.llUser.visibleOrGone(currentY >= maxY - 100.toPx())
            }

            llFans.setOnClickListener {
                MyFansListActivity.startMyFansListActivity(this@BBSPersonalHomepageActivity, mUserId!!)
            }
            llFollow.setOnClickListener {
                MyFollowActivity.startMyFollowActivity(this@BBSPersonalHomepageActivity, mUserId!!)
            }

            ivEdit.setOnClickListener {
                startActivity(Intent(this@BBSPersonalHomepageActivity, SettingActivity::class.java))

            }
            llUser.setOnClickListener {

            }

            // Own profile: edit shown, follow hidden, and header refreshed whenever a UserInfo
            // event arrives.
            if (mUserId == UserManager.loginUser!!.bbsUser.userId) {
                ivEdit.visible()
                tvAttention.gone()
                //监听身份信息更新事件
                receiveEvent<UserInfo> {
                    setHeadimgAndNick()
                }
            } else {
                ivEdit.gone()
                tvAttention.visible()
                tvAttention.setOnClickListener {
                    // Until the profile has loaded, the follow state is unknown and the tap
                    // does nothing.
                    if (!::mUserInfo.isInitialized) return@setOnClickListener
                    // The loading state stays on the button until doAttention settles it.
                    binding.tvAttention.showLoding()

                    // Reports the state before the tap, so isFollow is true when the tap means
                    // unfollow.
                    BBSEventPushManager.bbsPosterAttentionAction(
                        userId = mUserId!!,
                        fansCount = mUserInfo.fansCount,
                        isFollow = mUserInfo.follow != 0)

                    //关注/取消关注
                    BBSCommonAttentionUser.doAttention(this@BBSPersonalHomepageActivity, binding.tvAttention,  mUserInfo.follow != 0,  mUserId!!) {
                        if(mUserInfo.follow == 0) {
                            mUserInfo.follow = 1
                        } else {
                            mUserInfo.follow = 0
                        }

                        setTopAttentionView()
                    }
                }
            }
        }
        // Runs last so the button listeners exist before the profile arrives.
        getUserInfo()

    }

    //更新头像和昵称
    private fun setHeadimgAndNick() {
        // Reads the locally held login user rather than the response, so an updated avatar or
        // nickname shows without refetching.
        binding.headIcon2.loadAvatar(UserManager.loginUser?.avatar, defaultResId = R.mipmap.ic_default_avatar)
        binding.imgHeader.loadAvatar(UserManager.loginUser?.avatar, rounded = 30, defaultResId = R.mipmap.ic_default_avatar)
        binding.tvNick.text = UserManager.loginUser?.nickname
        binding.tvNickname.text = UserManager.loginUser?.nickname
    }

    private fun getUserInfo() {
        // likeCount "1" is sent alongside the user id; the response is expected to carry
        // totalLikeCount.
        AFApiCore.bbsGetRequest("api/v3/user", hashMapOf("userId" to mUserId,
            "likeCount" to "1",
        ), LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
            override fun onError(code: Int, message: String) {
                ToastUtils.showShort(message)
            }

            override fun onResult(response: String) {
                // The TypeToken keeps the generic BBSUserInfo type so Gson builds the nested data
                // object.
                val resData = GsonUtils.getGson().fromJson<BBSApiResult<TopicDetailActivity.BBSUserInfo>>(
                    response, object : TypeToken<BBSApiResult<TopicDetailActivity.BBSUserInfo>>() {}.type
                )

                resData.run {
                    // A nonzero code leaves the page untouched with no message; only transport
                    // errors reach onError's toast.
                    if (code == 0) {
                        mUserInfo = data
                        setTopAttentionView()
                        if (mUserId == UserManager.loginUser!!.bbsUser.userId) {
                            setHeadimgAndNick()
                        } else {

                            binding.headIcon2.loadAvatar(data.avatarUrl, defaultResId = R.mipmap.ic_default_avatar)
                            binding.imgHeader.loadAvatar(data.avatarUrl, rounded = 30, defaultResId = R.mipmap.ic_default_avatar)

                            binding.tvNick.text = data.nickname
                            binding.tvNickname.text = data.nickname
                        }

                        // Both description views get the same text, falling back to the
                        // placeholder when the signature is null or blank.
                        binding.tvUserDesc.text = if (data.signature.isNullOrBlank()) {
                            "这个人很懒，什么也没留下~"
                        } else {
                            data.signature
                        }

                        binding.tvDesc.text = if (data.signature.isNullOrBlank()) {
                            "这个人很懒，什么也没留下~"
                        } else {
                            data.signature
                        }
                        binding.tvFansNum.text = "${data.fansCount}"
                        binding.tvFollowNum.text = "${data.followCount}"
                        binding.tvLikeNum.text = "${data.totalLikeCount}"
                        binding.tvForwardNum.text = "${data.repostCount}"

                        // Without a registration location the label keeps whatever the layout set.
                        data.regLocation?.run {
                            binding.tvLocation.text = "${province}·${city}"
                        }
                    }
                }
            }
        }))
    }


    private fun setTopAttentionView() {
        // The follow button is hidden on one's own page, so nothing is drawn.
        if(mUserId == UserManager.loginUser!!.bbsUser.userId) {
            return
        }
        val res = this@BBSPersonalHomepageActivity.resources
        binding.tvAttention.run {
            // follow 0 means not followed; any other value is treated as followed, matching the
            // toggle in the click callback.
            setTvText(if (mUserInfo.follow == 0) "关注" else "已关注", res.getColor(if (mUserInfo.follow == 0) R.color.color_F58822 else R.color.color_868891))
            setBgColor(res.getColor(if (mUserInfo.follow == 0) R.color.main_color_trans15 else R.color.color_F8F9FE))
            setTvTextCompoundDrawables(if (mUserInfo.follow == 0) R.drawable.icon_attention_personal else R.drawable.icon_attention_personal_done, 0, 0, 0)
        }

    }

    /**
     * Updated only by onPageSelected and read when swapping the scroll container.
     */
    private var currentIndex = 0
    //添加下面的资源
    private val fragments = arrayListOf<Fragment>()

    /**
     * Lets callers switch scrolling of the outer scrollableLayout on or off.
     */
    fun setScrollableViewIsCanScroll(canScroll: Boolean) {
        binding.scrollableLayout.setCanScroll(canScroll)
    }
}

/*
 * Hosts the community tab bar and its pages: a recommend page first, one page per bound game
 * category, and a final tab that opens a picker to bind or unbind games. lazyInit fetches the
 * bound list, and the handler rebuilds bindGames, the tab views and fragments together, so tab i
 * always shows fragments[i] and game tab i holds bindGames[i - 1]; addGame and deleteGame keep
 * that alignment for single changes. Selecting a game tab shows a header filled by
 * requestGameInfo. Its two replies are checked against mHeaderCategoryId, so a late reply for an
 * earlier tab is dropped. A permission request made after the list loads decides whether the post
 * button shows.
 */
package com.cyvitra.zybox.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentBbsContainerLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.invisible
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BBSUserPermissions
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GameHeaderInfo
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.UserCategoriesBindModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.activity.PublishTopicMixActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.BBSCategoryListDialog
import com.cyvitra.zybox.ui.dialog.SelectRoleDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class BBSContainerFragment : BaseFragment<FragmentBbsContainerLayoutBinding>() {
    /**
     * Pages in tab order: index 0 is the recommend page and index i is the page for bindGames[i -
     * 1]. The last tab has no page, so this list is one shorter than the tab layout's children.
     */
    val fragments: MutableList<BaseFragment<*>> = mutableListOf<BaseFragment<*>>()
    /**
     * Package data for the game shown in the header. It is set only when a reply has a non-empty
     * download_url and is cleared otherwise; the role dialog and the download button read it.
     */
    private var mGameInfo: GameEntity? = null

    /** The game whose header was asked for last; answers about an earlier one are dropped. */
    private var mHeaderCategoryId: String? = null

    /**
     * Page index of the last selected tab, where 0 is recommend. The final picker tab never
     * becomes this value, because its branch returns before the assignment.
     */
    private var selectCategoryIndex = 0

    /**
     * Bound game categories in tab order, so bindGames[i] is tab i + 1 and fragments[i + 1].
     */
    private var bindGames: MutableList<BBSCategoryModel> = mutableListOf()

    override fun initFragment() {

        // The post button stays hidden until the permission reply allows creating threads. The
        // download button stays hidden until a package with a download_url arrives.
        binding.ivPost.gone()
        binding.gameHeaderLayout.btnDownload.invisible()

        val layoutParams = binding.topBlurView.layoutParams
        // Keeps the header image at a 375 to 248.5 width-to-height ratio; on a 1080 px wide
        // screen, 1080 * 248.5 / 375 = 715.68, which is truncated to 715.
        layoutParams.height = (ScreenUtils.getScreenWidth() * 248.5f / 375).toInt()
        binding.topBlurView.layoutParams = layoutParams

        val mTabLayout = binding.tabLayout
        val mLayoutParams =
            mTabLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the tabs below the status bar, plus 15.toPx() of extra space.
        mLayoutParams.topMargin = BarUtils.getStatusBarHeight() + 15.toPx()
        mTabLayout.layoutParams = mLayoutParams

        binding.ivPost.clickListener {
            // Only game tabs qualify here. Index 0 is recommend and childCount - 1 is the picker
            // tab, and neither is a BBSGameFragment, so the cast below would fail for them.
            if (selectCategoryIndex > 0 && selectCategoryIndex < binding.tabLayout.childCount - 1) {
                val baseFragment = fragments[selectCategoryIndex] as BBSGameFragment
                // When the game page knows a child category, that category goes to the publish
                // screen as JSON and the handler returns. The click statistic below is therefore
                // recorded only for the plain path.
                if (baseFragment.getChildCategory() != null) {
                    PublishTopicMixActivity.startPublishTopicMixActivity(
                        requireContext(),
                        GsonUtils.toJson(baseFragment.getChildCategory()!!)
                    )
                    return@clickListener
                }
            }
            startActivity(Intent(requireContext(), PublishTopicMixActivity::class.java))
            StatisticManager.pageEventStatistic("community_essencepage_publishclick")
        }

        binding.tabLayout.configTabLayoutConfig {
            setOnSelectItemView { itemView, index, isSelect, isReselect ->

                if (isSelect) {
                    // The last tab is the picker button. It has no page in fragments, so it opens
                    // the game dialog and returns true, rather than the false that every other
                    // path returns.
                    if (index == binding.tabLayout.childCount - 1) {
                        StatisticManager.pageEventStatistic("community_essencepage_gameselectclick")
                        doShowSelectGame()
                        return@setOnSelectItemView true
                    }
                    // Reselecting the current tab changes nothing.
                    if (selectCategoryIndex != index) {
                        selectCategoryIndex = index
                        if (index == 0) {
                            StatisticManager.pageEventStatisticWithPosition(
                                "community_essencepage_exposure",
                                null,
                                index
                            )
                            val mAppbarLayout = binding.appbarLayout
                            val mLayoutParams = mAppbarLayout.layoutParams
                            // A zero-height app bar hides the game header on the recommend page;
                            // game tabs restore WRAP_CONTENT below.
                            mLayoutParams.height = 0
                            mAppbarLayout.layoutParams = mLayoutParams
                            binding.topBlurView.setImageDrawable(resources.getDrawable(R.mipmap.ic_bbs_recommend_top_bg))
                        } else {
                            val mAppbarLayout = binding.appbarLayout
                            val mLayoutParams = mAppbarLayout.layoutParams
                            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            mAppbarLayout.layoutParams = mLayoutParams
                            val tag = itemView.tag
                            StatisticManager.pageEventStatisticWithPosition(
                                "community_essencepage_exposure",
                                tag,
                                index
                            )
                            // Game tab views carry their BBSCategoryModel as the tag, which is set
                            // when they are built.
                            if (tag is BBSCategoryModel) {
                                binding.gameHeaderLayout.tvGameName.text = tag.name
                                // Starts the header requests, whose replies fill in the counts,
                                // the role line and the download button.
                                requestGameInfo(tag.category_id.toString())
                                // A missing or blank background falls back to the bundled game
                                // header image. Otherwise the image loads asynchronously at 512 by
                                // 512 and replaces the drawable when it is ready.
                                if (tag.background == null || tag.background!!.isBlank()) {
                                    binding.topBlurView.setImageDrawable(
                                        resources.getDrawable(
                                            R.mipmap.ic_bbs_game_top_bg
                                        )
                                    )
                                } else {
                                    Glide.with(requireContext())
                                        .load(tag.background)
                                        .into(object : SimpleTarget<Drawable>(512, 512) {
                                            override fun onResourceReady(
                                                resource: Drawable,
                                                transition: Transition<in Drawable>?
                                            ) {
                                                binding.topBlurView.setImageDrawable(resource)
                                            }
                                        })
                                }

                            }
                        }

                    }
                }

                return@setOnSelectItemView false
            }
        }

        // Pages come straight from fragments, so every change to that list is followed by
        // notifyDataSetChanged.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]

            // Each page is known by its fragment, not its position, so removing a tab in the
            // middle drops that tab's page and the later pages move up with their tabs.
            override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

            override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
        }
        // Keeps up to five off-screen pages alive on each side. Swiping is disabled, so pages
        // change only through tab selection, which ViewPager2Delegate links to the pager.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.isUserInputEnabled = false
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
    }

    /**
     * Builds the tabs and pages from the server's bound-category list.
     */
    override fun lazyInit() {
        requestUserCategoriesBind()
    }

    /**
     * Loads the BBS permissions for the given user and stores them on the logged-in user through
     * setLoginUserWithoutNotify. It shows the post button only when createThread is enabled;
     * errors are ignored, so the button stays hidden.
     */
    private fun getBBSUserPermission(bbsUserId: String) {
        val data: MutableMap<String, Any> = hashMapOf(
            "userId" to bbsUserId
        )

        AFApiCore.bbsGetRequest(
            "api/v3/tom.permissions",
            data,
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                }

                override fun onResult(response: String?) {
                    val listType = object : TypeToken<BBSApiResult<BBSUserPermissions>>() {}.type
                    val result: BBSApiResult<BBSUserPermissions> =
                        GsonUtils.getGson().fromJson(response, listType)
                    if (result.code == 0) {
                        val user = UserManager.loginUser
                        // result.data is written back to JSON and read again as
                        // BBSUserPermissions, which gives a fresh object of that type to store.
                        val userPerm: BBSUserPermissions = GsonUtils.getGson().fromJson(
                            GsonUtils.toJson(result.data),
                            object : TypeToken<BBSUserPermissions>() {}.type
                        )
                        // With no logged-in user, the safe call skips this assignment.
                        user?.bbsUser?.permissions = userPerm
                        UserManager.setLoginUserWithoutNotify(user)
                        binding.ivPost.visibleOrGone(
                            userPerm.createThread.enable
                        )
                    }
                }
            })
        )
    }

    /**
     * Rebuilds everything from the server list on code 0. Other codes leave the current tabs as
     * they are, and errors only show a toast.
     */
    private fun requestUserCategoriesBind() {
        AFApiCore.bbsGetRequest(
            "api/v3/user.categories.bind",
            null,
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                    ToastUtils.showShort(message)
                }

                override fun onResult(response: String?) {
                    val listType = object : TypeToken<BBSApiResult<UserCategoriesBindModel>>() {}.type
                    val result: BBSApiResult<UserCategoriesBindModel> =
                        GsonUtils.getGson().fromJson(response, listType)
                    if (result.code == 0) {

                        // Old tabs, pages and bound games are cleared together. The adapter is
                        // told before new pages are added, so it drops the old ones first.
                        bindGames.clear()
                        binding.tabLayout.removeAllViews()
                        fragments.clear()
                        binding.viewPager.adapter?.notifyDataSetChanged()
                        binding.tabLayout.invalidate()

                        // Tab 0 is the recommend tab and has no tag.
                        binding.tabLayout.addView(View(requireContext()).apply {
                            this.setBackgroundResource(R.mipmap.ic_bbs_recommend_tab)
                        })

                        if (!result.data?.user_categories.isNullOrEmpty()) {
                            result.data?.user_categories?.forEach { model ->
                                if (!model.icon.isNullOrBlank()) {
                                    // Icons that do not start with "https" get the prefix "https:"
                                    // added in front.
                                    model.icon =
                                        if (model.icon!!.startsWith("https")) model.icon else "https:${model.icon}"
                                }
                                // categoryId is set to the same value as category_id.
                                model.categoryId = model.category_id
                            }
                            bindGames.addAll(result.data?.user_categories ?: emptyList())
                            bindGames.forEach { model ->
                                binding.tabLayout.addView(View(requireContext()).apply {
                                    // Blank icons use the default tab image. Other icons load
                                    // asynchronously and become the view's background once Glide
                                    // delivers them.
                                    if (model.icon.isNullOrBlank()) {
                                        this.setBackgroundResource(R.mipmap.ic_bbs_default_tab)
                                    } else {
                                        Glide.with(requireContext())
                                            .load(model.icon)
                                            .into(object : SimpleTarget<Drawable>(512, 512) {
                                                override fun onResourceReady(
                                                    resource: Drawable,
                                                    transition: Transition<in Drawable>?
                                                ) {
                                                    this@apply.background = resource
                                                }
                                            })
                                    }
                                    // The tag lets tab selection, onResume and the statistics
                                    // recover the category from the tab view.
                                    tag = model
                                })
                            }
                        }

                        // The picker tab always comes last; addTab inserts new game tabs before
                        // it.
                        binding.tabLayout.addView(View(requireContext()).apply {
                            this.setBackgroundResource(R.drawable.icon_bbs_bind_game)
                        })

                        // Pages are added in the same order as the tabs: recommend first, then one
                        // BBSGameFragment per bound game, with its id and name as arguments.
                        fragments.clear()
                        fragments.add(BBSRecommendFragment())
                        bindGames.forEach { model ->
                            fragments.add(BBSGameFragment().apply {
                                arguments = bundleOf(
                                    BBSGameFragment.KEY_CATEGORY_ID to model.category_id,
                                    BBSGameFragment.KEY_CATEGORY_NAME to model.name
                                )
                            })
                        }
                        binding.viewPager.adapter?.notifyDataSetChanged()

                        binding.topBlurView.setImageDrawable(resources.getDrawable(R.mipmap.ic_bbs_recommend_top_bg))

                        // Requires a logged-in user with a bbsUser; the !! throws otherwise.
                        getBBSUserPermission(UserManager.loginUser?.bbsUser!!.userId)
                    }
                }
            })
        )
    }

    /**
     * Opens the category picker with the ids that are already bound. A picked model marked
     * isSelect is unbound, and any other is bound.
     */
    private fun doShowSelectGame() {
        XPopup.Builder(requireActivity()).enableDrag(true)
            .asCustom(
                BBSCategoryListDialog(requireActivity(),
                    bindGames.map { it.category_id },
                    select = { cModel ->
                        if (cModel.isSelect) {
                            deleteGame(cModel)
                        } else {
                            addGame(cModel)
                        }
                    }
                ))
            .show()
    }

    /**
     * Fills the game header for one category with two parallel requests, one for stats and one for
     * the package. mHeaderCategoryId is set first so each reply can compare its own categoryId to
     * it. For example, tapping game A then game B sets the id to B's, so a reply for A that
     * arrives later returns without touching the header.
     */
    private fun requestGameInfo(categoryId: String) {
        mHeaderCategoryId = categoryId
        val data: MutableMap<String, Any> = hashMapOf(
            "category_id" to categoryId
        )

        AFApiCore.bbsGetRequest(
            "api/v3/stat.categories",
            data,
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {

                }

                override fun onResult(response: String?) {
                    if (categoryId != mHeaderCategoryId) return
                    val listType = object : TypeToken<BBSApiResult<GameHeaderInfo>>() {}.type
                    val result: BBSApiResult<GameHeaderInfo> =
                        GsonUtils.getGson().fromJson(response, listType)
                    if (result.code == 0) {
                        // The counts go through format strings; result.data must be present when
                        // code is 0, or the !! throws.
                        binding.gameHeaderLayout.tvUserNum.text =
                            StringUtils.format(
                                StringUtils.getString(R.string.bbs_user_format),
                                result.data!!.userCount
                            )
                        binding.gameHeaderLayout.tvHotNum.text =
                            StringUtils.format(
                                StringUtils.getString(R.string.bbs_hot_num_format),
                                result.data!!.threadCount
                            )
                        // Resets the role line to the not-bound text and the bind icon before any
                        // saved role is applied below, so the previous game's role is replaced.
                        binding.gameHeaderLayout.tvRole.text = "尚未绑定角色"
                        binding.gameHeaderLayout.tvRole.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.icon_bbs_bind_role,
                            0
                        )

                        //初始化角色信息
                        binding.gameHeaderLayout.tvRole.clickListener {
                            // The listener is replaced on each reply and captures that reply's
                            // roles and categoryId. mGameInfo is read when the dialog opens, so
                            // the dialog has a download button only if the package reply has set a
                            // game by then.
                            XPopup.Builder(context)
                                .enableDrag(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(
                                    SelectRoleDialog(
                                        requireContext(),
                                        result.data!!.roles,
                                        mGameInfo != null,
                                        selectRoleCallBack = { role ->
                                            if (role == null) {
                                                // A null role with no game package shows a toast;
                                                // when a package is known, nothing happens here.
                                                if (mGameInfo == null) {
                                                    ToastUtils.showShort("尚未配置游戏包id")
                                                }
                                            } else {
                                                // The chosen role is saved as JSON under
                                                // "tegegoryrole_" plus the category id, which the
                                                // restore step below reads on later visits. For
                                                // example, zone_name "S1" and role_name "Hero" show
                                                // as "S1 . Hero".
                                                SPStaticUtils.put(
                                                    "tegegoryrole_$categoryId",
                                                    GsonUtils.toJson(role)
                                                )
                                                binding.gameHeaderLayout.tvRole.text =
                                                    role.zone_name + " . " + role.role_name
                                                binding.gameHeaderLayout.tvRole.setCompoundDrawablesWithIntrinsicBounds(
                                                    0,
                                                    0,
                                                    R.drawable.icon_bbs_switch_role,
                                                    0
                                                )
                                            }
                                        },
                                        btnDownloadInvoke = if (mGameInfo != null) { button ->
                                            button.initState(
                                                "bbs_essence_game_download_click",
                                                mGameInfo!!.os,
                                                DownloadExtendInfo(
                                                    mGameInfo!!.`package`,
                                                    mGameInfo!!.name,
                                                    mGameInfo!!.icon,
                                                    mGameInfo!!.download_url,
                                                    mGameInfo!!.package_id,
                                                    mGameInfo!!.app_version
                                                ),
                                                mGameInfo!!.packages
                                            )
                                        } else null
                                    )
                                )
                                .show()
                        }


                        // A saved role is shown only when the category currently has roles and a
                        // saved entry exists. Unreadable JSON becomes null, and the default text
                        // stays.
                        if (!result.data!!.roles.isNullOrEmpty() && SPStaticUtils.contains("tegegoryrole_$categoryId")) {
                            val role: RoleModel? = try {
                                GsonUtils.getGson().fromJson(
                                    SPStaticUtils.getString("tegegoryrole_${categoryId}"),
                                    object : TypeToken<RoleModel>() {}.type
                                )
                            } catch (e: Exception) {
                                null
                            }
                            if (role != null) {
                                binding.gameHeaderLayout.tvRole.text =
                                    role.zone_name + " . " + role.role_name
                                binding.gameHeaderLayout.tvRole.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.icon_bbs_switch_role,
                                    0
                                )
                            }
                        }
                    }
                }
            })
        )


        // The package request uses the key categoryId, unlike the stats request, which uses
        // category_id.
        val data2: MutableMap<String, Any> = hashMapOf(
            "categoryId" to categoryId
        )
        AFApiCore.bbsGetRequest(
            "api/v3/thread.game_box.package",
            data2,
            LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                    // Stale errors are ignored; an error for the current category clears the game
                    // and hides the download button.
                    if (categoryId != mHeaderCategoryId) return
                    mGameInfo = null
                    binding.gameHeaderLayout.btnDownload.invisible()
                }

                override fun onResult(response: String?) {
                    if (categoryId != mHeaderCategoryId) return
                    val listType = object : TypeToken<BBSApiResult<GameEntity>>() {}.type
                    val result: BBSApiResult<GameEntity> =
                        GsonUtils.getGson().fromJson(response, listType)
                    // The download button appears only for a non-empty download_url. Otherwise
                    // (also with no data at all) mGameInfo is cleared, as on error.
                    if (!result.data?.download_url.isNullOrEmpty()) {
                        mGameInfo = result.data
                        binding.gameHeaderLayout.btnDownload.visible()
                        // The button's state is built from this package's os, its package fields
                        // and its packages list.
                        binding.gameHeaderLayout.btnDownload.initState(
                            "bbs_essence_game_download_click",
                            mGameInfo!!.os,
                            DownloadExtendInfo(
                                mGameInfo!!.`package`,
                                mGameInfo!!.name,
                                mGameInfo!!.icon,
                                mGameInfo!!.download_url,
                                mGameInfo!!.package_id,
                                mGameInfo!!.app_version
                            ),
                            mGameInfo!!.packages
                        )
                    } else {
                        mGameInfo = null
                        binding.gameHeaderLayout.btnDownload.invisible()
                    }
                }
            })
        )
    }

    /**
     * Unbinds a category on the server. On any reply it removes the matching tab, page and list
     * entry locally; errors do nothing.
     */
    private fun deleteGame(target: BBSCategoryModel) {
        val data: MutableMap<String, Any> = hashMapOf(
            "category_id" to target.category_id.toString()
        )

        AFApiCore.bbsPostRequest(
            "api/v3/user.categories.delete",
            data,
            LifecyclePlainTextResult(this, object : com.anfeng.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                }

                override fun onResult(response: String?) {
                    // Iterate over a copy, the list is modified inside the loop
                    bindGames.toList().forEachIndexed { index, baseObject ->
                        val position = index + 1
                        // position is index + 1 because tab 0 and fragments[0] are the recommend
                        // page. For example, with bindGames [A, B, C], removing B gives index 1
                        // and position 2, the tab between A and C.
                        if (baseObject.category_id == target.category_id) {
                            // This is checked before removal. If the removed tab was the current
                            // one, selection goes back to tab 0 by clicking it.
                            val needResetIndex = binding.tabLayout.currentItemIndex == position
                            bindGames.removeAt(index)
                            binding.tabLayout.removeViewAt(position)
                            fragments.removeAt(position)
                            binding.viewPager.adapter?.notifyDataSetChanged()

                            if (needResetIndex) {
                                binding.tabLayout.restoreScroll()
                                binding.tabLayout[0].callOnClick()
                            }

                            binding.tabLayout.invalidate()
                        }

                    }
                }
            })
        )
    }

    /**
     * Binds a category on the server, then appends it to bindGames and fragments and inserts its
     * tab before the picker tab, which keeps tab i matched with fragments[i]. Errors do nothing.
     */
    private fun addGame(target: BBSCategoryModel) {
        val data: MutableMap<String, Any> = hashMapOf(
            "category_id" to target.category_id.toString()
        )
        AFApiCore.bbsPostRequest(
            "api/v3/user.categories.add",
            data,
            LifecyclePlainTextResult(this, object : com.anfeng.libx.HttpX.IPlainTextResult {
                override fun onError(code: Int, message: String) {
                }

                override fun onResult(response: String?) {
                    bindGames.add(target)
                    addTab(target)
                    fragments.add(BBSGameFragment().apply {
                        arguments = bundleOf(
                            BBSGameFragment.KEY_CATEGORY_ID to target.category_id,
                            BBSGameFragment.KEY_CATEGORY_NAME to target.name
                        )
                    })
                    // After the insert, the new tab sits at childCount - 2, just before the
                    // picker, and clicking it selects the new game. For example, tabs [recommend,
                    // A, picker] become [recommend, A, N, picker], and childCount - 2 = 2 is N.
                    binding.viewPager.adapter?.notifyDataSetChanged()
                    //模拟点击
                    binding.tabLayout[binding.tabLayout.childCount - 2].callOnClick()
                }
            })
        )
    }

    /**
     * Inserts the tab at childCount - 1, just before the picker tab. It gets its model as the tag
     * and its icon is loaded as in requestUserCategoriesBind.
     */
    private fun addTab(model: BBSCategoryModel) {
        binding.tabLayout.addView(
            View(requireContext()).apply {
                if (model.icon.isNullOrBlank()) this.setBackgroundResource(R.mipmap.ic_bbs_default_tab) else Glide.with(
                    requireContext()
                )
                    .load(model.icon)
                    .into(object : SimpleTarget<Drawable>(512, 512) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            this@apply.background = resource
                        }
                    })
                tag = model
            },
            binding.tabLayout.childCount - 1
        )
        binding.tabLayout.invalidate()
    }

    /**
     * Selects a tab by index through a click, as if it were tapped. It does nothing when the
     * fragment has no context or the index is outside the tab children. The last index opens the
     * picker rather than a page.
     */
    fun chooseTab(index: Int) {
        if (context == null) return
        if (binding.tabLayout.childCount > index && index >= 0) {
            binding.tabLayout.getChildAt(index).performClick()
        }
    }

    /**
     * Repeats the exposure statistic for the current tab on each resume; for a game tab, the tag
     * sent is its BBSCategoryModel.
     */
    override fun onResume() {
        super.onResume()
        if (selectCategoryIndex == 0) {
            StatisticManager.pageEventStatisticWithPosition(
                "community_essencepage_exposure",
                null,
                0
            )
        } else {
            // Skips the statistic when the stored index no longer matches a tab child.
            if (selectCategoryIndex >= binding.tabLayout.childCount) return
            val tag = binding.tabLayout.getChildAt(selectCategoryIndex).tag
            StatisticManager.pageEventStatisticWithPosition(
                "community_essencepage_exposure",
                tag,
                selectCategoryIndex
            )
        }
    }
}

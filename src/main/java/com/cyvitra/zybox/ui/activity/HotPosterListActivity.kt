/*
 * Shows a ranked list of popular forum users for the signed-in account, with the top three drawn
 * in a scaled header and the rest as numbered rows. A tab switch sets the type sent to the
 * user.hot request, and each refresh calls getDatas with the refresh layout's page index. getDatas
 * rewrites relative avatar paths; on page 1 it stores the first three posters in mHeaderDatas and
 * hands the rest to the list. The header row is bound by setUpHeader, which reads mHeaderDatas
 * rather than the model the adapter holds, so that field must be assigned before the page-1
 * addData call makes the header rebind. Follow buttons in rows and header call
 * BBSCommonAttentionUser.doAttention and flip the poster's isFollow only when its callback reports
 * success.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityHotPosterListBinding
import com.cyvitra.zybox.databinding.ItemHotPosterBinding
import com.cyvitra.zybox.databinding.LayoutHotPosterHeaderBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.loadAvatar
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.view.MyStateButton
import com.cyvitra.zybox.util.BBSCommonAttentionUser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class HotPosterListActivity : BaseActivity<ActivityHotPosterListBinding>() {
    /**
     * Index of the selected tab, sent as the request's type; it starts at 0 and changes only on a
     * tab switch made by the user.
     */
    private var mType = 0
    /**
     * Page size sent as perPage on every request.
     */
    private var mPerPage = 20

    /**
     * Logged-in account's forum user id, compared as a string with each poster's user_id to hide
     * the follow button on the viewer's own entry; it stays null if the login user has no forum
     * user.
     */
    private var mOwnerUserId: String? = null

    override fun initActivity() {
        // Without a login the activity closes before any view is set up or any request is sent, so
        // mOwnerUserId is assigned before anything reads it.
        if (!UserManager.isLogin()) {
            finish()
            return
        }
        mOwnerUserId = UserManager.getLoginUser()?.bbsUser?.userId
        binding.ivBack.setOnClickListener { finish() }
        binding.tabs.configTabLayoutConfig {
            setOnSelectIndexChange { _, select, reselect, fromUser ->
                if (fromUser && !reselect) {
                    mType = select[0]
                    // autoRefresh runs the onRefresh block below, so the next getDatas call sends
                    // the new type.
                    binding.recylerContainer.refreshLayout.autoRefresh()
                }
            }
        }
        binding.recylerContainer.recyclerView
            .linear()
            .setup {
                // Types are matched by model class: an ArrayList<PosterInfo> model renders with
                // the header layout, each PosterInfo with the row layout.
                addType<ArrayList<PosterInfo>>(R.layout.layout_hot_poster_header)
                addType<PosterInfo>(R.layout.item_hot_poster)
                onBind {
                    if (itemViewType == R.layout.item_hot_poster) {
                        val poster = getModel<PosterInfo>()
                        // The binding is created once per view holder and cached in viewBinding,
                        // so a recycled holder reuses it on later binds.
                        val mViewBinding = (viewBinding ?: ItemHotPosterBinding.bind(itemView).also {
                            viewBinding = it
                        }) as ItemHotPosterBinding
                        mViewBinding.apply {
                            ivIcon.loadAvatar(poster.avatar, 50, placeholder = R.mipmap.ic_default_avatar)
                            // The first three posters are shown in the header, so list numbering starts at 4
                            tvSort.text = (modelPosition + 4).toString()
                            tvNick.text = poster.nickname
                            tvSig.text = poster.signature
                            // Hidden when the poster is the viewer, e.g. user_id 42 against
                            // mOwnerUserId "42"; with a null mOwnerUserId the button always shows.
                            ivArrow.visibleOrGone(mOwnerUserId != poster.user_id.toString())
                            // Followed rows get the light background and grey text, unfollowed
                            // rows the main color with dark text; the click callback repeats the
                            // same choice.
                            ivArrow.setBgColor(resources.getColor(if (poster.isFollow) R.color.color_F8F9FE else R.color.main_color))
                            ivArrow.setTvText(
                                if (poster.isFollow) "已关注" else "关注",
                                resources.getColor(if (poster.isFollow) R.color.color_868891 else R.color.color_242424)
                            )
                            ivArrow.clickListener {
                                // The loading state shows first; doAttention gets the current
                                // isFollow, the callback flips the stored flag only on success,
                                // then restyles either way, so a failed request brings back the
                                // previous look.
                                ivArrow.showLoding()
                                BBSCommonAttentionUser.doAttention(
                                    this@HotPosterListActivity,
                                    ivArrow,
                                    poster.isFollow,
                                    poster.user_id.toString()
                                ) {
                                    if (it) {
                                        // Changing the model itself keeps the new state when the
                                        // row is rebound after scrolling.
                                        poster.isFollow = !poster.isFollow
                                    }
                                    ivArrow.setBgColor(resources.getColor(if (poster.isFollow) R.color.color_F8F9FE else R.color.main_color))
                                    ivArrow.setTvText(
                                        if (poster.isFollow) "已关注" else "关注",
                                        resources.getColor(if (poster.isFollow) R.color.color_868891 else R.color.color_242424)
                                    )
                                }
                            }
                            viewRoot.setBackgroundResource(
                                when (modelPosition) {
                                    // The last-row case is tested first, so a list with one row
                                    // gets the bottom-rounded shape. With 7 rows, row 0 is rounded
                                    // on top, row 6 at the bottom and rows 1 to 5 are square.
                                    modelCount - 1 -> {
                                        R.drawable.shape_bg_12_radius_white_bottom
                                    }
                                    0 -> {
                                        R.drawable.shape_bg_12_radius_white_top
                                    }
                                    else -> {
                                        R.drawable.shape_bg_0_radius_white
                                    }
                                }
                            )
                            // Tapping anywhere on a row opens that poster's profile page.
                            root.setOnClickListener {
                                BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(
                                    context,
                                    poster.user_id.toString()
                                )
                            }
                        }
                    } else if (itemViewType == R.layout.layout_hot_poster_header) {
                        // The bound header model is not read; setUpHeader works from the
                        // mHeaderDatas field.
                        setUpHeader(itemView)
                    }
                }
            }
        // The header model is the empty list the field starts with; adding it before autoRefresh
        // means the header row already exists when page-1 data arrives and the list rebinds.
        binding.recylerContainer.recyclerView.bindingAdapter.addHeader(mHeaderDatas)
        // Once no further data is reported, the footer sits right after the last row instead of at
        // the bottom of the screen.
        binding.recylerContainer.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        binding.recylerContainer.refreshLayout.onRefresh {
            // index is the layout's page counter; getDatas treats 1 as a fresh load that rebuilds
            // the header and any other value as an appended page.
            getDatas(index)
        }.autoRefresh()
    }

    /**
     * Requests one page of hot users for the current mType and passes the result to the refresh
     * layout. Every addData call here ends with a has-more check that returns false, so the layout
     * treats each load as the last page.
     */
    private fun getDatas(pageIndex: Int) {
        AFApiCore.bbsGetRequest("api/v3/user.hot", hashMapOf(
            "type" to mType.toString(),
            "page" to pageIndex.toString(),
            "perPage" to mPerPage.toString(),
        ), LifecyclePlainTextResult2(
            this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    // A failed request still ends the pending refresh or load, adding no rows.
                    binding.recylerContainer.refreshLayout.addData(emptyList()) { false }
                }

                override fun onResult(data: String) {
                    // The body is parsed with an explicit TypeToken so Gson keeps the generic
                    // BBSApiResult<ArrayList<PosterInfo>> type and builds PosterInfo objects
                    // instead of maps.
                    val mData =
                        GsonUtils.getGson().fromJson<BBSApiResult<ArrayList<PosterInfo>>>(data, object : TypeToken<BBSApiResult<ArrayList<PosterInfo>>>() {}.type)
                    if (mData.data.isNotEmpty()) {
                        for (i in mData.data.indices) {
                            val poster = mData.data[i]
                            var userAvatar = poster.avatar
                            // Relative avatar paths are resolved against the avatar file host
                            if (!userAvatar.isNullOrBlank() && !userAvatar.startsWith("http")) {
                                if (userAvatar.startsWith("cos://")) {
                                    userAvatar = userAvatar.replace("cos://", "")
                                }
                                poster.avatar = "https://files.forum.example/public/avatar/$userAvatar"
                            }
                        }
                        // Example: 10 posters on page 1 give 3 header entries and 7 list rows
                        // numbered 4 to 10. With three or fewer, the list is left empty.
                        if (pageIndex == 1) {
                            // The first three posters go to the header, the rest to the list
                            mHeaderDatas = ArrayList()
                            // Each size check lets a page of one or two posters fill only part of
                            // the header.
                            if (mData.data.size > 0) {
                                mHeaderDatas.add(mData.data[0])
                            }
                            if (mData.data.size > 1) {
                                mHeaderDatas.add(mData.data[1])
                            }
                            if (mData.data.size > 2) {
                                mHeaderDatas.add(mData.data[2])
                            }
                            if (mData.data.size > 3) {
                                val listT = mutableListOf<PosterInfo>()
                                // Posters at indices 3 to size-1 become list rows, so row models
                                // are offset by three from the response order.
                                for (i in 3 until mData.data.size) {
                                    listT.add(mData.data[i])
                                }
                                binding.recylerContainer.refreshLayout.addData(listT) { false }
                            } else {
                                // All of them are in the header: the list is emptied, which
                                // redraws the header and ends the refresh.
                                binding.recylerContainer.refreshLayout.addData(emptyList(), isEmpty = { false }) { false }
                            }
                        } else {
                            // Later pages append every poster as a list row; none of them reach
                            // the header.
                            binding.recylerContainer.refreshLayout.addData(mData.data) { false }
                        }
                    } else {
                        if (pageIndex == 1) {
                            // An empty first page shows the layout's empty state; an empty later
                            // page only ends the load.
                            binding.recylerContainer.refreshLayout.showEmpty()
                        } else {
                            binding.recylerContainer.refreshLayout.addData(emptyList()) { false }
                        }
                    }
                }

            }
        )
        )
    }

    /**
     * Top three posters from the latest page-1 load. A refresh replaces the list instead of
     * clearing it, and setUpHeader reads whatever list is here when the header binds.
     */
    private var mHeaderDatas = ArrayList<PosterInfo>()

    /**
     * Binds the header from mHeaderDatas and does nothing when it is empty. Sizes are derived from
     * the header view's current width and height.
     */
    private fun setUpHeader(itemView: View) {
        if (mHeaderDatas.isNotEmpty()) {
            val measuredWidth = itemView.width
            val measuredHeight = itemView.height

            // Avatar sizes and margins are scaled from a 354x294 header design
            val imgWidth0 = 60 * measuredWidth / 354f
            // With a 708x588 header, img0 becomes 120 px square with a 56 px top margin.
            val imgTopMargin0 = 28 * measuredHeight / 294f

            val imgWidth1 = 45 * measuredWidth / 354f
            val imgTopMargin1 = 75 * measuredHeight / 294f
            // img1 and img2 share the smaller size and top margin; img1 is inset from the left and
            // img2 from the right by the same amount. A 708x588 header gives 90 px squares, 150 px
            // down and 74 px in.
            val leftMargin1 = 37 * measuredWidth / 354f

            // A new binding over the same header view is made on every call, so listeners are set
            // again each time the header rebinds.
            val mViewBinding = LayoutHotPosterHeaderBinding.bind(itemView)
            val mLayoutParams0 = mViewBinding.img0.layoutParams as MarginLayoutParams
            mLayoutParams0.width = imgWidth0.toInt()
            mLayoutParams0.height = imgWidth0.toInt()
            mLayoutParams0.topMargin = imgTopMargin0.toInt()
            val mLayoutParams1 = mViewBinding.img1.layoutParams as MarginLayoutParams
            mLayoutParams1.width = imgWidth1.toInt()
            mLayoutParams1.height = imgWidth1.toInt()
            mLayoutParams1.topMargin = imgTopMargin1.toInt()
            mLayoutParams1.leftMargin = leftMargin1.toInt()
            val mLayoutParams2 = mViewBinding.img2.layoutParams as MarginLayoutParams
            mLayoutParams2.width = imgWidth1.toInt()
            mLayoutParams2.height = imgWidth1.toInt()
            mLayoutParams2.topMargin = imgTopMargin1.toInt()
            mLayoutParams2.rightMargin = leftMargin1.toInt()

            // A slot is filled only if that many posters exist; slots past the list size keep what
            // they showed before.
            if (mHeaderDatas.size > 0) {
                val poster0 = mHeaderDatas[0]
                mViewBinding.img0.loadAvatar(poster0.avatar, placeholder = R.mipmap.ic_default_avatar)
                mViewBinding.tvNick0.text = poster0.nickname
                mViewBinding.btn0.visibleOrGone(mOwnerUserId != poster0.user_id.toString())
                mViewBinding.btn0.setTvTextDrawablePadding(0)
                mViewBinding.btn0.setTvTextSize(12f)
                // Left and right text padding of 7.5 and 10 are converted with toPx; vertical
                // padding is zero.
                mViewBinding.btn0.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
                setStateBtn(mViewBinding.btn0, poster0.isFollow)
                mViewBinding.btn0.clickListener {
                    // Before the request the background is set from the current state, then
                    // loading shows. The callback flips isFollow only on success, and setStateBtn
                    // redraws from the resulting value; slots 1 and 2 follow the same steps.
                    mViewBinding.btn0.setBgRes(if (poster0.isFollow) R.drawable.bg_attentioned else R.drawable.bg_attention)
                    mViewBinding.btn0.showLoding()
                    BBSCommonAttentionUser.doAttention(
                        this,
                        mViewBinding.btn0,
                        poster0.isFollow,
                        poster0.user_id.toString()
                    ) {
                        if (it) {
                            poster0.isFollow = !poster0.isFollow
                        }
                        setStateBtn(mViewBinding.btn0, poster0.isFollow)
                    }
                }
                // Tapping the avatar opens that poster's profile page.
                mViewBinding.img0.clickListener {
                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this, poster0.user_id.toString())
                }
            }
            if (mHeaderDatas.size > 1) {
                val poster1 = mHeaderDatas[1]
                mViewBinding.img1.loadAvatar(poster1.avatar, placeholder = R.mipmap.ic_default_avatar)
                mViewBinding.tvNick1.text = poster1.nickname
                mViewBinding.btn1.visibleOrGone(mOwnerUserId != poster1.user_id.toString())
                mViewBinding.btn1.setTvTextDrawablePadding(0)
                mViewBinding.btn1.setTvTextSize(12f)
                mViewBinding.btn1.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
                setStateBtn(mViewBinding.btn1, poster1.isFollow)
                mViewBinding.btn1.clickListener {
                    mViewBinding.btn1.setBgRes(if (poster1.isFollow) R.drawable.bg_attentioned else R.drawable.bg_attention)
                    mViewBinding.btn1.showLoding()
                    BBSCommonAttentionUser.doAttention(
                        this,
                        mViewBinding.btn1,
                        poster1.isFollow,
                        poster1.user_id.toString()
                    ) {
                        if (it) {
                            poster1.isFollow = !poster1.isFollow
                        }
                        setStateBtn(mViewBinding.btn1, poster1.isFollow)
                    }
                }
                mViewBinding.img1.clickListener {
                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this, poster1.user_id.toString())
                }
            }
            if (mHeaderDatas.size > 2) {
                val poster2 = mHeaderDatas[2]
                mViewBinding.img2.loadAvatar(poster2.avatar, placeholder = R.mipmap.ic_default_avatar)
                mViewBinding.tvNick2.text = poster2.nickname
                mViewBinding.btn2.visibleOrGone(mOwnerUserId != poster2.user_id.toString())
                mViewBinding.btn2.setTvTextDrawablePadding(0)
                mViewBinding.btn2.setTvTextSize(12f)
                mViewBinding.btn2.setTvTextPadding(7.5.toPx(), 0, 10.toPx(), 0)
                setStateBtn(mViewBinding.btn2, poster2.isFollow)
                mViewBinding.btn2.clickListener {
                    mViewBinding.btn2.setBgRes(if (poster2.isFollow) R.drawable.bg_attentioned else R.drawable.bg_attention)
                    mViewBinding.btn2.showLoding()
                    BBSCommonAttentionUser.doAttention(
                        this,
                        mViewBinding.btn2,
                        poster2.isFollow,
                        poster2.user_id.toString()
                    ) {
                        if (it) {
                            poster2.isFollow = !poster2.isFollow
                        }
                        setStateBtn(mViewBinding.btn2, poster2.isFollow)
                    }
                }
                mViewBinding.img2.clickListener {
                    BBSPersonalHomepageActivity.startBBSPersonalHomepageActivity(this, poster2.user_id.toString())
                }
            }
        }
    }

    /**
     * Styles a header follow button. Followed: the followed image becomes the background, the text
     * is blank spaces and no icon shows. Not followed: the follow background, the 关注 text and the
     * follow icon on the left. A drawable id of 0 clears that side.
     */
    private fun setStateBtn(
        btn: MyStateButton,
        follow_status: Boolean
    ) {
        btn.setBgRes(if (follow_status) R.mipmap.icon_poster_attentioned else R.drawable.bg_attention)
        btn.setTvText(if (!follow_status) "关注" else "  ", resources.getColor(R.color.color_242424))
        btn.setTvTextCompoundDrawables(if (!follow_status) R.drawable.icon_toattention_thread else 0, 0, 0, 0)
    }

    /**
     * One entry of the user.hot response. Fields are var because avatar is rewritten after parsing
     * and isFollow is toggled by follow actions; the JSON key follow_status maps to isFollow.
     */
    data class PosterInfo(
        var user_id: Int,
        var num: Int,
        var fans_count: Int,
        var username: String,
        var nickname: String,
        var signature: String,
        var avatar: String,
        @SerializedName("follow_status") var isFollow: Boolean
    )
}

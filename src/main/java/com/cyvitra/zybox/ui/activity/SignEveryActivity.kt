/*
 * Shows a list of games with sign-in gifts. The list is filled first from a JSON copy kept in
 * preferences, then replaced by the gift_list response from the server, which is written back
 * under the same key. Each row's layout depends on its position and on whether the model's
 * userRoles is empty, and onBind repeats the same test so the binding class matches the inflated
 * layout. Every pick or more button opens SignGiftActivity for the row's packageId.
 */
package com.cyvitra.zybox.ui.activity

import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf

import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySignEveryBinding
import com.cyvitra.zybox.databinding.ItemSignMyFirstBinding
import com.cyvitra.zybox.databinding.ItemSignMyOtherBinding
import com.cyvitra.zybox.databinding.ItemSignNormalItemBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.PreferencesUtil
import com.cyvitra.zybox.util.SizeUtil
import com.google.gson.reflect.TypeToken

class SignEveryActivity : BaseActivity<ActivitySignEveryBinding>() {
    /**
     * Rows for the list: the cached contents at start, then the latest server data after each
     * successful load.
     */
    private val signEveryModels: ArrayList<SignEveryModel> = arrayListOf()
    override fun initActivity() {
        initView()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this@SignEveryActivity, true)
        }
        // Cached rows from the last successful load are read before the adapter is set up, so they
        // can show while the first request is pending; with no stored entry, parsing is skipped
        // and the list starts empty.
        val json = PreferencesUtil.getString(this, "sign:signEveryModels", "")!!
        if (json.isNotEmpty()) {
            val items = GsonUtils.fromJson<List<SignEveryModel>>(
                json,
                object : TypeToken<List<SignEveryModel>>() {}.type
            )
            signEveryModels.addAll(items)
        }
        binding.signList.linear().dividerSpace(SizeUtil.dip2px(this@SignEveryActivity, 15f)).setup {
            // Position 0 gets its own layout only when that model has userRoles; other rows with
            // roles use the other layout, and rows without roles use the normal layout at any
            // position. Example: roles on positions 0 and 1 give item_sign_my_first, then
            // item_sign_my_other.
            addType<SignEveryModel> { position ->
                when (position) {
                    0 -> {
                        if (userRoles.isNotEmpty()) {
                            R.layout.item_sign_my_first
                        } else {
                            R.layout.item_sign_normal_item
                        }
                    }

                    else -> {
                        if (userRoles.isNotEmpty()) {
                            R.layout.item_sign_my_other
                        } else {
                            R.layout.item_sign_normal_item
                        }
                    }
                }
            }
            onBind {
                val item = getModel<SignEveryModel>()
                // This branching mirrors addType so the view-binding class fits the layout picked
                // for this row; the first-row layout keeps its fields under iOther.
                when (layoutPosition) {
                    0 -> {//first
                        if (item.userRoles.isNotEmpty()) {// sign_user
                            val childBinding = ItemSignMyFirstBinding.bind(itemView)
                            childBinding.iOther.tvTitle.text = item.name
                            // The count text uses the full gifts size, even though this layout
                            // shows no gift previews.
                            childBinding.iOther.tvGift.text = "共有${item.gifts.size}个礼包"
                            childBinding.iOther.tvDesc.text = item.desc
                            childBinding.iOther.ivIcon.load(item.icon)
                            childBinding.iOther.tvPick.setOnClickListener {
                                handleGiftPick(item)
                            }
                        } else {// normal
                            bindSignEveryModel(itemView, item)
                        }
                    }

                    else -> {//other
                        if (item.userRoles.isNotEmpty()) {
                            val childBinding = ItemSignMyOtherBinding.bind(itemView)
                            childBinding.tvTitle.text = item.name
                            childBinding.tvGift.text = "共有${item.gifts.size}个礼包"
                            childBinding.tvDesc.text = item.desc
                            childBinding.ivIcon.load(item.icon)
                            childBinding.tvPick.setOnClickListener {
                                handleGiftPick(item)
                            }
                        } else {// normal
                            bindSignEveryModel(itemView, item)
                        }
                    }
                }
            }
        }.models = signEveryModels
        // Pull-to-refresh reloads without the full-screen loading state; load-more is off, so only
        // refresh triggers further requests.
        binding.refreshLayout.onRefresh {
            loadData()
        }.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_sign)
        }.setEnableLoadMore(false)
        loadData(true)
    }

    /**
     * The initial flag shows the loading state. On either outcome, the same flag decides whether
     * to leave that state with showContent or to end the pull-to-refresh animation with
     * finishRefresh, so each start is matched by its own end.
     */
    private fun loadData(initial: Boolean = false) {
        if (initial) {
            binding.refreshLayout.stateLayout?.showLoading()
        }
        AFApiCore.boxRequest("api/signin/gift_list", null,
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort("获取数据失败，请重试")
                    // On failure the list keeps its current rows, which on the first load are the
                    // cached ones.
                    if (initial) {
                        binding.refreshLayout.stateLayout?.showContent()
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                }

                override fun onResult(result: String?) {
                    // Parses the ApiResult envelope and uses only its data list.
                    val resultModel = GsonUtils.fromJson<ApiResult<List<SignEveryModel>>>(
                        result,
                        object : TypeToken<ApiResult<List<SignEveryModel>>>() {}.type
                    )
                    // Replaces the rows and redraws the whole list. The new rows are stored as
                    // JSON under the key read at start, so the next open begins from this
                    // response.
                    signEveryModels.clear()
                    signEveryModels.addAll(resultModel.data)
                    binding.signList.adapter?.notifyDataSetChanged()
                    PreferencesUtil.put(
                        this@SignEveryActivity,
                        "sign:signEveryModels",
                        GsonUtils.toJson(signEveryModels)
                    )
                    if (initial) {
                        binding.refreshLayout.stateLayout?.showContent()
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                }

            })
        )
    }

    /**
     * Fills the normal layout with up to two gift previews. Example: 3 gifts shows gifts[0] and
     * gifts[1] while the count says 3; 1 gift hides the second preview; 0 hides both. Each branch
     * sets both visibilities because item views are recycled and may keep an earlier row's state.
     */
    private fun bindSignEveryModel(itemView: View, signEveryModel: SignEveryModel) {
        val binding = ItemSignNormalItemBinding.bind(itemView)
        binding.tvTitle.text = signEveryModel.name
        binding.ivIcon.load(signEveryModel.icon)
        binding.tvGift.text = "共有${signEveryModel.gifts.size}个礼包"
        if (signEveryModel.gifts.isNotEmpty()) {
            if (signEveryModel.gifts.size > 1) {
                binding.iGiftFirst.tvTitle.text = signEveryModel.gifts[0].name
                binding.iGiftFirst.tvDesc.text = signEveryModel.gifts[0].desc
                binding.iGiftFirst.tvPick.setOnClickListener {
                    handleGiftPick(signEveryModel)
                }
                binding.iGiftFirst.root.visibility = View.VISIBLE
                binding.iGiftSecond.tvTitle.text = signEveryModel.gifts[1].name
                binding.iGiftSecond.tvDesc.text = signEveryModel.gifts[1].desc
                binding.iGiftSecond.tvPick.setOnClickListener {
                    handleGiftPick(signEveryModel)
                }
                binding.iGiftSecond.root.visibility = View.VISIBLE
            } else {
                binding.iGiftFirst.tvTitle.text = signEveryModel.gifts[0].name
                binding.iGiftFirst.tvDesc.text = signEveryModel.gifts[0].desc
                binding.iGiftFirst.tvPick.setOnClickListener {
                    handleGiftPick(signEveryModel)
                }
                binding.iGiftFirst.root.visibility = View.VISIBLE
                binding.iGiftSecond.root.visibility = View.GONE
            }
        } else {
            binding.iGiftFirst.root.visibility = View.GONE
            binding.iGiftSecond.root.visibility = View.GONE
        }
        // Sets up the download button with an event name, the model's os, the package and download
        // details, and a list holding package0.
        binding.btnDownload.initState(
            "gift_game_download_click",
            signEveryModel.os,
            DownloadExtendInfo(
                signEveryModel.package0,
                signEveryModel.name,
                signEveryModel.icon,
                signEveryModel.downloadUrl,
                signEveryModel.packageId,
                signEveryModel.appVersion
            ),
            listOf(signEveryModel.package0)
        )
        // The more link opens the same gift screen as the pick buttons.
        binding.tvGiftMore.setOnClickListener {
            handleGiftPick(signEveryModel)
        }
    }

    /**
     * packageId is passed as a string under package_id.
     */
    private fun handleGiftPick(signEveryModel: SignEveryModel) {
        ActivityUtils.startActivity(
            bundleOf("package_id" to signEveryModel.packageId.toString()),
            SignGiftActivity::class.java
        )
    }
}

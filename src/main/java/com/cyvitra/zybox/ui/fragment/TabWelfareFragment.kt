/*
 * Shows the welfare tab: a pull-to-refresh list of reward entries with an advert banner above it.
 * initFragment sets up the list adapter first and then wires the refresh callback and starts
 * autoRefresh, so every refresh, the first included, fetches the banner and the list together.
 * List rows open their link through SchemeManager. Banner taps open a web page for logged-in users
 * and the login screen for everyone else. Both requests report back through
 * LifecyclePlainTextResult bound to this fragment.
 */
package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import android.widget.TextView
import com.anfeng.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabWelfareBinding
import com.cyvitra.zybox.databinding.ItemWelfareBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.LoginManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.WelfareModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.base.BaseFragment
import com.google.gson.reflect.TypeToken
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class TabWelfareFragment: BaseFragment<FragmentTabWelfareBinding>() {

    override fun initFragment() {
        // The adapter must exist before requestList, because the refresh started there adds its
        // rows to pageRv's adapter.
        initRecycleView()
        requestList()
    }

    private fun requestList() {
        binding.apply {
            // The banner request sits inside the refresh callback, so every pull rebuilds the
            // banner along with the list.
            refreshLayout.onRefresh {
                requestBanner()
                AFApiCore.boxRequest("api/reward/list", null, LifecyclePlainTextResult(this@TabWelfareFragment, object : HttpX.IPlainTextResult{
                    override fun onError(code: Int, msg: String?) {
                        // On failure, null is handed over as the data, so this refresh adds no
                        // rows.
                        addData(null)
                    }

                    override fun onResult(result: String?) {
                        val baseResult = GsonUtils.getGson().fromJson<ApiResult<List<WelfareModel>>>(
                            result,
                            object : TypeToken<ApiResult<List<WelfareModel>>>() {}.getType()
                        )
                        // the whole list arrives in one page
                        addData(baseResult.data) {
                            // Returning false reports that there is no further page, so the layout
                            // does not try to load more.
                            false
                        }
                    }
                }))
            }.onEmpty {
                // Only the empty view's text is replaced here. The view itself comes from the
                // refresh layout's empty state.
                findViewById<TextView>(R.id.tv_empty).text = StringUtils.getString(R.string.empty_welfare)
            }.autoRefresh()

        }
    }

    private fun initRecycleView() {
        binding.pageRv.linear()
            .divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                // Every row uses one layout and binds a WelfareModel.
                addType<WelfareModel>(R.layout.item_welfare)
                onBind {
                    ItemWelfareBinding.bind(itemView).apply {
                       val item = getModel<WelfareModel>()
                        ivIcon.loadCorner(item.icon)
                        tvTitle.text = item.name
                        tvContent.text = item.content
                        tvDesc.text = item.desc
                    }
                }
                // Only the tv_more view in a row reacts to taps. open_method goes along with the
                // url so SchemeManager can choose how to open it.
                onClick(R.id.tv_more) {
                    val model = getModel<WelfareModel>()
                    SchemeManager.open(requireContext(), model.url, openMethod = model.open_method)
                }
            }
    }

    private fun requestBanner() {
        AFApiCore.boxRequest("api/advert/get", ParamsX.on().put("type", 6).map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult{
            override fun onError(code: Int, msg: String?) {
                // A failed request hides the banner completely instead of leaving slides from an
                // earlier refresh.
                binding.banner.gone()
            }

            override fun onResult(result: String?) {
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<List<BannerModel>>?>(
                    result,
                    object : TypeToken<ApiResult<List<BannerModel>>>() {}.getType()
                )
                // The banner is rebuilt only when the response parsed, its code is 0 and it holds
                // at least one item. Otherwise nothing is touched, so a banner already showing
                // stays as it was.
                if (apiResult != null
                    && apiResult.code == 0
                    && apiResult.data.isNotEmpty()
                ) {
                    val bannerItems = apiResult.data
                    binding.banner.apply {
                        visible()
                        // Ties the banner's playback to the fragment's lifecycle.
                        addBannerLifecycleObserver(this@TabWelfareFragment)
                        // images keeps the order of bannerItems, so the position the click
                        // listener receives can index bannerItems directly.
                        val images = bannerItems.map { it.image }
                        setAdapter(object : BannerImageAdapter<String>(images) {
                            override fun onBindView(
                                holder: BannerImageHolder,
                                data: String?,
                                position: Int,
                                size: Int
                            ) {
                                // Loads each image URL into the holder's ImageView.
                                Glide.with(holder.itemView).load(data).into(holder.imageView)
                            }
                        })
                            .setIndicator(RectangleIndicator(requireContext()))
                            .setIndicatorRadius(2.toPx())
                            .setIndicatorWidth(4.toPx(), 18.toPx())
                            .setIndicatorHeight(4.toPx())
                            .setIndicatorSelectedColor(Color.WHITE)
                            .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                            .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10f.toPx(requireContext())))
                            .setOnBannerListener { data, position ->
                                if (UserManager.isLogin()) {
                                    // Login is checked at tap time, not when the banner is built.
                                    val item = bannerItems[position]
                                    // An item with package_id 0 opens url. Any other id, such as
                                    // 12, opens download_url.
                                    val url = if (item.package_id == 0) item.url else item.download_url
                                    WebActivity.loadUrl(requireActivity(), url)
                                } else {
                                    // A guest is sent to login, and the tapped banner is not
                                    // reopened afterwards.
                                    LoginManager.openUserLogin(requireActivity())
                                }
                            }
                    }
                }
            }

        }))
    }

}

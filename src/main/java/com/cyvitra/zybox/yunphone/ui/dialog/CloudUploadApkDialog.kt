/*
 * Shows a bottom popup where the user picks one app to send to a cloud phone, either from apps
 * installed on this device or from a recommended list fetched from the server. The tab index
 * decides the source: index 0 loads installed apps on an IO thread after a permission request, and
 * any other index fetches the hot list. Both lists are cached in fields and reused on later tab
 * switches, and the search box filters the current tab's cached list by name. Tapping a grid item
 * stores one selection in selectApp. Confirm then uploads a local app by its package path or sends
 * a recommended app's download URL, and closes the dialog.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudUploadApkLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudUploadAppLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudUploadAppModel
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.sq.sdk.cloudgame.CloudSdk
import kotlin.math.roundToInt

class CloudUploadApkDialog(context: Context) : BottomPopupView(context) {

    /**
     * Bound lazily to popupImplView, the view inflated from getImplLayoutId, on first access
     * inside onCreate.
     */
    private val binding by lazy { DialogCloudUploadApkLayoutBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()
        binding.tabLayout.configTabLayoutConfig {
            // Each tab change clears the search text, loads that tab's data, forgets the selection
            // and greys out the confirm button again.
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                binding.searchEt.setText("")
                if (selectIndexList.first() == 0) {
                    loadLocalAppList()
                } else {
                    loadRecommendApp()
                }
                selectApp = null
                binding.tvConfirm.setTextColor(ColorUtils.string2Int("#868891"))
                binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_gray)
            }
        }
        // Only loadRecommendApp's failure and empty-response paths call showEmpty, which is why
        // the text speaks of recommended games.
        binding.stateLayout.onEmpty {
            findViewById<TextView>(R.id.tv_empty).text = "暂无推荐游戏"
        }
        // Four-column grid with transparent spacing between cells.
        binding.appList.grid(4).divider {
            orientation = DividerOrientation.GRID
            setDivider(10, true)
            setColor(Color.TRANSPARENT)
            includeVisible = true
        }.setup {
            // Both model types share one item layout, so onBind always gets the same binding class
            // and branches on the model type.
            addType<CloudUploadAppModel>(R.layout.item_cloud_upload_app_layout)
            addType<GameEntity>(R.layout.item_cloud_upload_app_layout)
            onBind {
                val itemBinding = getBinding<ItemCloudUploadAppLayoutBinding>()
                // The highlight comes from each model's own selection flag, so flags only show on
                // screen once the items are bound again.
                when (val itemModel = getModel<Any>()) {
                    is CloudUploadAppModel -> {
                        itemBinding.ivIcon.setImageDrawable(itemModel.info.icon)
                        itemBinding.tvName.text = itemModel.info.name
                        val bg =
                            if (!itemModel.isSelect) R.drawable.shape_bg_0_radius_white else R.drawable.shape_item_cloud_uplod_select_bg
                        itemBinding.itemLayout.setBackgroundResource(bg)
                    }

                    is GameEntity -> {
                        // Recommended icons are loaded from a remote address, while local icons
                        // are drawables already held by the model.
                        itemBinding.ivIcon.load(itemModel.icon)
                        itemBinding.tvName.text = itemModel.name
                        val bg =
                            if (!itemModel.is_select) R.drawable.shape_bg_0_radius_white else R.drawable.shape_item_cloud_uplod_select_bg
                        itemBinding.itemLayout.setBackgroundResource(bg)
                    }

                    else -> {
                    }
                }
            }

            onClick(R.id.item_layout) {
                // models is the adapter's current list, possibly filtered by the search, so
                // modelPosition indexes into what is visible.
                val modeListData = binding.appList.models

                // Single selection: only the item at the tapped position is marked, and every
                // other item is cleared, also those the search hides. The flags live on the shared
                // model objects, so the filtered and unfiltered views agree.
                localAppList?.forEach { it.isSelect = false }
                recommendList?.forEach { it.is_select = false }
                modeListData?.forEachIndexed { i, dataItem ->
                    if (i == modelPosition) {
                        if (dataItem is CloudUploadAppModel) {
                            dataItem.isSelect = true
                        } else if (dataItem is GameEntity) {
                            dataItem.is_select = true
                        }
                        selectApp = dataItem
                    } else {
                        if (dataItem is CloudUploadAppModel) {
                            dataItem.isSelect = false
                        } else if (dataItem is GameEntity) {
                            dataItem.is_select = false
                        }
                    }
                }
                // Assigning the list again rebinds the items so the changed backgrounds appear.
                binding.appList.models = modeListData

                // Only an actual selection enables the confirm button's colours; it is reset to
                // grey on each tab change.
                if (selectApp != null) {
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.default_button_color))
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }
        }

        binding.tvConfirm.clickListener {
            // Guards against confirming before any item has been tapped on the current tab.
            if (selectApp == null) {
                ToastUtils.showShort("请选择需要上传的app")
                return@clickListener
            }
            when (selectApp) {
                is CloudUploadAppModel -> {
                    val selectModel = selectApp as CloudUploadAppModel
                    // One-entry map from package name to the APK path on this device, sent with
                    // the "INSTALL" action.
                    val appData = hashMapOf<String, String>()
                    appData[selectModel.info.packageName] = selectModel.info.packagePath
                    CloudSdk.getInstance().requestUploadApps("INSTALL", appData)
                    "开始上传${selectModel.info.name}".showToast()
                    //上传apk事件打点
                    CloudEventManager.cloudPhoneUpdateApp(
                        0,
                        CloudAppManager.launchData?.user_phone_id,
                        selectModel.info.packageName,
                        selectModel.info.name
                    )
                }

                is GameEntity -> {
                    val selectModel = selectApp as GameEntity
                    // When the URL or package is blank, nothing is sent and no message appears,
                    // but the dialog is still dismissed below.
                    if (selectModel.download_url.isNotBlank() && selectModel.`package`.isNotBlank()) {
                        CloudSdk.getInstance().sendInstallUrlsToCloud(selectModel.download_url)
                        val tip = StringUtils.format(
                            StringUtils.getString(
                                R.string.cloud_upload_tip,
                                selectModel.name
                            )
                        )
                        // The tip is the formatted cloud_upload_tip string with the game's name
                        // inserted.
                        showCenterMessage(tip)
                    }
                }
            }

            LogUtils.iTag("uploadFile", "开始上传安装")
            // Runs after either branch, so the dialog closes once any selected item has been
            // handled.
            dismiss()
        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Filters the full cached list of the open tab, not the visible one, using a
            // case-insensitive substring match on the name. For example, "ma" keeps "Camera".
            // Blank input restores the whole list.
            override fun onTextChanged(inputContent: CharSequence?, start: Int, before: Int, count: Int) {
                val allData =
                    if (binding.tabLayout.currentItemIndex == 0) localAppList else recommendList
                if (!inputContent.isNullOrBlank()) {
                    binding.appList.models = allData?.filter {
                        when (it) {
                            is CloudUploadAppModel -> {
                                it.info.name.contains(inputContent, true)
                            }

                            is GameEntity -> {
                                it.name.contains(inputContent, true)
                            }

                            else -> {
                                false
                            }
                        }
                    }
                } else {
                    binding.appList.models = allData
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Consumes the keyboard's action key so it only hides the keyboard; filtering already
        // happens as the user types.
        binding.searchEt.setOnEditorActionListener { view, _, _ ->
            KeyboardUtils.hideSoftInput(view)
            true
        }
    }

    /**
     * Holds either a CloudUploadAppModel or a GameEntity. It is null until an item is tapped and
     * again after each tab change.
     */
    private var selectApp: Any? = null
    /**
     * Cache of installed apps. It stays null until the background task finishes, then it is reused
     * on later visits to the tab.
     */
    private var localAppList: List<CloudUploadAppModel>? = null
    /**
     * Cache of recommended games. It is set only by a successful non-empty response.
     */
    private var recommendList: List<GameEntity>? = null
    private fun loadLocalAppList() {
        // Loading runs inside the permission request's callback, so the list depends on how that
        // request completes.
        XXPermissions.with(context)
            .permission("com.android.permission.GET_INSTALLED_APPS")
            .request { _, _ ->
                recommendList?.forEach {
                    it.is_select = false
                }
                // With no cached list, the loading state shows until LoadLocalAppsTask.onSuccess
                // delivers the apps.
                if (localAppList.isNullOrEmpty()) {
                    binding.stateLayout.showLoading()
                    ThreadUtils.executeByIo(LoadLocalAppsTask())
                } else {
                    binding.stateLayout.showContent()
                    binding.appList.models = localAppList
                }
            }
    }

    private fun loadRecommendApp() {
        localAppList?.forEach {
            it.isSelect = false
        }
        // An empty list counts as not loaded, so an empty or failed fetch is tried again on the
        // next visit to this tab.
        if (recommendList.isNullOrEmpty()) {
            binding.stateLayout.showLoading()
            val params = hashMapOf<String, Int>()
            params["os"] = 0
            boxRequest(
                "api/game_plan/hot",
                params,
                { _, message ->
                    ToastUtils.showShort(message)
                    binding.stateLayout.showEmpty()
                }
            ) { json ->
                val apiResult = GsonUtils.getGson().fromJson<ApiResult<List<GameEntity>>>(
                    json,
                    object : TypeToken<ApiResult<List<GameEntity>>>() {}.type
                )
                // Success needs code 0 and a non-empty list. Anything else shows the empty state
                // and leaves the cache unset.
                if (apiResult.code == 0 && apiResult.data.isNotEmpty()) {
                    recommendList = apiResult.data
                    binding.appList.models = recommendList
                    binding.stateLayout.showContent()
                } else {
                    binding.stateLayout.showEmpty()
                }
            }
        } else {
            binding.stateLayout.showContent()
            binding.appList.models = recommendList
        }
    }

    /**
     * Inner class so the task can write localAppList and reach the binding once the work is done.
     */
    private inner class LoadLocalAppsTask : ThreadUtils.SimpleTask<List<CloudUploadAppModel>>() {
        override fun doInBackground(): List<CloudUploadAppModel> {
            // Keeps only non-system apps and leaves out this app's own package.
            return AppUtils.getAppsInfo().filter {
                !it.isSystem && it.packageName != AppUtils.getAppPackageName()
            }.map {
                CloudUploadAppModel(it)
            }
        }

        /**
         * The result is always cached, even if the user has since moved to another tab.
         */
        override fun onSuccess(result: List<CloudUploadAppModel>) {
            localAppList = result
            // Shown only while the installed-apps tab is still the one open.
            if (binding.tabLayout.currentItemIndex == 0) {
                binding.appList.models = localAppList
                binding.stateLayout.showContent()
            }
        }
    }

    override fun getMaxHeight(): Int {
        // Limits the popup to 90% of the app height, rounded to whole pixels.
        return (XPopupUtils.getAppHeight(context) * 0.9f).roundToInt()
    }

    /**
     * The layout whose inflated view the binding above is bound to.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_upload_apk_layout
    }


}

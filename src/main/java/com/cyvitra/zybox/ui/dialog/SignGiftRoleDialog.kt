/*
 * Shows a bottom sheet for picking one of a game's roles, or a download button when the user has
 * no roles there. After the sheet's style is set and its layout inflated, onViewCreated either
 * closes a restored sheet or runs initView, which shows one of two layouts. In the list layout,
 * every row draws its check mark from selectSignRoleModel, and tapping a row replaces that
 * selection and redraws all rows. The OK button runs handleOk, which needs a selection, passes it
 * to callbackOk and closes the sheet.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentSignGiftRoleBinding
import com.cyvitra.zybox.databinding.ItemSignGiftRoleBinding
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.SignEveryModel
import com.cyvitra.zybox.model.SignRoleModel
import com.cyvitra.zybox.util.SizeUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Every parameter has a default, so the system can recreate the sheet; recreated, it has lost its
 * game and callback and closes.
 */
class SignGiftRoleDialog(
    private val signEveryModel: SignEveryModel = SignEveryModel(),
    var selectSignRoleModel: SignRoleModel? = null,
    private val callbackOk: (SignRoleModel) -> Unit = {}
) : BottomSheetDialogFragment() {
    // Assigned in onCreateView and read in initView, so using it before the view is inflated
    // throws.
    private lateinit var binding: FragmentSignGiftRoleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the sheet takes the BottomSheetDialog
        // theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignGiftRoleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips initView, so no listeners or list adapter are set on a restored
        // sheet.
        if (savedInstanceState != null) return dismiss()
        initView()
    }

    private fun initView() {
        // Back presses and outside taps do nothing, so only the close icon or a confirmed
        // selection can dismiss the sheet.
        isCancelable = false
        binding.ivClose.setOnClickListener {
            this.dismiss()
        }
        // With no roles nothing can be selected, so the OK button is hidden and only the download
        // button is offered.
        if (signEveryModel.userRoles.isEmpty()) {
            //去下载

            binding.llEmpty.visibility = View.VISIBLE
            binding.roleList.visibility = View.GONE
            binding.tvOk.visibility = View.GONE
            binding.btnDownload.visibility = View.VISIBLE
            // Passes the tracking key, the os value and the game's download details, plus a
            // one-item list holding the same package0.
            binding.btnDownload.initState(
                eventTracker = "homepage_daily_recommend_download_click",
                os = signEveryModel.os,
                data = DownloadExtendInfo(
                    appAlias = signEveryModel.package0,
                    appName = signEveryModel.name,
                    avatarUrl = signEveryModel.icon,
                    downUrl = signEveryModel.downloadUrl,
                    packageId = signEveryModel.packageId,
                    packageVersion = signEveryModel.appVersion,
                ),
                listOf(signEveryModel.package0)
            )
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.roleList.visibility = View.VISIBLE
            binding.tvOk.visibility = View.VISIBLE
            binding.btnDownload.visibility = View.GONE
            // The 10 dp gap between rows is converted to pixels.
            binding.roleList.linear().dividerSpace(
                SizeUtil.dip2px(
                    activity as Context, 10f
                )
            ).setup {
                addType<SignRoleModel> { R.layout.item_sign_gift_role }
                onBind {
                    val binding = ItemSignGiftRoleBinding.bind(itemView)
                    binding.tvTitle.text =
                        "${(getModel<SignRoleModel>()).zoneName} . ${(getModel<SignRoleModel>()).roleName}"
                    // Rows are compared by zoneId and roleId, not by object, so a selection passed
                    // in by the caller still checks the matching row: selection zone 3, role 7
                    // checks only the row with zone 3 and role 7.
                    if (selectSignRoleModel?.zoneId == (getModel<SignRoleModel>()).zoneId
                        && selectSignRoleModel?.roleId == (getModel<SignRoleModel>()).roleId
                    ) {
                        binding.ivCheck.setImageResource(R.mipmap.icon_gift_role_check)
                    } else {
                        binding.ivCheck.setImageResource(R.mipmap.icon_gift_role_normal)
                    }
                }
                onClick(R.id.role_layout) {
                    selectSignRoleModel = getModel<SignRoleModel>()
                    // Every row is rebound so the old check clears and only the new one shows.
                    this@setup.notifyDataSetChanged()
                }
            }.models = signEveryModel.userRoles


        }

        binding.tvOk.setOnClickListener {
            handleOk()
        }
    }


    private fun handleOk() {
        // Without a selection a short toast is shown and the sheet stays open.
        if (selectSignRoleModel == null) {
            ToastUtils.showShort("请选择角色")
            return
        }
        // The callback runs before dismiss, while the sheet is still attached.
        selectSignRoleModel?.let { callbackOk(it) }
        this.dismiss()
    }
}

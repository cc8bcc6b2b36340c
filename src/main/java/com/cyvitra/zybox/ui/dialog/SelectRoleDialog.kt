/*
 * Bottom sheet for picking one role from roleListData. With roles, onCreate builds a single-choice
 * list, and confirm hands the checked role to selectRoleCallBack. Without roles, it either gives
 * the download button to btnDownloadInvoke or turns confirm into a launch action. Selection lives
 * on each RoleModel's checked flag, which the adapter's check events keep in sync.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemSelectRoleBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class SelectRoleDialog(
    context: Context,
    private var roleListData: List<RoleModel>?,
    private var mShowDownloadBtn: Boolean = true,
    private var selectRoleCallBack: ((RoleModel?) -> Unit)?,
    var btnDownloadInvoke: ((DownloadBtn) -> Unit)?
) : BottomPopupView(context) {
    private lateinit var roleList: RecyclerView

    /**
     * With no roles and no callbacks, this constructor always lands in the empty state, with the
     * download button shown and nothing attached to it.
     */
    constructor(context: Context) : this(context, null, true, null, null)

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        roleList = findViewById(R.id.role_list)
        val emptyView: ConstraintLayout = findViewById(R.id.ll_empty)
        val btnDownload: DownloadBtn = findViewById(R.id.btn_download)
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)
        if (roleListData.isNullOrEmpty()) {
            roleList.gone()
            emptyView.visible()
            // Only one of the two bottom controls is shown in the empty state; mShowDownloadBtn
            // picks which.
            if (mShowDownloadBtn) {
                tvConfirm.gone()
                btnDownload.visible()
                btnDownloadInvoke?.invoke(btnDownload)
            } else {
                tvConfirm.visible()
                btnDownload.gone()
                tvConfirm.text = "启动游戏"
                tvConfirm.clickListener {
                    // The callback receives null here because there is no role to pass.
                    selectRoleCallBack?.invoke(null)
                    dismiss()
                }
            }
        } else {
            roleList.visible()
            emptyView.gone()
            btnDownload.gone()
            roleListInit()
            tvConfirm.visible()
            tvConfirm.clickListener {
                with(roleList.bindingAdapter) {
                    // With singleMode on, at most one model is checked, so the first element is
                    // the selection. An empty list keeps the sheet open.
                    val data = roleList.bindingAdapter.getCheckedModels<RoleModel>()
                    if (data.isEmpty()) {
                        ToastUtils.showShort("请选择角色")
                        return@clickListener
                    }
                    selectRoleCallBack?.invoke(data[0])
                    dismiss()
                }
            }
        }
    }

    private fun roleListInit() {
        roleList.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<RoleModel>(R.layout.item_select_role)
            onBind {
                val binding = getBinding<ItemSelectRoleBinding>()
                val mRoleModel = getModel<RoleModel>()
                binding.tvZoneNameId.text = "${mRoleModel.role_name} · ${mRoleModel.zone_name}"
                binding.ivSelect.isSelected = mRoleModel.checked
                // Roles marked isReceive show a disabled checked drawable instead of the
                // selectable ring.
                binding.ivSelect.setImageDrawable(
                    ResourceUtils.getDrawable(
                        if (mRoleModel.isReceive) R.drawable.shape_gray_disable_checked else R.drawable.selector_yellow_ring
                    )
                )
            }
            R.id.item_layout.onClick {
                val mRoleModel = getModel<RoleModel>()
                if (mRoleModel.isReceive) {
                    ToastUtils.showShort("每个角色只能领取一次")
                    return@onClick
                } else {
                    // Only unchecked rows are set, so tapping the selected row cannot clear it;
                    // the choice can change but never becomes empty.
                    if (!mRoleModel.checked) {
                        setChecked(adapterPosition, true)
                    }
                }
            }
            // Copies the adapter's check state onto the model, so onBind, which reads checked,
            // redraws the row correctly.
            onChecked { index, isChecked, isAllChecked ->
                getModel<RoleModel>(index).checked = isChecked
                notifyItemChanged(index)
            }
        }.models = roleListData
        with(roleList.bindingAdapter) {
            singleMode = true
            // roleListData is non-empty here, because roleListInit is only called from the
            // non-empty branch. A role that arrives already checked becomes the initial selection.
            val index = roleListData!!.indexOfFirst { it.checked }
            if (index != -1) {
                roleList.bindingAdapter.setChecked(index, true)
            }
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 36% of the app height; for example, 2000 px gives 720 px.
        return (XPopupUtils.getAppHeight(context) * .36f).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_role
    }
}

/*
 * Shows a bottom popup listing the given sub-accounts as a single-choice list and returns the
 * chosen one through onCallback. Selection state lives in each model's checked flag: the list
 * adapter writes it on every check change, and the confirm button reads it back from
 * subAccountListData. On opening, the account whose id was saved under "YUN_APP" plus package_id
 * is preselected, unless that account is missing or in cloud login, in which case the first item
 * not in cloud login is chosen. Confirming saves the chosen id under that key, so the same account
 * is preselected next time.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SPStaticUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectSubAccountBinding
import com.cyvitra.zybox.databinding.ItemSelectSubAccountBinding
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.lxj.xpopup.core.BottomPopupView

/**
 * 选择子账号弹窗
 */
class SelectSubAccountDialog(
    context: Context,
    private val package_id: Int,
    private val subAccountListData: List<SubAccountModel>,
    private val onCallback: (SubAccountModel?) -> Unit
) : BottomPopupView(context) {


    /**
     * Bound in onCreate, so selectFirstItem and the preselection code may only run after that
     * point.
     */
    private lateinit var binding: DialogSelectSubAccountBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogSelectSubAccountBinding.bind(popupImplView)
        binding.recyclerView.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<SubAccountModel>(R.layout.item_select_sub_account)
            onBind {
                ItemSelectSubAccountBinding.bind(itemView).run {
                    val model = getModel<SubAccountModel>()
                    tvName.text = model.cp_name
                    if (model.role_info != null){
                        // The role string is filled with the role count, role name and role level,
                        // in that order.
                        tvRoleInfo.text = String.format(resources.getString(R.string.sub_account_info), model.role_count, model.role_info.role_name, model.role_info.role_level)
                    }else{
                        tvRoleInfo.text = resources.getString(R.string.sub_account_info_empty)
                    }
                    if (model.isCloudLogin){
                        tags.setUp(arrayOf("云登录中"), intArrayOf(Color.parseColor("#F58822")))
                    }
                    ivSelect.isSelected = model.checked
                }
            }
            // The adapter calls this for each position whose check state changes, so the
            // previously checked item also gets its flag cleared and is redrawn.
            onChecked { position, checked, _ ->
                getModel<SubAccountModel>(position).checked = checked
                notifyItemChanged(position)
            }
            onClick(R.id.item_layout) {
                val model = getModel<SubAccountModel>()
                // Items in cloud login can never be picked by tapping them.
                if (model.isCloudLogin){
                    return@onClick
                }
                // Tapping an item that is already checked does nothing, so a tap never clears the
                // selection.
                if (!model.checked) {
                    setChecked(adapterPosition,true)
                }
            }
        }.setModels(subAccountListData)
        // In single mode, checking one item unchecks the one checked before, so at most one model
        // has checked set.
        binding.recyclerView.bindingAdapter.singleMode = true

        binding.tvConfirm.setOnClickListener {
            dismiss()
            // If nothing is checked, for example when every item is in cloud login, the callback
            // receives null and nothing is saved.
            onCallback(subAccountListData.firstOrNull { it.checked }?.also {
                SPStaticUtils.put("YUN_APP" + package_id, it.id)
            })
        }
        binding.llBuy.setOnClickListener {
            CloudAppManager.buyCloudPhone(8)
            dismiss()
        }
        // With package_id 12 the key is "YUN_APP12", which is the same key the confirm button
        // writes.
        val spActivateAccount = SPStaticUtils.getString("YUN_APP" + package_id)
        // If the saved id matches no item, or nothing was saved, the first item not in cloud login
        // is preselected instead.
        val activateAccount = subAccountListData.firstOrNull { it.id == spActivateAccount} ?: run{
            selectFirstItem()
            return
        }
        if (activateAccount.isCloudLogin){
            selectFirstItem()
            return
        }else{
            val index = subAccountListData.indexOfFirst { it.id == activateAccount.id }
            if (index != -1) {
                binding.recyclerView.bindingAdapter.setChecked(index, true)
            }
        }

    }

    private fun selectFirstItem(){
        // If every item is in cloud login, the index is -1 and nothing is checked.
        val index = subAccountListData.indexOfFirst { !it.isCloudLogin }
        if (index != -1) {
            binding.recyclerView.bindingAdapter.setChecked(index, true)
        }
    }
    override fun getImplLayoutId() = R.layout.dialog_select_sub_account

}

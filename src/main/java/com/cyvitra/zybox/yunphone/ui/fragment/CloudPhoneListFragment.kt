package com.cyvitra.zybox.yunphone.ui.fragment

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentCloudPhoneListBinding
import com.cyvitra.zybox.databinding.ItemCloudPhoneMachineBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.MachineRefreshInvoker
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.ui.dialog.CloudReplaceLevelDialog
import com.cyvitra.zybox.util.CloudAppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudAllListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudListRefreshEvent
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudToggleFullEvent
import com.lxj.xpopup.XPopup
import real.droid.livebus.LiveBus
import real.droid.livebus.ThreadMode

/**
 * The user's cloud phones as the container loaded them (CloudAllListRefreshEvent): cards with
 * screenshots, or one-line rows in full-list mode (CloudToggleFullEvent). A tap starts the phone;
 * the last entry (user_phone_id "-1") buys a new one.
 */
class CloudPhoneListFragment : BaseFragment<FragmentCloudPhoneListBinding>() {

    private var isFull = SPUtils.getInstance().getBoolean("is_cloud_list_full", false)

    override fun initFragment() {
        binding.recyclerView.grid(if (isFull) 1 else 2).setup {
            addType<CloudPhoneMachine>(R.layout.item_cloud_phone_machine)
            onBind {
                val machine = getModel<CloudPhoneMachine>()
                val itemBinding = getBinding<ItemCloudPhoneMachineBinding>()
                val isAdd = machine.user_phone_id == "-1"
                itemBinding.ivScreenshot.visibleOrGone(!isFull && !isAdd)
                itemBinding.tvInfo.visibleOrGone(!isAdd)
                itemBinding.llActions.visibleOrGone(!isAdd)
                if (isAdd) {
                    itemBinding.tvName.text = "+ 添加云手机"
                    itemBinding.root.setOnClickListener { CloudAppManager.buyCloudPhone(2) }
                    return@onBind
                }
                itemBinding.ivScreenshot.load(machine.newScreenshot ?: machine.screenshot)
                itemBinding.tvName.text = machine.name.ifBlank { CloudAppUtil.getCloudPhoneName(machine.item_type, machine.is_high) }
                itemBinding.tvInfo.text = "${if (machine.type == 2) "运行中" else "空闲"} · 到期 ${TimeUtils.millis2String(machine.end_ts * 1000L)}"
                itemBinding.root.setOnClickListener { launch(machine) }
                itemBinding.tvRenew.setOnClickListener { CloudAppManager.buyCloudPhone(2, 2, machine.user_phone_id) }
                itemBinding.tvLevel.setOnClickListener {
                    XPopup.Builder(requireContext())
                        .asCustom(CloudReplaceLevelDialog(requireContext(), machine.user_phone_id, itemBinding.tvName.text.toString()))
                        .show()
                }
            }
        }
        // what the container loaded before this page was created (the tab was hidden), then each new list
        binding.recyclerView.models = (parentFragment as? CloudPhoneContainerFragment)?.machineList
        receiveEvent<CloudAllListRefreshEvent> { binding.recyclerView.models = it.list }
        // A level swap (CloudReplaceLevelDialog) asks the container to load the list again.
        LiveBus.get(MachineRefreshInvoker::class.java).observe(ThreadMode.MAIN, busLifecycle) { sendEvent(CloudListRefreshEvent()) }
        receiveEvent<CloudToggleFullEvent> {
            isFull = it.isFull
            binding.recyclerView.grid(if (isFull) 1 else 2)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Starts again the cloud phone still marked as being played (CloudAppManager.launchData), if
     * this list holds it; nothing happens when none is marked or the list has no view yet.
     */
    fun quickLaunchMachine() {
        val playing = CloudAppManager.launchData ?: return
        if (view == null) return
        binding.recyclerView.models?.firstOrNull { it is CloudPhoneMachine && it.user_phone_id == playing.user_phone_id }
            ?.let { launch(it as CloudPhoneMachine) }
    }

    /** A cloud phone (type 2) starts with the cloud token of the account; one past its end time does not. */
    private fun launch(machine: CloudPhoneMachine) {
        if (machine.end_ts <= System.currentTimeMillis() / 1000) {
            "云手机已到期，请续费后使用".showToast()
            return
        }
        CloudAppUtil.requestCloudPhoneToken(this, machine.user_phone_id, 2) { token ->
            CloudAppUtil.launchCloudGame(token.access_token, machine, lifecycleOwner = this)
        }
    }
}

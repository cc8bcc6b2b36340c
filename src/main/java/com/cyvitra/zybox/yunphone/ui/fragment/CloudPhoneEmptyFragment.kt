package com.cyvitra.zybox.yunphone.ui.fragment

import com.cyvitra.zybox.databinding.FragmentCloudPhoneEmptyBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.ui.base.BaseFragment
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

/**
 * Shown while the user has no cloud phone; offers to buy one (hidden like the container's buy
 * entry when purchases go elsewhere, is_open_liehuo).
 */
class CloudPhoneEmptyFragment : BaseFragment<FragmentCloudPhoneEmptyBinding>() {

    override fun initFragment() {
        binding.tvBuy.visibleOrGone(GlobalParameter.boxConfig?.is_open_liehuo == 0)
        binding.tvBuy.clickListener { CloudAppManager.buyCloudPhone(2) }
    }
}

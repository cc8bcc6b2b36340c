package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.databinding.FragmentRecyclerBinding
import com.cyvitra.zybox.ui.base.BaseFragment

/**
 * 我关注的用户 of userId. The project holds no forum request that lists the users someone
 * follows, so the page shows its empty state. The default lets the system recreate the page.
 */
class MyAttentionFragment(userId: String? = null) : BaseFragment<FragmentRecyclerBinding>() {

    override fun initFragment() {
        binding.refreshLayout.showEmpty()
    }
}

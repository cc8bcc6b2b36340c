package com.cyvitra.zybox.ui.fragment

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.drake.channel.receiveEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeRootBinding
import com.cyvitra.zybox.ktx.addPages
import com.cyvitra.zybox.ktx.showPage
import com.cyvitra.zybox.model.HomeTabBackgroundEvent
import com.cyvitra.zybox.model.HomeTabSwitchEvent
import com.cyvitra.zybox.ui.base.BaseFragment

/**
 * The "游戏" tab: the game feed (TabHomeFragment) and the rank list (TabHomeRankFragment) under a
 * small tab bar; each page gets its position as argument "index".
 */
class TabHomeRootFragment : BaseFragment<FragmentTabHomeRootBinding>() {

    private lateinit var pages: List<Fragment>
    private var current = 0

    override fun initFragment() {
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Both pages get their views now (not lazily like a pager would), so they have registered
        // their LoginEvent receivers before the host posts the first LoginEvent.
        pages = childFragmentManager.fragments.ifEmpty {
            listOf(TabHomeFragment(), TabHomeRankFragment()).onEachIndexed { index, page ->
                page.arguments = bundleOf("index" to index)
            }.also { childFragmentManager.addPages(R.id.home_root_container, it) }
        }
        binding.tabLayout.configTabLayoutConfig {
            onSelectIndexChange = { _, selectIndexList, _, _ ->
                selectIndexList.firstOrNull()?.let { showPage(it) }
            }
        }
        // The bar is see-through while the shown page is scrolled to its top.
        receiveEvent<HomeTabBackgroundEvent> {
            if (it.tabIndex == current) {
                binding.tabLayout.setBackgroundColor(if (it.isTop) Color.TRANSPARENT else Color.WHITE)
            }
        }
        // "gift" (from the welfare tab's gift card) shows the feed, where the games' gifts are.
        receiveEvent<HomeTabSwitchEvent> {
            if (it.tab == "gift") binding.tabLayout.setCurrentItem(0)
        }
        binding.tabLayout.setCurrentItem(current)
    }

    private fun showPage(index: Int) {
        if (index !in pages.indices) return
        current = index
        childFragmentManager.showPage(pages, index)
    }
}

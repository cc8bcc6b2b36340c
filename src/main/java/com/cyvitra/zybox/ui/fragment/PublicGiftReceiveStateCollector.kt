/*
 * Passes a public gift receive state to HomeFragmentHelper, which refreshes the fragment's
 * recycler view using the state's package id, gift id and code.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.PublicGiftReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper
import kotlinx.coroutines.CoroutineScope

/**
 * TabHomeFragment 的公共礼包领取状态收集器
 */
internal class PublicGiftReceiveStateCollector(private val fragment: TabHomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope, state: PublicGiftReceiveState) {
        HomeFragmentHelper.refreshGiftReceiveState(fragment.binding.recyclerView, state.packageId, state.giftId, state.code)
    }
}

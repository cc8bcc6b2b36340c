/*
 * Passes a server gift receive state to HomeFragmentHelper, which refreshes the fragment's
 * recycler view using the state's package id, gift id and role id.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.ServerGiftReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper
import kotlinx.coroutines.CoroutineScope

/**
 * TabHomeFragment 的区服礼包领取状态收集器
 */
internal class ServerGiftReceiveStateCollector(private val fragment: TabHomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope, state: ServerGiftReceiveState) {
        HomeFragmentHelper.refreshServerGiftReceiveState(fragment.binding.recyclerView, state.packageId, state.giftId, state.roleId)
    }
}

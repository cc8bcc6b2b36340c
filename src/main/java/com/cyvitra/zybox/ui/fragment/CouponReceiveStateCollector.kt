/*
 * Passes a coupon receive state to HomeFragmentHelper, which refreshes the fragment's recycler
 * view using the state's package id and coupon id; nothing is returned.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.model.CouponReceiveState
import com.cyvitra.zybox.util.HomeFragmentHelper
import kotlinx.coroutines.CoroutineScope

/**
 * TabHomeFragment 的优惠券领取状态收集器
 */
internal class CouponReceiveStateCollector(private val fragment: TabHomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope, state: CouponReceiveState) {
        HomeFragmentHelper.refreshCouponReceiveState(fragment.binding.recyclerView, state.packageId, state.couponId)
    }
}

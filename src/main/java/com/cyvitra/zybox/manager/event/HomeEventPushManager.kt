/*
 * Sends home-page events through StatisticManager.record. A null giftName is left out of the event
 * rather than sent.
 */
package com.cyvitra.zybox.manager.event

/** Home page events, reported through [StatisticManager]. */
object HomeEventPushManager {
    fun giftReceiveClick(type: Int, giftId: String, giftName: String?) =
        StatisticManager.record("gift_receive_click", null, "type" to type, "gift_id" to giftId, "gift_name" to giftName)

    fun welfareFeatureTabClick(index: Int) = StatisticManager.record("welfare_feature_tab_click", null, "index" to index)
}

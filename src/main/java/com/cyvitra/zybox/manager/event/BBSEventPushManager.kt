/*
 * Builds forum analytics events by passing a fixed event name and named extras to
 * StatisticManager.record, with no data object. Null extras are left out of the event.
 */
package com.cyvitra.zybox.manager.event

/** Forum behaviour events, reported through [StatisticManager]. */
object BBSEventPushManager {
    /** A post action (like, share, …) from a [source] screen. */
    fun bbsPostAction(source: Int, threadId: String, action: Int, categoryId: Int = 0) = StatisticManager.record(
        "bbs_post_action", null, "source" to source, "thread_id" to threadId, "action" to action, "category_id" to categoryId
    )

    fun bbsPostPublishType(type: Int) = StatisticManager.record("bbs_post_publish_type", null, "type" to type)

    /**
     * userId may be null; then only page_type is sent.
     */
    fun bbsPosterDetail(userId: String?, pageType: Int) =
        StatisticManager.record("bbs_poster_detail", null, "user_id" to userId, "page_type" to pageType)

    /**
     * is_follow is sent as a Boolean value, not as text.
     */
    fun bbsPosterAttentionAction(userId: String, fansCount: Int, isFollow: Boolean) = StatisticManager.record(
        "bbs_poster_attention_action", null, "user_id" to userId, "fans_count" to fansCount, "is_follow" to isFollow
    )

    fun bbsHomeClick(categoryId1: String, categoryId2: String) =
        StatisticManager.record("bbs_home_click", null, "category_id1" to categoryId1, "category_id2" to categoryId2)
}

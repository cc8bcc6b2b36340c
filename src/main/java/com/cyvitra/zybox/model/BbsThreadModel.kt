package com.cyvitra.zybox.model

/**
 * A page of forum threads.
 */
data class BbsThreadModel(val pageData: List<BbsThreadItem>) {

    /**
     * A forum thread. The counters and flags change locally after likes, shares and admin actions.
     * threadExt is set when the thread is a repost of another one.
     */
    data class BbsThreadItem(
        val threadId: Int,
        val postId: Int,
        val id: Int,
        val userId: Int,
        val user: User,
        val group: Group?,
        val createdAt: String?,
        val updatedAt: String?,
        val ip_location: IpLocation?,
        val location: Any?,
        val title: String?,
        val content: Content,
        val displayTag: DisplayTag,
        val likeReward: LikeReward,
        var repostCount: Int,
        var postCount: Int,
        val replyCount: Int,
        var likeCount: Int,
        var isLike: Boolean,
        var likeStatus: Boolean,
        var isStick: Boolean?,
        var isHot: Boolean,
        var isSink: Boolean,
        var isCloseReply: Boolean,
        val ability: Ability?,
        val threadExt: ThreadExt?,
        val parentCategoryName: String?,
        val repostContent: String?
    )

    data class User(val avatar: String?, val nickname: String?)

    data class Group(val isDisplay: Boolean, val groupName: String)

    data class IpLocation(val city: String?)

    /**
     * indexes holds the attachments by kind, e.g. "101" images and "103" videos.
     */
    data class Content(val text: String?, val indexes: Any?)

    data class DisplayTag(var isEssence: Boolean)

    data class LikeReward(var likePayCount: Int, var postCount: Int)

    data class ThreadExt(val threadId: Int, val parentCategoryName: String?, val title: String?, val content: Content)

    /**
     * What the current user may do to the thread.
     */
    data class Ability(
        val canEdit: Boolean = false,
        val canDelete: Boolean = false,
        val canEssence: Boolean = false,
        val canStick: Boolean = false
    )
}

package com.cyvitra.zybox.model

/**
 * A comment of a thread with up to three replies. Every field has a default, so Gson keeps the
 * lists for missing keys; counters and likes change locally.
 */
data class TopicCommentData(
    val id: String = "",
    val userId: String = "",
    val content: String? = null,
    val images: List<UpImage> = listOf(),
    val isApproved: Int = 0,
    val commentUser: CommentReply.User? = null,
    val createdAt: String? = null,
    val location: Any? = null,
    var replyCount: Int = 0,
    var lastThreeComments: ArrayList<CommentReply> = arrayListOf(),
    var likeCount: Int = 0,
    var isLiked: Boolean = false,
    val canDelete: Boolean = false,
    val canApprove: Boolean = false
)

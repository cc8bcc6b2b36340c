package com.cyvitra.zybox.model

/**
 * A reply to a comment; likes change locally.
 */
data class CommentReply(
    val id: String,
    val content: String,
    val images: List<UpImage>?,
    val user: User?,
    val commentUser: User?,
    val replyUser: User?,
    val createdAt: String?,
    val location: Any?,
    var likeCount: Int,
    var isLiked: Boolean
) {
    data class User(val nickname: String, val avatar: String?)
}

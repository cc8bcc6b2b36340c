package com.cyvitra.zybox.model

/**
 * A comment with all its replies.
 */
data class CommentDetail(val commentPosts: List<CommentReply>)

package com.cyvitra.zybox.model

/**
 * One of the user's comments; type tells what was commented on.
 */
data class PersonalCommentItem(
    val created_at: String?,
    val top_category_name: String?,
    val content: String?,
    val type: Int,
    val _content: String?,
    val thread_id: String,
    val reply_post_id: String
)

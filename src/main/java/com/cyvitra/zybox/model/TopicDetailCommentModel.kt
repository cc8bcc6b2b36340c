package com.cyvitra.zybox.model

/**
 * A page of thread comments.
 */
data class TopicDetailCommentModel(val pageData: List<TopicCommentData>)

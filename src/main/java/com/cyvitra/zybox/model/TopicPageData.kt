package com.cyvitra.zybox.model

/**
 * A forum topic and its first threads.
 */
data class TopicPageData(
    val id: String,
    val topicId: String,
    val cover: String?,
    val description: String?,
    val content: String?,
    val viewCount: Int,
    val threadCount: Int,
    val threads: List<BbsThreadModel.BbsThreadItem>
)

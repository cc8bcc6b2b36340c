package com.cyvitra.zybox.model

/**
 * The threads of a topic.
 */
data class TopicThreads(val threads: List<BbsThreadModel.BbsThreadItem>)

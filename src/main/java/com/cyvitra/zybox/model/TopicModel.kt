package com.cyvitra.zybox.model

/**
 * A page of topics; also the hot-topic row of the forum list.
 */
data class TopicModel(val pageData: List<TopicPageData>)

package com.cyvitra.zybox.model

/**
 * Forum list row of the hot topics.
 */
class TabHomeWelfareBBSTopic(val list: List<TopicPageData>)

package com.cyvitra.zybox.util

/** Forum post HTML as a one-line summary: pictures become [imageText], line breaks spaces. */
object ThreadContentReplaceUtil {
    private val image = Regex("<img[^>]*>", RegexOption.IGNORE_CASE)
    private val lineBreak = Regex("<br\\s*/?>|</p>\\s*<p[^>]*>", RegexOption.IGNORE_CASE)

    fun threadContentReplace(content: String?, imageText: String = "[图片]"): String =
        content.orEmpty().replace(image, imageText).replace(lineBreak, " ")
}

package com.cyvitra.zybox.model

/**
 * Page exposure statistic: the event name and its optional extra values.
 */
data class PageStatisticInfo(val name: String, val map: HashMap<String, Any>? = null)

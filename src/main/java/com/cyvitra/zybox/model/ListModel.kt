package com.cyvitra.zybox.model

/**
 * A page of items. Every field has a default, so Gson keeps an empty list when the key is missing.
 */
data class ListModel<T>(
    val total: Int = 0,
    val list: List<T> = listOf()
)

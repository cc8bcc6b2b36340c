package com.cyvitra.zybox.model

/**
 * JSON:API-style wrapper: the payload sits in data.attributes, which may be null.
 */
data class ApiDataResult<T>(val data: Item<T>) {
    data class Item<T>(val type: String? = null, val id: String? = null, val attributes: T? = null)
}

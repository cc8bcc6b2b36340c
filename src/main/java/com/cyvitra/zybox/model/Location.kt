package com.cyvitra.zybox.model

/**
 * Forum location; either part may be missing.
 */
data class Location(val province: String?, val city: String?)

/*
 * Exposes the library's UiThreadX under this package's name.
 */
package com.cyvitra.zybox.util

typealias UiThreadX = com.anfeng.libx.UiThreadX

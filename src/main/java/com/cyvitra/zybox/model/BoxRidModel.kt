/*
 * Wraps a single nullable box_rid string.
 */
package com.cyvitra.zybox.model

data class BoxRidModel(val box_rid: String?)

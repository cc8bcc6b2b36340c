package com.cyvitra.zybox.model

/**
 * A home plate; style 1..7 selects its layout.
 */
data class PlateItem(
    val style: Int,
    val name: String?,
    val tip: String?,
    val data: List<GameEntity>?
)

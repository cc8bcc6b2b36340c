package com.cyvitra.zybox.model

/**
 * A hand-picked game and its index in the plate.
 */
class ItemHomeCarefullyChosen(val gameEntity: GameEntity, val position: Int)

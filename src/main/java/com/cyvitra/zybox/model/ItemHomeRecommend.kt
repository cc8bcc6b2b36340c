package com.cyvitra.zybox.model

/**
 * Home row of a recommended game and its index in the plate.
 */
class ItemHomeRecommend(val gameEntity: GameEntity, val position: Int)

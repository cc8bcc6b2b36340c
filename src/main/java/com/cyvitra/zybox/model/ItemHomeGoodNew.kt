package com.cyvitra.zybox.model

/**
 * Home row of one new game; the entity may be swapped when its pre-order state changes.
 */
class ItemHomeGoodNew(var gameEntity: GameEntity?)

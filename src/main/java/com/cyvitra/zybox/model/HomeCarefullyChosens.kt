package com.cyvitra.zybox.model

/**
 * Home row of the hand-picked games.
 */
class HomeCarefullyChosens(val games: List<ItemHomeCarefullyChosen>)

package com.cyvitra.zybox.model

/**
 * A menu entry of the game detail; no field is read yet.
 */
class Menus

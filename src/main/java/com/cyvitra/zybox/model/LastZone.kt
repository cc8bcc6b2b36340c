package com.cyvitra.zybox.model

/**
 * Latest server of a game (game detail); no field is read yet.
 */
class LastZone

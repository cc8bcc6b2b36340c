package com.cyvitra.zybox.model

/**
 * Share data of the game detail; no field is read yet.
 */
class Share

package com.cyvitra.zybox.model

/**
 * Box start-up data; no field is read yet.
 */
class InitData

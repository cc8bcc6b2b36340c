package com.cyvitra.zybox.model

/**
 * A bottom tab sent by the server; no field is read yet.
 */
class HomeTabModel

package com.cyvitra.zybox.model

/**
 * Month header row of the feng-bao records.
 */
class FBDate(val date: String)

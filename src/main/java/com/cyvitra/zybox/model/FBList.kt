package com.cyvitra.zybox.model

/**
 * The feng-bao record list has the same shape as any other page.
 */
typealias FBList = ListModel<FBModel>

package com.cyvitra.zybox.model

/**
 * Forum list row of the pinned threads.
 */
class TabHomeWelfareBBSStick(val list: List<BbsThreadStick>)

package com.cyvitra.zybox.model

/**
 * Home row holding every latest-server launch time.
 */
class ItemHomeLatestServerContainer(val data: List<ItemHomeLatestServerLaunch>)

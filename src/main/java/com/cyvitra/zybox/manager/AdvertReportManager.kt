package com.cyvitra.zybox.manager

import com.cyvitra.zybox.manager.event.StatisticManager

/** Reports a click on an advert of a game package. */
object AdvertReportManager {
    fun report(packageId: Int) = StatisticManager.record("advert_click", null, "package_id" to packageId)
}

/*
 * Lets code in this package use the event package's StatisticManager without an import.
 */
package com.cyvitra.zybox.manager

typealias StatisticManager = com.cyvitra.zybox.manager.event.StatisticManager

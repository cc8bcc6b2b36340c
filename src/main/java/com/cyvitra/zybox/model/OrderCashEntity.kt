package com.cyvitra.zybox.model

/**
 * A cash-out record; the same data as an order record.
 */
typealias OrderCashEntity = OrderRecordInfo

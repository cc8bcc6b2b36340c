package com.cyvitra.zybox.model

/**
 * Event: real-name verification ended; code 0 verified, 1 not.
 */
data class AttestEvent(val code: Int)

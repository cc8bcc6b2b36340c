package com.cyvitra.zybox.ktx

import org.junit.Assert.assertEquals
import org.junit.Test

class StringKtxTest {
    /** Parameters go after "?" or "&"; with none the URL is kept as it is. */
    @Test
    fun appendUrlAddsTheParametersOrNone() {
        assertEquals("https://h5.gamebox.example/event?id=7", "https://h5.gamebox.example/event".appendUrl(hashMapOf("id" to 7)))
        assertEquals("https://h5.gamebox.example/event?a=1&id=7", "https://h5.gamebox.example/event?a=1".appendUrl(hashMapOf("id" to 7)))
        assertEquals("https://h5.gamebox.example/event", "https://h5.gamebox.example/event".appendUrl(hashMapOf()))
    }
}

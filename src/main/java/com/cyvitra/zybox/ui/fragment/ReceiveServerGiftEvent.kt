package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

/**
 * Suspends and keeps looping for as long as the subscription stays open; the subscription is
 * cancelled when the loop ends, also when the scope is cancelled. An empty tags list accepts every
 * tag.
 */
suspend inline fun CoroutineScope.receiveServerGiftEvent(vararg tags: String, crossinline block: suspend CoroutineScope.(ServerGiftReceiveState) -> Unit) {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is ServerGiftReceiveState && (tags.isEmpty() || tags.contains(it.tag)))
            block.invoke(this, event)
    }
}

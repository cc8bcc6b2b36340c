package com.cyvitra.zybox.ui.fragment

import com.drake.channel.broadcastChannel
import com.cyvitra.zybox.model.ServerGiftReceiveState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends and keeps looping for as long as the subscription stays open. An empty tags list
 * accepts every tag.
 */
suspend inline fun CoroutineScope.receiveServerGiftEvent(vararg tags: String, crossinline block: suspend CoroutineScope.(ServerGiftReceiveState) -> Unit) {
    for (it in broadcastChannel.openSubscription()) {
        val event = it.event
        if (event is ServerGiftReceiveState && (tags.isEmpty() || tags.contains(it.tag)))
            block.invoke(this, event)
    }
}

// Stand-in for Channel (com.drake.channel, not served by any registry): only the members this project calls.
@file:OptIn(ObsoleteCoroutinesApi::class)
@file:Suppress("DEPRECATION")

package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/** An event on the bus with the tag it was sent with. */
data class ChannelEvent<T>(val event: T, val tag: String?)

/** The bus: every receiver reads its own subscription of it. */
val broadcastChannel = BroadcastChannel<ChannelEvent<Any>>(Channel.BUFFERED)

/** Sends [event] to every live receiver, on the main thread. */
fun sendEvent(event: Any, tag: String? = null): Job = CoroutineScope(Dispatchers.Main.immediate).launch {
    broadcastChannel.send(ChannelEvent(event, tag))
}

/**
 * Runs [block] on the main thread for every event of type [T] sent with one of [tags] (any tag when
 * none are given), until this owner reaches [lifeEvent].
 */
inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String?,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job = ChannelScope(this, lifeEvent).launch {
    broadcastChannel.openSubscription().consumeEach {
        val event = it.event
        if (event is T && (tags.isEmpty() || it.tag in tags)) block(event)
    }
}

/** A main-thread scope cancelled when [owner] reaches [lifeEvent]. */
@PublishedApi
internal class ChannelScope(owner: LifecycleOwner, lifeEvent: Lifecycle.Event) : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }
}

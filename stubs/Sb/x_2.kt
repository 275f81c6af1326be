// Stands in for kotlinx.coroutines' SendChannel under its shrunk name: o is trySend, over a real Channel.
package Sb

import kotlinx.coroutines.channels.Channel

class x_2(val channel: Channel<Any?> = Channel(Channel.CONFLATED)) {
    fun o(element: Any?): Any? = channel.trySend(element)
}

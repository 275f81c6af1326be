// Stand-ins for the stdlib's function-reference marker and a one-message handler, as the shrunk code names them.
package app.functions

import app.messages.Message

interface ArgsInvoker

fun interface Handler2 {
    fun invoke(message: Message)
}

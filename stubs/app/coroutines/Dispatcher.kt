// kotlinx.coroutines' CoroutineDispatcher under the shrunk code's name.
package app.coroutines

typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher

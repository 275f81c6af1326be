// Stands in for the stdlib's Continuation under the shrunk code's name.
package app.coroutines.api

typealias Completion<T> = kotlin.coroutines.Continuation<T>

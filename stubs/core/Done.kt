// The Kotlin Unit under the name the app's merged function reference returns.
package core

typealias Done = Unit

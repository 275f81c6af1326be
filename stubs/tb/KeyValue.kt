// The Kotlin stdlib's Pair under the shrinker's name.
package tb

typealias KeyValue<A, B> = Pair<A, B>

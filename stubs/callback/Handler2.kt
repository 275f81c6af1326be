// A one-argument function under the name the app's merged function reference implements.
package callback

typealias Handler2 = (Any?) -> Any?

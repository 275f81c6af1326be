// Stands in for a shrunk AndroidX Paging lambda (kind 11: the hint to forward).
package app.core

class IndexedCallback(val kind: Int, val target: Any?)

// Stands in for a shrunk library's plain key-value store, the default state of a MultiRoleHandler.
package store

class SimpleStore : HashMap<Any?, Any?>()

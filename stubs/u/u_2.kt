// Shrunk name u.u_2 for androidx.collection's SimpleArrayMap.
package u

typealias u_2<K, V> = androidx.collection.SimpleArrayMap<K, V>

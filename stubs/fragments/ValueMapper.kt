// Stands in for a shrunk one-value mapper.
package fragments

fun interface ValueMapper {
    fun map(o: Any?): Any?
}

// Stands in for a shrunk flag-set builder: e adds a flag.
package A1

class i_2(val capacity: Int) {
    val flags = java.util.BitSet(capacity)

    fun e(flag: Int) = flags.set(flag)
}

// Stands in for constraintlayout-compose's Dimension (not served here): bounds, value and initial dimension.
package app.layout.core

class Snapshot {
    var min = 0
    var max = Int.MAX_VALUE
    var value = 0
    var initial: Any? = null
    var enabled = false

    companion object {
        /** The wrap-content dimension every new one starts from. */
        @JvmField val EMPTY = Any()
    }
}

// Stands in for a shrunk library helper: the ordinal of a log level (Android's 2..7 as 0..5).
package app.util

object EnumOrdinals {
    @JvmStatic
    fun ordinalOf(level: Int): Int = (level - 2).coerceIn(0, 5)
}

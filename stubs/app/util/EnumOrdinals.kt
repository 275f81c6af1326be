// Stands in for the shrinker's enum ordinal switch map; ordinalOf gives a log level's ordinal (Android's 2..7 as 0..5).
package app.util

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>) = value.ordinal

    @JvmStatic
    fun ordinalOf(level: Int): Int = (level - 2).coerceIn(0, 5)
}

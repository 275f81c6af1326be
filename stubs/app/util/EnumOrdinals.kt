// Stands in for the shrinker's enum ordinal switch map.
package app.util

object EnumOrdinals {
    @JvmStatic
    fun ordinal(value: Enum<*>) = value.ordinal
}

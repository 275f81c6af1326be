// Stands in for the shrunk hash of WorkManager's state, which the shrinker turned into an int.
package enums

object IntEnums {
    @JvmStatic
    fun hash(value: Int) = value.hashCode()
}

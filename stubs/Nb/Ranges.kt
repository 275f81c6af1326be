// Stands in for the Kotlin stdlib's range `contains` under its shrunk name: 
// p_2.K(range, day) whether the day is in it.
package Nb

import java.time.LocalDate

object p_2 {
    @JvmStatic
    fun K(range: ClosedRange<LocalDate>, day: LocalDate) = day in range
}

// Stands in for the Kotlin stdlib's range `contains` under its shrunk names: n_2 a closed range of dates,
// p_2.K(range, day) whether the day is in it.
package Nb

import java.time.LocalDate

typealias n_2 = ClosedRange<LocalDate>

object p_2 {
    @JvmStatic
    fun K(range: n_2, day: LocalDate) = day in range
}

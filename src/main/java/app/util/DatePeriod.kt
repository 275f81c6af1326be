/*
 * Models an inclusive range of dates and builds the calendar month that contains a given time.
 */
package app.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth

/** A stretch of days, first to last; the quiz history shows one month at a time. */
data class DatePeriod(val first: LocalDate, val last: LocalDate) {
    /**
     * Both ends count: a date equal to first or to last is contained, and one day outside either
     * end is not.
     */
    operator fun contains(date: LocalDate) = !date.isBefore(first) && !date.isAfter(last)

    companion object {
        /** The month of [time]. */
        fun from(time: LocalDateTime): DatePeriod = YearMonth.from(time).let { DatePeriod(it.atDay(1), it.atEndOfMonth()) }
    }
}

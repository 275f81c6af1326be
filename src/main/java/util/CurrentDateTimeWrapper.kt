/*
 * Reads the current date and time from the system clock in the default zone.
 */
package util

import java.time.LocalDate
import java.time.LocalDateTime

class CurrentDateTimeWrapper {
    fun now(): LocalDateTime = LocalDateTime.now()

    fun today(): LocalDate = LocalDate.now()
}

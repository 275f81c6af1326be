// Stands in for Sentry's util helpers under shrunk names: d_2 (a, b: platform checks) and a_2.a (a Calendar as
// a map of its fields).
package io.sentry.util

import java.util.Calendar

object d_2 {
    @JvmField var a = false
    @JvmField var b = true
}

object a_2 {
    @JvmStatic
    fun a(calendar: Calendar): Map<String, Any> = mapOf(
        "year" to calendar.get(Calendar.YEAR), "month" to calendar.get(Calendar.MONTH),
        "dayOfMonth" to calendar.get(Calendar.DAY_OF_MONTH), "hourOfDay" to calendar.get(Calendar.HOUR_OF_DAY),
        "minute" to calendar.get(Calendar.MINUTE), "second" to calendar.get(Calendar.SECOND),
    )
}

/*
 * Opens the platform date picker at a given date or today, and publishes each chosen date to a
 * subject that screens subscribe to.
 */
package app.util

import android.app.DatePickerDialog
import android.content.Context
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDate

/** The date to open the picker on (today without one) and the picker's title. */
data class DatePickerParams(val date: LocalDate?, val titleRes: Int)

/** Shows the date picker; each picked date reaches [examDateSelected]. */
class DatePickerDialogUtil(val context: Context) {
    val examDateSelected: PublishSubject<LocalDate> = PublishSubject.create()

    fun show(params: DatePickerParams) {
        val date = params.date ?: LocalDate.now()
        // The picker counts months 0 to 11 while LocalDate counts 1 to 12, hence month + 1 here
        // and monthValue - 1 below. For example, the picker's month 2 becomes March.
        DatePickerDialog(context, { _, year, month, day -> examDateSelected.onNext(LocalDate.of(year, month + 1, day)) },
            date.year, date.monthValue - 1, date.dayOfMonth).apply { setTitle(params.titleRes) }.show()
    }
}

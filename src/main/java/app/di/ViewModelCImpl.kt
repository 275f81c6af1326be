/*
 * Serves one view model's scope: the SavedStateHandle it was made with, new formatters on each
 * call, and objects built by SwitchingProvider.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The component of one view model's scope: its SavedStateHandle and the formatters its helpers take. */
class ViewModelCImpl(@JvmField val singletonCImpl: SingletonCImpl, @JvmField val savedStateHandle: SavedStateHandle) : ja.a_2 {
    /**
     * A new instance on every call, for the default locale at that moment.
     */
    fun priceFormatter(): NumberFormat = NumberFormat.getCurrencyInstance()

    fun dateFormatter(): DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /** What SwitchingProvider builds under view-model [id] in this scope (a view model, or id 0's QuizLauncher). */
    fun <T> get(id: Int): T = SwitchingProvider<T>(singletonCImpl, this, id, 1).get()
}

// Stands in for RxJava's Functions.JustValue under the shrinker's name: supplies the same error each time.
package failures

import io.reactivex.rxjava3.functions.Supplier

class FailureSource(private val error: Throwable?) : Supplier<Throwable> {
    override fun get() = error!!
}

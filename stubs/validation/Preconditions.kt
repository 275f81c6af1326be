// Stands in for RxJava's ObjectHelper and Functions.identity under shrunk names.
package validation

import io.reactivex.rxjava3.functions.Function

object Preconditions {
    @JvmField
    val IDENTITY = Function<Any, Any> { it }

    @JvmStatic
    fun checkPositive(value: Int, name: String) = require(value > 0) { "$name > 0 required but it was $value" }
}

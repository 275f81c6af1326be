// Stands in for kotlinx.coroutines names under their shrunk forms (app.util.SwitchLambda kinds 5, 19): a waiting
// continuation and a completed Deferred (F_2, d its value).
package Qb

class F_2(private val value: Any?) {
    fun d() = value
}

/*
 * Holds two untyped values whose meaning depends on the method called. execute casts them to a
 * callback and a Handler, while apply casts them to a CreateAccountViewModel and an
 * ExamSelectionPathHelper, so any one instance fits only one of the two.
 */
package app.createaccount

import android.os.Handler
import app.examselection.ExamSelectionPathHelper
import app.selection.ExamSelectionMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ExamSelectionLoader(
    val primary: Any,
    val secondary: Any
) : Function<Unit, Any> {

    // Posts the result to the callback, as success or as failure code.
    fun execute(result: z1.d_2) {
        val code = result.b
        val handler = secondary as Handler
        val callback = primary as k6.p1_2
        // Code 0 posts the success payload result.a; any other code is posted together with the
        // code itself.
        if (code == 0) {
            handler.post(app.analytics.C0_2(22, callback, result.a, false))
        } else {
            handler.post(P6.a_2(code, 4, callback))
        }
    }

    override fun apply(unit: Unit): Any {
        // The selected exam data is read once, when apply runs, and Single.just throws
        // NullPointerException if it is null.
        val examSource = Single.just((primary as CreateAccountViewModel).dataStore.selectedExamData)
        val mapper = ExamSelectionMapper(secondary as ExamSelectionPathHelper, 1)
        return examSource.flatMap(mapper)
    }
}

/*
 * Does one of two things depending on clearReviewedSubjects. As a Function, it saves an empty
 * reviewed-subjects list when the flag is set. As a Consumer of a Disposable, it shows a generic
 * error dialog when the flag is clear.
 */
package app.datastore

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ReferralDialogOperator(
    private val clearReviewedSubjects: Boolean,
    private val host: ExamSessionHolder
) : Function<Unit, Single<*>>, Consumer<Disposable> {

    override fun apply(unit: Unit): Single<*> {
        if (!clearReviewedSubjects) return Single.just(Unit)
        // Save errors resume with Unit, so the caller's chain still succeeds.
        return host.userDatastore.saveReviewedSubjects(emptyList())
                .onErrorResumeWith(Single.just(Unit))
    }

    override fun accept(disposable: Disposable) {
        if (!clearReviewedSubjects) {
            val message = host.context.getString(R.string.generic_error_message)
            host.dialogHost.showDialog(
                    R.string.generic_error_title,
                    message,
                    arrayOf<SimpleDialogFragment.ButtonConfig>(),
                    false)
        }
    }

}

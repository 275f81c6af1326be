/*
 * Passes every submission state through, adding a completion state after each success.
 */
package app.createaccount

import app.account.CreateAccountNeedsPlan
import app.account.CreateAccountSuccess
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Follows each successful submission with how the account creation ended: a plan is still needed for the
 * selected exam, or the account is ready.
 */
object ResultMapper : ObservableTransformer<SubmitEmailState, SubmitEmailState> {
    /**
     * concatMap keeps order: a success and its completion are both emitted before the next
     * upstream state.
     */
    override fun apply(upstream: Observable<SubmitEmailState>): ObservableSource<SubmitEmailState> =
        upstream.concatMap { state ->
            if (state !is SubmitEmailSuccess) return@concatMap Observable.just(state)
            val path = state.examSelectionPath
            // E.g. needsPlan true with exam data gives CreateAccountNeedsPlan; needsPlan with null
            // exam data counts as success.
            val result = if (path.needsPlan && path.examData != null) CreateAccountNeedsPlan(path.examData) else CreateAccountSuccess
            Observable.just(state, SubmitEmailComplete(result))
        }
}

/*
 * Maps a failed account submit to a SubmitEmailState and, as a consumer, marks the onboarding
 * store once an account is created.
 */
package app.createaccount

import datastore.ErrorCode as SignupError
import com.google.android.gms.internal.play_billing.C_2
import com.cyriro.android.R
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.util.AccessibleText
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

class ErrorMapper(val presenter: CreateAccountViewModel) :
    Consumer<ParseUser>, Function<Throwable, SubmitEmailState> {

    override fun apply(throwable: Throwable): SubmitEmailState {
        val signupError = C_2.f0(throwable)
        // A taken username or email yields SubmitEmailNone with no message; any other code yields
        // a generic error tied to no field, with the same string passed as both AccessibleText
        // arguments.
        return when (signupError) {
            SignupError.USERNAME_TAKEN,
            SignupError.EMAIL_TAKEN -> SubmitEmailNone
            else -> {
                val string = presenter.resources.getString(R.string.create_account_generic_error)
                SubmitEmailError(
                    errorFieldType = ErrorField.NONE,
                    error = AccessibleText(string, string)
                )
            }
        }
    }

    override fun accept(user: ParseUser) {
        // The user itself is ignored, and only the flag is set.
        presenter.onboardingStore.accountCreated = true
    }
}

package account

import com.cyriro.android.api.common.ParseUser

/** The account-details screen's state: the signed-in user. */
data class AccountState(val user: ParseUser)

/** The account-details form's values. */
data class AccountDetailsModel(val firstName: String, val lastName: String, val email: String)

/** The account-details screen's view model: the navigator it closes the screen with. */
class AccountDetailsViewModel(val navigator: Any)

/*
 * Holds the account-details screen's readiness flag, which starts false, and its nullable form
 * binding, with no lifecycle code of its own.
 */
package com.cyriro.android.settings.accountdetails

import androidx.fragment.app.Fragment
import bindings.AccountDetailsBinding

/** The account-details screen; [isReady] once its details are loaded; [binding] its form's views. */
class AccountDetailsFragment : Fragment() {
    var isReady = false
    var binding: AccountDetailsBinding? = null
}

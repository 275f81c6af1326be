package com.cyriro.android.settings.accountdetails

import androidx.fragment.app.Fragment

/** The account-details screen; [isReady] once its details are loaded. */
class AccountDetailsFragment : Fragment() {
    var isReady = false
}

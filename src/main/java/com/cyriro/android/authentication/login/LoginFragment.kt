package com.cyriro.android.authentication.login

import androidx.fragment.app.Fragment
import app.databinding.LoginBinding

/** The log-in screen. */
class LoginFragment : Fragment() {
    var binding: LoginBinding? = null
}

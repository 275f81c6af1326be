package app.databinding

import android.view.View

/** View binding of the log-in screen. */
class LoginBinding(val rootView: View, val password: View, val submit: View)

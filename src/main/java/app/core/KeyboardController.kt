package app.core

import androidx.fragment.app.FragmentActivity

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class KeyboardController(fragmentActivity: FragmentActivity)

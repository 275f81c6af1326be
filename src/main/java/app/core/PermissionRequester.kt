package app.core

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class PermissionRequester(fragmentActivity: FragmentActivity, fragmentManager: FragmentManager)

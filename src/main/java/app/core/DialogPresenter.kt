package app.core

import android.content.res.Resources
import androidx.fragment.app.FragmentManager

/** A helper of a screen not in this build: the constructor that app.di.SwitchingProvider calls. */
class DialogPresenter(
    resources: Resources,
    fragmentManager: FragmentManager,
    notificationInitializer: NotificationInitializer,
)

package com.cyriro.android.settings.apppreferences

import androidx.fragment.app.Fragment
import databinding.AppPreferencesBinding

/** The app-preferences screen. */
class AppPreferencesFragment : Fragment() {
    var binding: AppPreferencesBinding? = null
}

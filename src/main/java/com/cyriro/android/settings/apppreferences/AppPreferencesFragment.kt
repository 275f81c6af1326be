/*
 * Shows the app-preferences screen and hands it to a SettingsBinding presenter, which connects the
 * view model to the views, navigation and snackbars. A local factory builds the view model from
 * the application's preferences, user datastore and analytics, and the view model survives view
 * recreation. onViewCreated sends system back presses into backPresses and subscribes the
 * presenter; onDestroyView disposes the presenter before dropping the binding.
 */
package com.cyriro.android.settings.apppreferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import databinding.AppPreferencesBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import settings.preferences.SettingsBinding
import settings.preferences.SettingsNavigator
import settings.preferences.SettingsValueMapper
import settings.preferences.SettingsViewModel
import utils.DeviceThemeUtil
import utils.SnackbarUtil

/** The app-preferences screen: four groups of options, a reset item and back. */
class AppPreferencesFragment : Fragment() {
    var binding: AppPreferencesBinding? = null

    /** System back presses, which the screen takes over. */
    val backPresses: PublishSubject<Unit> = PublishSubject.create()
    /**
     * It is assigned again in each onViewCreated, so a recreated view gets a presenter bound to
     * the new NavController, and onDestroyView can rely on it being set.
     */
    lateinit var presenter: SettingsBinding
    val viewModel: SettingsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = requireActivity().application as ContainerApplication
                SettingsViewModel(SettingsValueMapper.themeModeMapper, app.appPreferences, DeviceThemeUtil(), app.userDatastore, app.analytics)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_preferences, container, false).also { binding = AppPreferencesBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the callback is tied to viewLifecycleOwner, it is removed with the view. While
        // it is active, system back no longer pops the screen by itself, so a subscriber to
        // backPresses has to navigate.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { backPresses.onNext(Unit) }
        presenter = SettingsBinding(this, SettingsNavigator(findNavController()), SnackbarUtil())
        presenter.subscribe(viewModel)
    }

    override fun onDestroyView() {
        // The presenter is disposed before binding is nulled, so no emission reaches a released
        // view.
        presenter.disposeOnDestroy(viewModel)
        binding = null
        super.onDestroyView()
    }
}

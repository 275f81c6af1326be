package com.cyriro.android.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LaunchBinding
import app.createaccount.LaunchView
import app.dispatch4.MultiDispatcher
import app.createaccount.UiAction
import app.stats.StatsTabNavigator
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.authentication.createaccount.CreateAccountFragment

/** The launcher: hosts the app's screens in the `mobile_navigation` graph. */
class LaunchActivity : AppCompatActivity(), LaunchView, StatsTabNavigator {
    lateinit var navController: NavController
    lateinit var binding: LaunchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        binding = LaunchBinding.bind(this)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    override fun navigate(action: UiAction) {
        // The create-account screen's navigation (dispatch4 MultiDispatcher kind 20), for the screen shown.
        val screen = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
        MultiDispatcher(20, (screen as CreateAccountFragment).presenter).onUpdate(action)
    }

    /** The launch flow (sign-up or log-in) that runs before the main screen. */
    val launchFlow = LaunchFlow()

    fun flowHandler() = launchFlow

    /** Times the start of the app. */
    val startup = StartupTracker()

    fun startupTracker() = startup

    /** Opens the main screen with [args]; the launch flow's screens leave the back stack. */
    fun openMainScreen(args: Bundle?) =
        navController.navigate(R.id.homeFragment, args, NavOptions.Builder().setPopUpTo(R.id.mobile_navigation, true).build())

    /** Signs [user] in (logged in with a password) and opens the main screen. */
    fun completeLogin(user: ParseUser) {
        (application as ContainerApplication).userDatastore.loginUser(user, false)
        openMainScreen(null)
    }
}

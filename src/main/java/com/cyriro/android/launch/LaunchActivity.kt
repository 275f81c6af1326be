package com.cyriro.android.launch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.LaunchBinding
import app.createaccount.CloseScreen
import app.createaccount.ContinueWithEmail
import app.createaccount.LaunchView
import app.createaccount.NavigateToChoosePlan
import app.createaccount.NoAction
import app.createaccount.ShowAccountCreated
import app.createaccount.ShowCreateAccountError
import app.createaccount.UiAction
import com.cyriro.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The launcher: hosts the app's screens in the `mobile_navigation` graph. */
class LaunchActivity : AppCompatActivity(), LaunchView {
    lateinit var navController: NavController
    lateinit var binding: LaunchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        binding = LaunchBinding.bind(this)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    override fun navigate(action: UiAction) {
        when (action) {
            ShowAccountCreated -> navController.navigate(R.id.action_createAccountFragment_to_homeFragment)
            is ShowCreateAccountError -> MaterialAlertDialogBuilder(this).setTitle(action.title)
                .setMessage(action.message).setPositiveButton(android.R.string.ok, null).show()
            is NavigateToChoosePlan ->
                navController.navigate(R.id.action_createAccountFragment_to_choosePlanFragment, bundleOf("Params" to action.params))
            CloseScreen -> navController.popBackStack()
            is ContinueWithEmail ->
                navController.navigate(R.id.action_createAccountFragment_to_loginFragment, bundleOf("email" to action.email))
            NoAction -> {}
        }
    }
}

package com.cyriro.android.launch

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.createaccount.CloseScreen
import app.createaccount.ContinueWithEmail
import app.createaccount.LaunchView
import app.createaccount.NavigateToChoosePlan
import app.createaccount.NoAction
import app.createaccount.ShowAccountCreated
import app.createaccount.ShowCreateAccountError
import app.createaccount.UiAction
import app.dispatch3.ReferralsSheetUtil
import app.launch.support.DeepLinkReceiver
import app.launch.support.DeepLinkView
import app.launch.support.MainModel
import app.util.BrowserUtil
import app.util.SimpleDialogUtil
import c9.LicenseCodeSheetUtil
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import N9.BillingClientWrapper
import N9.ConnectivityUtil
import N9.DeleteAccountRequestedUtil
import N9.UpdateCheckUtil
import util.CurrentDateTimeWrapper

/**
 * The launcher: hosts the app's screens in the `mobile_navigation` graph. Its [deepLinkReceiver] opens the links it
 * is launched with, answers the "reauth" broadcast, syncs purchases on home and shows a pending account deletion.
 */
class LaunchActivity : AppCompatActivity(), LaunchView, DeepLinkView {
    lateinit var navController: NavController
    lateinit var deepLinkReceiver: DeepLinkReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val app = application as ContainerApplication
        val datastore = app.userDatastore
        val dialogUtil = DeleteAccountRequestedUtil.DialogUtil(resources,
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG), supportFragmentManager)
        val model = MainModel(app.selectedExamData, datastore, BillingClientWrapper(), UpdateCheckUtil(),
            DeleteAccountRequestedUtil(CurrentDateTimeWrapper(), dialogUtil, datastore), ConnectivityUtil(), app.analytics,
            Schedulers.io())
        deepLinkReceiver = DeepLinkReceiver(model, this, LicenseCodeSheetUtil(supportFragmentManager, resources, datastore),
            SimpleDialogUtil(supportFragmentManager), BrowserUtil(this), ReferralsSheetUtil(supportFragmentManager, datastore),
            app.analytics, resources)
        ContextCompat.registerReceiver(this, deepLinkReceiver, IntentFilter("reauth"), ContextCompat.RECEIVER_NOT_EXPORTED)
        if (savedInstanceState == null) {
            deepLinkReceiver.handleDeepLink(intent)
            deepLinkReceiver.showDeleteAccountRequestedDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deepLinkReceiver.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        deepLinkReceiver.syncPurchases()
    }

    override fun onDestroy() {
        unregisterReceiver(deepLinkReceiver)
        super.onDestroy()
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
